package com.quadeto.bernardo.fantasygame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Utils;
import com.quadeto.bernardo.models.pojo.AllLinks;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;

/**
 * The sponsor's (real bet) button of the picks list, the sponsor popup and GameBetDialog: opens
 * the sponsor's page (allLinks' game_sponsor url) in the browser.
 */
public class SponsorIntegrationClickListener {

    /**
     * @param notification where to say that the sponsor has no page; may be null (nothing is shown)
     * @param betDialogsView the dialog the click came from, closed once the page is opened; may be null
     */
    public static void sponsorIntegrationClick(Context context, AllLinks allLinks, final RelativeLayout notification,
                                               BetDialogsView betDialogsView) {
        if (allLinks == null || allLinks.getSponsorUrl() == null || allLinks.getSponsorUrl().equals("")) {
            if (notification != null) {
                notification.setVisibility(View.VISIBLE);
                Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, GameDialog.term("notAvailable", "Not available"),
                        (Long) MyApplication.getInstance().get("notificationHeight"),
                        (Integer) MyApplication.getInstance().get("textSizeNotification"), notification, 2000, 500);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notification.setVisibility(View.GONE);
                    }
                }, 2500);
            }
            return;
        }
        if (betDialogsView != null) {
            betDialogsView.showProgress();
        }
        // Leaving for the browser is not a trip to the background that should download everything
        // again when the user comes back (MainActivity.onResume), as for banner links.
        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(allLinks.getSponsorUrl()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (betDialogsView != null) {
            betDialogsView.hideProgress();
            betDialogsView.removeDialog();
        }
    }
}
