/*
 * Builds and shows a non-cancelable sponsor popup and exposes hooks for progress and dismissal.
 * showDialog reads the "allLinks" entry from MyApplication to load the top icon and the button
 * image, and the "appTerms" map to fill the title and body text. The close icon dismisses the
 * popup. The sponsor button hands the context, links, notification view and this dialog to
 * SponsorIntegrationClickListener, so that flow can later call showProgress, hideProgress or
 * removeDialog. showDialog must run first, since it creates the dialog and binds every view the
 * other methods use.
 */
package com.quadeto.bernardo.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.signature.StringSignature;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.fantasygame.BetDialogsView;
import com.quadeto.bernardo.fantasygame.SponsorIntegrationClickListener;
import com.quadeto.bernardo.models.pojo.AllLinks;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;

public class ProceedPopupDialog2 implements BetDialogsView {
    private Context    context;
    private Dialog     dialog = null;
    private ImageView  closeButton;
    private RelativeLayout btn_betcris;
    private AVLoadingIndicatorView progressBar;
    private TextView   tvTitle;
    private TextView   tvText;
    private AllLinks   allLinks;
    private RelativeLayout    notification;
    /**
     * Fades from full opacity to 0.2, and is replayed on the sponsor button at each click.
     */
    private AlphaAnimation    alphaAnimation = new AlphaAnimation(1F, 0.2F);

    public ProceedPopupDialog2(Context context) { this.context = context; }

    public void showDialog() {
        // Expects "allLinks" to be stored before the dialog is shown, because every image URL
        // below is read from it.
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.proceed_dialog2);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        closeButton = (ImageView) dialog.findViewById(R.id.close_btn);
        btn_betcris = (RelativeLayout) dialog.findViewById(R.id.btn_betcris);
        progressBar = (AVLoadingIndicatorView) dialog.findViewById(R.id.animation);
        tvTitle = (TextView) dialog.findViewById(R.id.dialog_title);
        tvText = (TextView) dialog.findViewById(R.id.tv_part_1);
        // Starts INVISIBLE, which keeps its layout space, while hideProgress later uses GONE,
        // which removes it from layout.
        progressBar.setVisibility(View.INVISIBLE);

        ImageView ivIcon = (ImageView) dialog.findViewById(R.id.ivPopupTopIcon);
        ImageView ivButton = (ImageView) dialog.findViewById(R.id.ivSponsorButton);
        notification = (RelativeLayout) dialog.findViewById(R.id.rlSplashScreenMessageNotification);

        // Appending "?ts=" plus the banner timestamp and using that timestamp as the Glide
        // signature gives a new URL and cache key whenever the timestamp changes.
        Glide.with(context)
                .load(allLinks.getSponsorDlgTopIcon() + "?ts=" + allLinks.getBannerTimeStamp())
                .priority(Priority.IMMEDIATE)
                .signature(new StringSignature(allLinks.getBannerTimeStamp()))
                .into(ivIcon);

        Glide.with(context)
                .load(allLinks.getSponsorDlgButton() + "?ts=" + allLinks.getBannerTimeStamp())
                .priority(Priority.IMMEDIATE)
                .signature(new StringSignature(allLinks.getBannerTimeStamp()))
                .into(ivButton);

        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        // If the map is absent, the layout's own texts stay, and a missing key yields an empty
        // string.
        if (appTerms != null) {
            tvTitle.setText(appTerms.get("betDlg24Title") != null ? appTerms.get("betDlg24Title").getTerm() : "");
            tvText.setText((appTerms.get("betDlg24Text")  != null ? appTerms.get("betDlg24Text").getTerm()  : ""));
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { removeDialog(); }
        });

        btn_betcris.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(alphaAnimation);
                SponsorIntegrationClickListener.sponsorIntegrationClick(context, allLinks, notification, ProceedPopupDialog2.this);
            }
        });

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is 85% of screen width; for example, 1080 px wide gives (int) 918.0 = 918 px.
        lp.width  = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85F);

        dialog.show();
        // The attributes are applied after show(), once the dialog window has been set up.
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Does nothing if showDialog has not run yet.
     */
    public void removeDialog() { if (dialog != null) dialog.dismiss(); }

    public void showProgress() { setProgressBarVisibility(View.VISIBLE); }

    public void hideProgress() { setProgressBarVisibility(View.GONE  ); }

    public void setProgressBarVisibility(int visibility) {
        // The null check lets the progress calls run before showDialog without effect.
        if (progressBar != null) progressBar.setVisibility(visibility);
    }

}
