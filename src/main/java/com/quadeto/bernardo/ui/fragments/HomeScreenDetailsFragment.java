/*
 * Shows one news item handed in through the fragment arguments under "newsKey", picking one of two
 * layouts from the item's fields. With a non-empty article URL and a type other than "1",
 * newWayLoad uses a white page whose headline WebView loads the body URL and whose share button
 * sends the article link as text. Otherwise oldWayLoad uses a black page with a title, a picture
 * loaded by Glide, a body WebView loaded after a short delay and a share button that sends an
 * image file kept in the application singleton. In both cases a NewsCounter task is started with
 * this fragment as its delegate.
 */
package com.quadeto.bernardo.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.esports.service.main.AsyncResponse;
import com.esports.service.main.NewsCounter;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Utils;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.pojo.HomeScreenNews;
import com.quadeto.bernardo.models.pojo.NewsPicture;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.network.asynctasks.DownloadNewsPic;
import com.quadeto.bernardo.util.ImagesUtil;
import com.quadeto.bernardo.util.StringUtils;
import com.quadeto.bernardo.util.WebViewHeader;
import com.quadeto.bernardo.util.WebViewNewsDetails;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * Home screen news/articles details
 */
public class HomeScreenDetailsFragment extends Fragment implements AsyncResponse {
    private View view;
    private ProgressBar webProgressBar;
    private HomeScreenNews news;
    private LinkedHashMap<String, AppTerm> appTerms;
    private RelativeLayout rlSplashScreenMessageNotification;
    private final MyApplication app = MyApplication.getInstance();
    private WebView wvNewsDescription, wvNewsHeadline;
    private AVLoadingIndicatorView progressBar, oldProgressBar;
    private TextView tv_webHeader, tv_webHeader_static, tv_date, web_text;
    private ImageView shareIcon;
    private int index = 0;
    private ScrollView scrollViewDetails;
    private LinearLayout linearLayoutBottom;
    private View viewOne, viewTwo;
    private AlphaAnimation animation;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                       Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_home_news_details, container, false);
        // On KitKat and older the whole inflated view is drawn in software; oldWayLoad turns on
        // window hardware acceleration only for newer versions, so the two checks split at the
        // same API level.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        appTerms = (LinkedHashMap<String, AppTerm>) app.get("appTerms");
        rlSplashScreenMessageNotification = (RelativeLayout)view.findViewById(R.id.rlSplashScreenMessageNotification);
        progressBar = (AVLoadingIndicatorView) view.findViewById(R.id.progress_news);
        tv_webHeader = (TextView) view.findViewById(R.id.web_header);
        tv_webHeader_static = (TextView)view.findViewById(R.id.web_header_static);
        web_text = (TextView)view.findViewById(R.id.web_text);
        webProgressBar = (ProgressBar)view.findViewById(R.id.progressBar2);
        oldProgressBar = (AVLoadingIndicatorView) view.findViewById(R.id.progress_old_way);
        tv_date = (TextView) view.findViewById(R.id.date);
        scrollViewDetails = (ScrollView) view.findViewById(R.id.sv_news_details);
        linearLayoutBottom = (LinearLayout) view.findViewById(R.id.linearLayout);
        viewOne = (View)view.findViewById(R.id.view_1);
        viewTwo = (View)view.findViewById(R.id.view_2);
        // Fades from fully opaque to 20% alpha; both share listeners play it on the tapped view as
        // touch feedback before building the intent.
        animation = new AlphaAnimation(1, 0.2f);
        shareIcon = (ImageView) view.findViewById(R.id.share_icon);

        // The item must arrive as a Serializable HomeScreenNews under "newsKey"; the date, the
        // layout choice and the counter call below all read from it.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            news = (HomeScreenNews) bundle.getSerializable("newsKey");
        }

        String date = StringUtils.splitDate(news.getNewsDate());
        tv_date.setText(date);

        if (news != null) {
            // Worked cases: an empty article URL goes to oldWayLoad whatever the type; a non-empty
            // URL with type "1" also goes to oldWayLoad; a non-empty URL with type "2" goes to
            // newWayLoad.
            if (!news.getNewsArticleURL().equals("") && !news.getNewsType().equals("1")) {
                newWayLoad();
            } else {
                oldWayLoad();
            }
        }
        // News counter
        NewsCounter newsCounter = new NewsCounter();
        // The counter reports back through processFinish on this fragment, and the task runs on
        // the shared thread pool so it does not wait behind other AsyncTasks.
        newsCounter.delegate = this;
        newsCounter.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                getContext(),
                "29",
                String.valueOf(news.getNewsID()));
        return view;
    }

    /**
     * Builds the white layout: the header is set up first, and then the share button is wired to
     * send the article URL as plain text through a chooser.
     */
    private void newWayLoad() {
        loadHeader(this);
        scrollViewDetails.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main_white_color));
        linearLayoutBottom.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main_white_color));
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                try {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // The chosen share activity is cleared from this task when the task is reset,
                    // so returning to the app lands back on the news details.
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Android");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, news.getNewsArticleURL());
                    startActivity(Intent.createChooser(shareIntent, "Share page to..."));
                } catch (Exception e) {
                    // Any failure while building or starting the share intent shows the
                    // "basicErrorTxt" term as an error banner in the splash notification layout,
                    // sized from values stored in the singleton.
                    Utils.makeNotification(GFMinimalNotificationStyle.ERROR,
                            getContext(),
                            appTerms.get("basicErrorTxt").getTerm(),
                            (long) app.get("notificationHeight"),
                            (int) app.get("textSizeNotification"),
                            rlSplashScreenMessageNotification,
                            2000, 500);
                }
            }
        });
    }

    /**
     * The headline is shown in one of two ways: type "1" gets a static styled TextView and goes
     * straight to loadBody, and any other type loads the body URL into a transparent,
     * JavaScript-enabled headline WebView with the spinner visible.
     */
    private void loadHeader(HomeScreenDetailsFragment instance) {
        wvNewsHeadline = (WebView) view.findViewById(R.id.wvNewsHeadline);
        if (news.getNewsType().equals("1")) {
            tv_webHeader_static.setVisibility(View.VISIBLE);
            tv_webHeader_static.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
            tv_webHeader_static.setText(news.getNewsTitle());
            loadBody();
        } else {
            progressBar.setVisibility(View.VISIBLE);
            wvNewsHeadline.setVisibility(View.VISIBLE);
            wvNewsHeadline.getSettings().setJavaScriptEnabled(true);
            // The header client is given the headline view, this fragment and the spinner.
            wvNewsHeadline.setWebViewClient(new WebViewHeader(wvNewsHeadline, instance, null, progressBar));
            wvNewsHeadline.setBackgroundColor(Color.TRANSPARENT);
            wvNewsHeadline.loadUrl(news.getNewsBodyURL());
        }
    }


    /**
     * Public, and the fragment is handed to WebViewHeader, so the body load can be started from
     * outside this class as well as from loadHeader.
     */
    public void loadBody() {
        wvNewsDescription = (WebView) view.findViewById(R.id.wvNewsDescription);
        // JavaScript stays off for the article page here, while oldWayLoad turns it on for its
        // body WebView.
        wvNewsDescription.getSettings().setJavaScriptEnabled(false);
        wvNewsDescription.setWebViewClient(new WebViewNewsDetails(progressBar, wvNewsDescription));
        wvNewsDescription.setBackgroundColor(Color.parseColor("#000000"));
        wvNewsDescription.loadUrl(news.getNewsArticleURL());
        // The chrome client shows the horizontal bar on the first progress callback and moves it
        // with each value from 0 to 100, separately from the spinner handled by
        // WebViewNewsDetails.
        wvNewsDescription.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                webProgressBar.setVisibility(View.VISIBLE);
                Log.d("progres", String.valueOf(progress));
                webProgressBar.setProgress(progress);
            }
        });
    }

    /**
     * Builds the black layout: title text, divider, picture, a delayed body load and an image
     * share button.
     */
    private void oldWayLoad() {
        oldProgressBar.setVisibility(View.VISIBLE);
        scrollViewDetails.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main_black_color));
        linearLayoutBottom.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main_black_color));
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

        tv_webHeader.setVisibility(View.VISIBLE);
        viewTwo.setVisibility(View.VISIBLE);
        tv_webHeader.setText(news.getNewsTitle());
        Paint paint = new Paint();

        ImageView iv = (ImageView) view.findViewById(R.id.ivNewsDetail);
        // With pictures present, DownloadNewsPic starts in parallel while the picture chosen by
        // ImagesUtil.bestImageIndex is shown. Glide is used only when that picture has a URL,
        // keyed by its change time so that a new change time loads the image again instead of
        // reusing the cached one.
        if (news.getNewsPictures().size() > 0) {
            (new DownloadNewsPic(view.getContext(), news)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                index = ImagesUtil.bestImageIndex(news.getNewsPictures());

                iv.setVisibility(View.VISIBLE);
                if (news.getNewsPictures().get(index).getPicURL() != null) {
                    Glide.with(getContext()).load(news.getNewsPictures().get(index).getPicURL())
                            .placeholder(R.drawable.home_placeholder)
                            .error(R.drawable.home_placeholder)
                            .signature(new StringSignature(news.getNewsPictures().get(index).getPicChangeTime()))
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
                }
        } else {
            // With no pictures, the placeholder drawable is shown directly.
            Glide.with(this.getContext()).load(R.drawable.home_placeholder).into(iv);
        }
        wvNewsDescription = (WebView) view.findViewById(R.id.wvNewsDescription);
        wvNewsDescription.getSettings().setJavaScriptEnabled(true);
        wvNewsDescription.setWebViewClient(new WebViewNewsDetails(oldProgressBar, wvNewsDescription));
        wvNewsDescription.setBackgroundColor(Color.parseColor("#000000"));
        // The Handler is created on the UI thread inside onCreateView, so the body URL is loaded
        // on that thread 500 ms after setup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                wvNewsDescription.loadUrl(news.getNewsBodyURL());
            }
        }, 500);
        // Shares the image File stored under "file" in the singleton through the app's
        // FileProvider authority, not the article link.
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    try {
                        // Image file stored in the application singleton
                        File file = (File)app.get("file");
                        // Content URI for sharing the file
                        Uri uri = FileProvider.getUriForFile(getContext(), "com.quadeto.bernardo.fileprovider", file);
                        // The receiving app can open the content URI only because of these grant
                        // flags.
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        share.setType("image/jpeg");
                        share.putExtra(Intent.EXTRA_SUBJECT, "Android");
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(Intent.createChooser(share, "Share image using"));
                    } catch (Exception e) {
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR,
                                getContext(),
                                appTerms.get("basicErrorTxt").getTerm(),
                                (long) app.get("notificationHeight"),
                                (int) app.get("textSizeNotification"),
                                rlSplashScreenMessageNotification,
                                2000, 500);
                    }
            }
        });
    }

    /**
     * Called with NewsCounter's output; it returns null and nothing from the output is kept.
     */
    @Override
    public String processFinish(String output) {
        return null;
    }

}
