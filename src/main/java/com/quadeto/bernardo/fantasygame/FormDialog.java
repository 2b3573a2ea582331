package com.quadeto.bernardo.fantasygame;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Utils;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.ui.activities.MainActivity;
import com.quadeto.bernardo.util.StringUtils;

import cz.msebera.android.httpclient.NameValuePair;

import java.util.List;

/**
 * A dialog whose form goes to the game service (PlaceBetDialog, Verification18Dialog): under the
 * form a hidden red line for what went wrong, a spinner while the server answers, and betCancel
 * (closes the dialog) beside betConfirm (on yellow, calls confirm()).
 */
abstract class FormDialog extends GameDialog {

    private TextView message;
    private TextView confirm;
    private ProgressBar progressBar;

    FormDialog(Context context) {
        super(context);
    }

    /**
     * betConfirm: sends the form, or says what is wrong with it.
     */
    abstract void confirm();

    /**
     * The service's reply to send(), status first.
     */
    abstract void answered(String[] reply);

    /**
     * Ends the form in column and shows it.
     */
    void showForm(LinearLayout column) {
        message = text("", 14, "BariolDefault");
        message.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
        message.setVisibility(View.GONE);
        column.addView(message);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        column.addView(progressBar);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, dp(12), 0, 0);
        TextView cancel = button(term("betCancel", "CANCEL"));
        confirm = button(term("betConfirm", "CONFIRM"));
        confirm.setBackgroundColor(ContextCompat.getColor(context, R.color.main_yellow_color));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirm();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        column.addView(buttons);
        show(column, cancel);
    }

    /**
     * POSTs params to the service name while the spinner runs; the reply goes to answered(), or
     * networkProblem shows when none came.
     */
    void send(final String name, final List<NameValuePair> params) {
        confirm.setEnabled(false);
        message.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        new AsyncTask<Void, Void, String[]>() {
            @Override
            protected String[] doInBackground(Void... voids) {
                return StringUtils.explode(DownloadUserBets.post(name, params));
            }

            @Override
            protected void onPostExecute(String[] reply) {
                super.onPostExecute(reply);
                progressBar.setVisibility(View.GONE);
                confirm.setEnabled(true);
                if (reply == null) {
                    showMessage(term("networkProblem", "No internet connection"));
                } else {
                    answered(reply);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    void showMessage(String text) {
        message.setText(text);
        message.setVisibility(View.VISIBLE);
    }

    /**
     * Says text for 2.5 s on the main screen's notification bar, unless something shows there
     * already.
     */
    static void announce(final MainActivity mainActivity, GFMinimalNotificationStyle style, String text) {
        if (mainActivity.notification.getVisibility() == View.GONE) {
            mainActivity.notification.setVisibility(View.VISIBLE);
            Utils.makeNotification(style, mainActivity, text,
                    (Long) MyApplication.getInstance().get("notificationHeight"),
                    (Integer) MyApplication.getInstance().get("textSizeNotification"), mainActivity.notification, 2000, 500);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mainActivity.notification.setVisibility(View.GONE);
                }
            }, 2500);
        }
    }
}
