package com.quadeto.bernardo;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.Handler;
import android.os.Looper;

import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;

/**
 * Facebook's Graph API, out of reach here (the SDK's GET requests do not even run on the JVM's
 * HttpURLConnection, which refuses a chunked GET): while a test has set {@link #me}, an asynchronous Graph
 * request gets that profile as its answer, as Graph answers /me; otherwise the request goes out as the SDK
 * sends it. Named in robolectric.properties, so that every test class keeps the one sandbox (and with it the
 * one stub server).
 */
@Implements(GraphRequest.class)
public class FacebookGraph {

    /** The profile Graph answers with (id, first_name, last_name, email, locale, picture), or null. */
    public static volatile JSONObject me;

    @RealObject
    private GraphRequest request;

    @Implementation
    protected GraphRequestAsyncTask executeAsync() throws Exception {
        final JSONObject profile = me;
        if (profile == null) {
            return reflector(GraphRequestReflector.class, request).executeAsync();
        }
        Constructor<GraphResponse> answer = GraphResponse.class.getDeclaredConstructor(
                GraphRequest.class, HttpURLConnection.class, String.class, JSONObject.class);
        answer.setAccessible(true);
        final GraphResponse response = answer.newInstance(request, null, profile.toString(), profile);
        final GraphRequest.Callback callback = request.getCallback();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(response));
        }
        return null;
    }

    @ForType(GraphRequest.class)
    interface GraphRequestReflector {

        @Direct
        GraphRequestAsyncTask executeAsync();
    }
}
