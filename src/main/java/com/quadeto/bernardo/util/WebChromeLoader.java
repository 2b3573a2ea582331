package com.quadeto.bernardo.util;

import android.content.Context;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;

import com.quadeto.bernardo.R;

/**
 * Opens a web address in a Chrome Custom Tab as soon as it is made: the club's red toolbar and
 * the app's slide-in animation, as the adapters' own openWeb does.
 */
public class WebChromeLoader {

    public WebChromeLoader(String url, Context context) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_color_red));
        builder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(context, Uri.parse(url));
    }
}
