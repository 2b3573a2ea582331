/*
 * Connects PasswordRecoveryActivity's four view fields to the views with matching ids, and clears
 * them on unbind. The one-argument constructor searches from the window's decor view, so the
 * layout must already be set. Each lookup throws an exception naming the field if the id is
 * missing or the view has another type.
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

public class PasswordRecoveryActivity_ViewBinding implements Unbinder {
    private PasswordRecoveryActivity target;

    @UiThread
    public PasswordRecoveryActivity_ViewBinding(PasswordRecoveryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PasswordRecoveryActivity_ViewBinding(PasswordRecoveryActivity target, View source) {
        this.target = target;

        target.passwordRecovery = Utils.findRequiredViewAsType(source, R.id.recover_button, "field 'passwordRecovery'",
                Button.class);
        target.rlSplashScreenMessageNotification = Utils.findRequiredViewAsType(source, R
                .id.rlSplashScreenMessageNotification, "field 'rlSplashScreenMessageNotification'", RelativeLayout
                .class);
        target.header = Utils.findRequiredViewAsType(source, R.id.tv_app_header, "field 'header'", TextView.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.recover_email_text, "field 'email'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PasswordRecoveryActivity target = this.target;
        // A repeat call throws; target is nulled before the fields, so the activity's views are
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.passwordRecovery = null;
        target.rlSplashScreenMessageNotification = null;
        target.header = null;
        target.email = null;
    }
}
