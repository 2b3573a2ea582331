package com.quadeto.bernardo.fantasygame;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadeto.bernardo.ui.activities.LoginActivity;
import com.quadeto.bernardo.ui.activities.RegisterFirstActivity;

/**
 * Tells a guest that the prediction game needs an account (term fantasyRegTxt) and offers to log in
 * (loginTitle, LoginActivity) or to register (Reg1Title, RegisterFirstActivity), like the drawer's
 * guest menu; betClose closes it.
 */
public class FantasyLoginDialog extends GameDialog {

    public FantasyLoginDialog(Context context) {
        super(context);
    }

    public void showDialog() {
        LinearLayout root = column();
        TextView text = text(term("fantasyRegTxt", "Log in or register to play the prediction game."), 16, "BariolDefault");
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, 0, 0, dp(12));
        root.addView(text);
        root.addView(opens(term("loginTitle", "ENTRAR").toUpperCase(), LoginActivity.class));
        root.addView(opens(term("Reg1Title", "CADASTRE-SE").toUpperCase(), RegisterFirstActivity.class));
        TextView close = closeButton();
        root.addView(close);
        show(root, close);
    }

    /**
     * A button that closes the dialog and starts the activity.
     */
    private TextView opens(String text, final Class<?> activity) {
        TextView button = button(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                context.startActivity(new Intent(context, activity));
            }
        });
        return button;
    }
}
