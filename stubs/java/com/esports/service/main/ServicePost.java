/*
 * Stand-in for the maker's library com.esports.service (not published): the POST that the service
 * tasks share. Form values, UTF-8, to https://www.api.example/esports/service/<name>.php, the way
 * the app's AsyncUploadFacebookInfo does it; the reply comes back trimmed, "Eror" when the request
 * failed.
 */
package com.esports.service.main;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ServicePost {

    private static final String SERVICE = "https://www.api.example/esports/service/";

    /** Form values as name, value, name, value... */
    public static String post(String name, String... values) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        for (int i = 0; i + 1 < values.length; i += 2) {
            params.add(new BasicNameValuePair(values[i], values[i + 1] == null ? "" : values[i + 1]));
        }
        StringBuilder reply = new StringBuilder();
        try {
            URL url = new URL(SERVICE + name + ".php");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(11000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("http.agent", "Unknown");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.connect();
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
            OutputStream output = connection.getOutputStream();
            entity.writeTo(output);
            output.flush();

            InputStream input = connection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(input, "UTF-8"));
            int c;
            while ((c = reader.read()) != -1) {
                reply.append((char) c);
            }
            input.close();
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            return "Eror";
        }
        return reply.toString().trim();
    }
}
