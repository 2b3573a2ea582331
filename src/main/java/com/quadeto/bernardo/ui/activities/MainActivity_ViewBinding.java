/*
 * Sets MainActivity's normalBg to the background_image1 ImageView and clears it on unbind. The
 * one-argument constructor searches the window's decor view.
 */
package com.quadeto.bernardo.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadeto.bernardo.R;

/**
 * Binds MainActivity's annotated view from the given root view.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not an ImageView, naming the field in the message.
    target.normalBg = Utils.findRequiredViewAsType(source, R.id.background_image1, "field 'normalBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.normalBg = null;
  }
}
