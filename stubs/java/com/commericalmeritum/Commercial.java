/*
 * Stand-in for the maker's library com.commericalmeritum (not published): the club's own banners.
 * A plain stand-in that plays nothing: loadData shows the banner's picture (Banner.getBannerUrl) in
 * the given view with Glide and opens the banner through OpenWeb.openLink on a tap; an interstitial
 * shows the picture full screen in a dialog; a pre-roll goes straight to the YouTube video. It
 * counts impressions ("3") and clicks ("4") with Util.collectImpressionsOrClicks, except the
 * impressions of the home list's banners (page "1", other than pre-rolls), which the app counts
 * itself.
 */
package com.commericalmeritum;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.bannners.VideoBanner;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.google.android.youtube.player.YouTubeThumbnailView;

public class Commercial {

    private static final String IMPRESSION = "3";
    private static final String CLICK = "4";

    private Context context;
    private final Banner banner;
    private View view;
    private OpenWeb openWeb;
    private FragmentManager fragmentManager;
    private String videoId;
    private boolean addClicked;

    /** Picture banner. */
    public Commercial(Context context, Banner banner, PictureBanner view, OpenWeb openWeb) {
        this.context = context;
        this.banner = banner;
        this.view = view;
        this.openWeb = openWeb;
    }

    /** Stream banner in a YouTube thumbnail: shown at once. */
    public Commercial(Context context, Banner banner, YouTubeThumbnailView view, String youtubeApiKey) {
        this.context = context;
        this.banner = banner;
        this.view = view;
        loadData(0);
    }

    /** Interstitial, shown full screen by loadData. */
    public Commercial(FragmentManager fragmentManager, Banner banner) {
        this.fragmentManager = fragmentManager;
        this.banner = banner;
    }

    /** Video banner (no video is played here: its picture is shown). */
    public Commercial(Context context, Banner banner, VideoBanner view, OpenWeb openWeb, ViewGroup scrollContainer,
                      Activity activity, int startPosition) {
        this.context = context;
        this.banner = banner;
        this.view = view;
        this.openWeb = openWeb;
    }

    /** Pre-roll before the YouTube video videoId: no ad is played here, the video opens at once. */
    public Commercial(Context context, Banner banner, Activity activity, String youtubeApiKey, String videoId) {
        this.context = activity;
        this.banner = banner;
        this.videoId = videoId;
    }

    public void loadData(int mode) {
        if (fragmentManager != null) {
            Interstitial.show(fragmentManager, banner);
            return;
        }
        if (!"1".equals(banner.getAppPageIndex()) || videoId != null) {
            Util.collectImpressionsOrClicks(context, banner, IMPRESSION);
        }
        if (videoId != null) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.youtube.com/watch?v=" + videoId)));
            return;
        }
        showPicture();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClicked = true;
                Util.collectImpressionsOrClicks(context, banner, CLICK);
                open(context, openWeb, banner);
            }
        });
    }

    /** Shows the banner again after the user came back from it. */
    public void refresh(int positionMs) {
        if (view != null) {
            showPicture();
        }
    }

    public boolean isAddClicked() {
        return addClicked;
    }

    public void setAddVisible(boolean clicked) {
        addClicked = clicked;
    }

    private void showPicture() {
        if (view instanceof ImageView && banner.getBannerUrl() != null && !banner.getBannerUrl().isEmpty()) {
            Glide.with(context).load(banner.getBannerUrl()).into((ImageView) view);
        }
    }

    private static void open(Context context, OpenWeb openWeb, Banner banner) {
        if (openWeb == null && context instanceof OpenWeb) {
            openWeb = (OpenWeb) context;
        }
        if (openWeb != null) {
            openWeb.openLink(banner);
        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getTargetUrl())));
        }
    }

    /** The interstitial: the banner's picture full screen, a tap opens it, the corner closes it. */
    public static class Interstitial extends DialogFragment {

        private static final String[] FIELDS = {"bannerId", "appPageIndex", "position", "bannerType",
                "openInApp", "targetUrl", "bannerUrl"};

        static void show(FragmentManager fragmentManager, Banner banner) {
            Bundle args = new Bundle();
            String[] values = {banner.getBannerId(), banner.getAppPageIndex(), banner.getPosition(),
                    banner.getBannerType(), banner.getOpenInApp(), banner.getTargetUrl(), banner.getBannerUrl()};
            for (int i = 0; i < FIELDS.length; i++) {
                args.putString(FIELDS[i], values[i]);
            }
            Interstitial dialog = new Interstitial();
            dialog.setArguments(args);
            fragmentManager.beginTransaction().add(dialog, "commercial").commitAllowingStateLoss();
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = getArguments();
            final Banner banner = new Banner();
            banner.setBannerId(args.getString("bannerId"));
            banner.setAppPageIndex(args.getString("appPageIndex"));
            banner.setPosition(args.getString("position"));
            banner.setBannerType(args.getString("bannerType"));
            banner.setOpenInApp(args.getString("openInApp"));
            banner.setTargetUrl(args.getString("targetUrl"));
            banner.setBannerUrl(args.getString("bannerUrl"));
            final Activity activity = getActivity();

            final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            FrameLayout frame = new FrameLayout(activity);
            ImageView picture = new ImageView(activity);
            frame.addView(picture, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (banner.getBannerUrl() != null && !banner.getBannerUrl().isEmpty()) {
                Glide.with(activity).load(banner.getBannerUrl()).into(picture);
            }
            picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.collectImpressionsOrClicks(activity, banner, CLICK);
                    dismissAllowingStateLoss();
                    open(activity, null, banner);
                }
            });
            TextView close = new TextView(activity);
            close.setText("\u2715");
            close.setTextColor(Color.WHITE);
            close.setTextSize(24);
            int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
            close.setPadding(pad, pad, pad, pad);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAllowingStateLoss();
                }
            });
            frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            dialog.setContentView(frame);
            if (savedInstanceState == null) {
                Util.collectImpressionsOrClicks(activity, banner, IMPRESSION);
            }
            return dialog;
        }
    }
}
