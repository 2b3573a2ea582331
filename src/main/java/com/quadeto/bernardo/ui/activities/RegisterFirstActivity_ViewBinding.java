/*
 * Connects the nine annotated view fields of RegisterFirstActivity to the views with matching ids,
 * looked up under the window's decor view or under a given root view. unbind() clears the same
 * fields again and can be called only once per binding.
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

public class RegisterFirstActivity_ViewBinding implements Unbinder {
  private RegisterFirstActivity target;

  @UiThread
  public RegisterFirstActivity_ViewBinding(RegisterFirstActivity target) {
    // Uses the activity's window decor view as the root, so the layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterFirstActivity_ViewBinding(RegisterFirstActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, and the quoted
    // field name appears in the error.
    target.email = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.text_password, "field 'password'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.text_lastName, "field 'lastName'", EditText.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.text_firstName, "field 'firstName'", EditText.class);
    target.mobilePhone = Utils.findRequiredViewAsType(source, R.id.text_mobile, "field 'mobilePhone'", EditText.class);
    target.mandatory = Utils.findRequiredViewAsType(source, R.id.mandatory, "field 'mandatory'", TextView.class);
    target.registerHeader = Utils.findRequiredViewAsType(source, R.id.header_register, "field 'registerHeader'", TextView.class);
    target.registerContinue = Utils.findRequiredViewAsType(source, R.id.register_continue, "field 'registerContinue'", Button.class);
    target.rlSplashScreenMessageNotification = Utils.findRequiredViewAsType(source, R.id.rlSplashScreenMessageNotification, "field 'rlSplashScreenMessageNotification'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFirstActivity target = this.target;
    // Clearing the target first makes a second unbind() call fail with this exception instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.password = null;
    target.lastName = null;
    target.firstName = null;
    target.mobilePhone = null;
    target.mandatory = null;
    target.registerHeader = null;
    target.registerContinue = null;
    target.rlSplashScreenMessageNotification = null;
  }
}
