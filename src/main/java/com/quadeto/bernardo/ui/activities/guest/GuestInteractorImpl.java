/*
 * Registers a Facebook login callback. On success it asks the Graph API for the user's profile and
 * copies the fields into an FBData record, using empty strings for missing fields. It then hands
 * the record and the presenter to AsyncUploadFacebookInfo. A Graph error calls onNoData, any
 * exception while reading the reply calls onParserError, and a login error forwards the SDK
 * message to onError. The presenter is kept in a field so the anonymous callbacks, which run
 * later, can reach it.
 */
package com.quadeto.bernardo.ui.activities.guest;

import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.quadeto.bernardo.network.asynctasks.upload.AsyncUploadFacebookInfo;
import com.quadeto.bernardo.settings.Settings;
import com.quadeto.bernardo.ui.activities.GuestActivity;

import org.json.JSONObject;

public class GuestInteractorImpl implements GuestInteractor {
    private GuestPresenterImpl listener;


    public GuestInteractorImpl() {
    }

    @Override
    public void loginWithFacebook(CallbackManager callbackManager, final GuestActivity view, GuestPresenterImpl guestPresenterImpl) {
        // Each call replaces the stored presenter, so the callbacks below report to the presenter
        // from the latest call.
        this.listener = guestPresenterImpl;
        // The callback only fires once the activity forwards its login result to this
        // CallbackManager.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {

                        GraphRequest req = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject data, GraphResponse response) {

                                // Any Graph error skips parsing completely and is reported as
                                // missing data, not as an error text.
                                if (response.getError() == null) {

                                    try {

                                        JSONObject json = response.getJSONObject();
                                        AsyncUploadFacebookInfo.FBData fb = new AsyncUploadFacebookInfo.FBData();

                                        // Each optional field falls back to an empty string, so an
                                        // absent key never throws here.
                                        fb.id = json.has("id") ? json.getString("id") : "";
                                        fb.birthDate = json.has("birthday") ? json.getString("birthday") : "";

                                        // City prefers location.name, then hometown.name, else
                                        // empty. Only one object is read, so a location without a
                                        // name gives an empty city even if hometown has one.
                                        if (json.has("location")) {
                                            JSONObject location = json.getJSONObject("location");
                                            if (location.has("name")) {
                                                fb.city = location.getString("name");
                                            } else {
                                                fb.city = "";
                                            }
                                        } else if (json.has("hometown")) {
                                            JSONObject hometown = json.getJSONObject("hometown");
                                            if (hometown.has("name")) {
                                                fb.city = hometown.getString("name");
                                            } else {
                                                fb.city = "";
                                            }
                                        } else {
                                            fb.city = "";
                                        }

                                        fb.firstName = json.has("first_name") ? json.getString("first_name") : "";
                                        fb.lastName = json.has("last_name") ? json.getString("last_name") : "";

                                        String profilePic;
                                        // getString on a nested object returns its JSON text,
                                        // which the split below parses by hand.
                                        if (json.has("picture")) {
                                            profilePic = json.getString("picture");
                                        } else {
                                            profilePic = "";
                                        }
                                        if (!profilePic.equals("")) {
                                            profilePic = profilePic.split("url\":\"")[1].split("\"")[0];
                                            profilePic = profilePic.replace("\\", "");
                                            fb.profilePicture = profilePic;
                                            // Settings gets a large-size Graph picture URL built
                                            // from the id, not the extracted url. getString("id")
                                            // throws when id is absent, which ends in
                                            // onParserError.
                                            String profilePictureUrl = "https://graph.facebook.com/" + json.getString("id") + "/picture?type=large";
                                            Settings.setFacebookProfilePicture(view, profilePictureUrl);
                                        } else {
                                            fb.profilePicture = profilePic;
                                        }

                                        fb.localLanguage = json.has("locale") ? json.getString("locale") : "";
                                        fb.gender = json.has("gender") ? json.getString("gender") : "";
                                        fb.email = json.has("email") ? json.getString("email") : "";

                                        // This class never calls onSuccess itself; the presenter
                                        // is passed on to the upload task.
                                        new AsyncUploadFacebookInfo(view, fb, listener).execute();

                                    } catch (Exception e) {
                                        // Reached by any exception from JSON access or from the
                                        // picture splitting above.
                                        listener.onParserError();
                                    }

                                } else {
                                    listener.onNoData();
                                }
                            }
                        });

                        // Only these fields are requested. The parser above reads more keys than
                        // these and treats any absent one as empty.
                        Bundle parameters = new Bundle();
                        parameters.putString("fields", "email, locale, first_name, last_name, picture");
                        req.setParameters(parameters);
                        // Runs the request off the calling thread; onCompleted above receives the
                        // reply.
                        req.executeAsync();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException error) {
                        // A login failure passes only the SDK message to the presenter.
                        listener.onError(error.getMessage());
                    }
                });
    }
}
