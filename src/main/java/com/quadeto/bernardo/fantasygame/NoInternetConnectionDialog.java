package com.quadeto.bernardo.fantasygame;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Says that the sponsor cannot be reached without a connection (terms noInternet1 as title,
 * noInternet2 as text); betClose closes it.
 */
public class NoInternetConnectionDialog extends GameDialog {

    public NoInternetConnectionDialog(Context context) {
        super(context);
    }

    public void showDialog() {
        LinearLayout root = column();
        root.addView(title(term("noInternet1", "NO INTERNET CONNECTION")));
        TextView text = text(term("noInternet2", "Sorry, unable to connect to the internet.\nCheck your connection."), 15, "BariolDefault");
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, dp(12), 0, dp(12));
        root.addView(text);
        TextView close = closeButton();
        close.setPadding(0, dp(12), 0, dp(8));
        root.addView(close);
        show(root, close);
    }
}
