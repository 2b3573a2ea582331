/*
 * Connects LoginActivity's six view fields to the views with matching ids in its layout, and
 * clears them again on unbind. The one-argument constructor searches from the window's decor view,
 * so the content view must already be set; the two-argument form searches the given view. Each
 * lookup throws an exception naming the field when the id is missing or the view has another type.
 */
package com.quadeto.bernardo.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadeto.bernardo.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.login = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'login'", Button.class);
        target.rlSplashScreenMessageNotification = Utils.findRequiredViewAsType(source, R
                .id.rlSplashScreenMessageNotification, "field 'rlSplashScreenMessageNotification'", RelativeLayout
                .class);
        target.header = Utils.findRequiredViewAsType(source, R.id.tv_app_header, "field 'header'", TextView.class);
        target.forgotPassword = Utils.findRequiredViewAsType(source, R.id.forgot_password, "field 'forgotPassword'",
                TextView.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.login_email_text, "field 'email'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.login_password_text, "field 'password'", EditText
                .class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws. target is cleared first so a repeat call is detected, then each
        // field is nulled so the activity no longer refers to its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.login = null;
        target.rlSplashScreenMessageNotification = null;
        target.header = null;
        target.forgotPassword = null;
        target.email = null;
        target.password = null;
    }
}
