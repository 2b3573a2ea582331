/*
 * Connects RegisterSecondActivity's view fields to the views of its layout and releases them
 * again. The one-argument constructor uses the window's decor view as the root, the two-argument
 * one looks up each id under the given root, and unbind clears the same eight fields.
 */
package com.quadeto.bernardo.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadeto.bernardo.R;

public class RegisterSecondActivity_ViewBinding implements Unbinder {
  private RegisterSecondActivity target;

  @UiThread
  public RegisterSecondActivity_ViewBinding(RegisterSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSecondActivity_ViewBinding(RegisterSecondActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another type, so the layout must contain all eight views.
    target.adress1 = Utils.findRequiredViewAsType(source, R.id.tv_adr1, "field 'adress1'", EditText.class);
    target.address2 = Utils.findRequiredViewAsType(source, R.id.tv_adr2, "field 'address2'", EditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'city'", EditText.class);
    target.province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'province'", EditText.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.text_country, "field 'country'", Spinner.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.tv_app_header, "field 'header'", TextView.class);
    target.register = Utils.findRequiredViewAsType(source, R.id.register_continue, "field 'register'", Button.class);
    target.rlSplashScreenMessageNotification = Utils.findRequiredViewAsType(source, R.id.rlSplashScreenMessageNotification, "field 'rlSplashScreenMessageNotification'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSecondActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adress1 = null;
    target.address2 = null;
    target.city = null;
    target.province = null;
    target.country = null;
    target.header = null;
    target.register = null;
    target.rlSplashScreenMessageNotification = null;
  }
}
