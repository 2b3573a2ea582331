/*
 * Binds GuestActivity's view fields by looking up each id in a source view, which is the window's
 * decor view by default. A missing or wrongly typed view stops binding with an error that names
 * the field. unbind nulls the same fields and may run once only.
 */
package com.quadeto.bernardo.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadeto.bernardo.R;

public class GuestActivity_ViewBinding implements Unbinder {
  private GuestActivity target;

  @UiThread
  public GuestActivity_ViewBinding(GuestActivity target) {
    // The decor view holds content only after setContentView, so binding must follow it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuestActivity_ViewBinding(GuestActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids fails at bind time rather than
    // leaving a null field.
    target.tv_clubName = Utils.findRequiredViewAsType(source, R.id.football_club, "field 'tv_clubName'", TextView.class);
    target.tv_mail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'tv_mail'", TextView.class);
    target.tv_facebook = Utils.findRequiredViewAsType(source, R.id.tv_facebook, "field 'tv_facebook'", TextView.class);
    target.tv_guest = Utils.findRequiredViewAsType(source, R.id.tv_profile, "field 'tv_guest'", TextView.class);
    target.tv_registered = Utils.findRequiredViewAsType(source, R.id.tv_registered, "field 'tv_registered'", TextView.class);
    target.tvQuete = Utils.findRequiredViewAsType(source, R.id.tvQuete, "field 'tvQuete'", TextView.class);
    target.rlNotification = Utils.findRequiredViewAsType(source, R.id.rlNotification, "field 'rlNotification'", RelativeLayout.class);
    target.registrationPart = Utils.findRequiredViewAsType(source, R.id.scrollViewRegistration, "field 'registrationPart'", ScrollView.class);
    target.rl_mail = Utils.findRequiredViewAsType(source, R.id.rl_mail, "field 'rl_mail'", LinearLayout.class);
    target.rl_facebook = Utils.findRequiredViewAsType(source, R.id.rl_facebook, "field 'rl_facebook'", LinearLayout.class);
    target.rl_guest = Utils.findRequiredViewAsType(source, R.id.rl_profile, "field 'rl_guest'", LinearLayout.class);
    target.logoSplash = Utils.findRequiredViewAsType(source, R.id.logo_splash, "field 'logoSplash'", ImageView.class);
    target.bluePart = Utils.findRequiredViewAsType(source, R.id.blue_part, "field 'bluePart'", ImageView.class);
    target.guest_background = Utils.findRequiredViewAsType(source, R.id.guest_background, "field 'guest_background'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestActivity target = this.target;
    // A second unbind throws; the target reference is dropped before clearing the fields, so the
    // binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_clubName = null;
    target.tv_mail = null;
    target.tv_facebook = null;
    target.tv_guest = null;
    target.tv_registered = null;
    target.tvQuete = null;
    target.rlNotification = null;
    target.registrationPart = null;
    target.rl_mail = null;
    target.rl_facebook = null;
    target.rl_guest = null;
    target.logoSplash = null;
    target.bluePart = null;
    target.guest_background = null;
  }
}
