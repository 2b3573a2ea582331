/*
 * Turns a list of Item rows into RecyclerView views, using each row's getTypeItem as the view type
 * for both inflating and binding. Rows arrive through addItem or refresh, and row positions also
 * index the stored feed, so the two lists must stay in step. Banner rows look up their in-house
 * banner in the banner list stored in MyApplication, while AdMob rows build a fresh ad view on
 * every bind. The adapter keeps one video banner Commercial across binds and restarts it through
 * the add-clicked flag. Tapping a news row opens a details fragment or a YouTube screen, with an
 * optional pre-roll first.
 */
package com.quadeto.bernardo.ui.adapters.newsAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.commericalmeritum.Commercial;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AllLinks;
import com.quadeto.bernardo.models.pojo.HomeScreenNews;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;
import com.quadeto.bernardo.ui.activities.MainActivity;
import com.quadeto.bernardo.ui.activities.YouTubeActivity;
import com.quadeto.bernardo.ui.adapters.Holder;
import com.quadeto.bernardo.ui.fragments.HomeScreenDetailsFragment;
import com.quadeto.bernardo.util.ImagesUtil;
import com.quadeto.bernardo.util.NetworkConnectionUtil;
import com.quadeto.bernardo.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a feed: the news feed (page "10") here, the video feed (page "20") in VideoAdapter. Rows
 * are news or videos, in-house picture, video and stream banners and AdMob slots. The fragment adds
 * one row per feed entry, so the entry at the row's position gives its getAdMobId, and a banner
 * belongs to a row when Banner.getPosition equals that id and its app page index is the page's.
 */
public class NewsAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * The page index every banner lookup compares with Banner.getAppPageIndex; the public
     * constructor fixes it to "10".
     */
    private final String pageIndex;

    /**
     * Rows in display order; row i and feed entry i describe the same slot, which getAdMobId
     * relies on.
     */
    private final List<Item> mItemList = new ArrayList<>();
    private final Context context;
    private final FragmentManager fragmentManager;
    private final Activity activity;
    private final RecyclerView mRecyclerView;
    /**
     * Read at construction and again in refresh; the bind methods call size() on it, so it must be
     * non-null once a banner row binds.
     */
    private ArrayList<Banner> banners;
    /**
     * The feed the rows were built from, in row order.
     */
    private ArrayList<HomeScreenNews> feed;
    /**
     * The video banner Commercial; it drives getAddClickedFlag and setAddClickdFlag.
     */
    private Commercial commercial = null;
    /**
     * Set on the first stream bind and cleared when a stream holder is inflated.
     */
    private boolean hasStarted = false;
    /**
     * Set anew on each pre-roll attempt in playVideo, and true only when a type "3" banner of the
     * page was found and its pre-roll started.
     */
    private boolean commercialExists = false;
    /**
     * The allLinks GCM API key handed to stream and pre-roll Commercials; it stays "" when no
     * allLinks object is stored.
     */
    private String gcmKey = "";
    /**
     * Passed to Commercial.loadData for picture banners and pre-rolls.
     */
    private int NON_VIDEO_COMMERCIAL = 5;

    /**
     * The grid layout manager is not stored or used; this fixes the news page "10" and the
     * newsFeed key.
     */
    public NewsAdapter(Context context, GridLayoutManager gridLayoutManager, FragmentManager fragmentManager, Activity activity, RecyclerView mRecyclerView) {
        this(context, fragmentManager, activity, mRecyclerView, "10", SingletoneMapKeys.newsFeed);
    }

    /**
     * Lets a subclass pick its page index and the MyApplication key its feed is read from; the
     * feed may be null when nothing is stored under that key, which getAdMobId tolerates.
     */
    protected NewsAdapter(Context context, FragmentManager fragmentManager, Activity activity, RecyclerView mRecyclerView,
                          String pageIndex, String feedKey) {
        this.pageIndex = pageIndex;
        feed = (ArrayList<HomeScreenNews>) MyApplication.getInstance().get(feedKey);
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.activity = activity;
        this.mRecyclerView = mRecyclerView;
        // The banner list must already be stored in MyApplication.
        banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        if (allLinks != null) {
            gcmKey = allLinks.getGcmApiKey();
        }
    }

    /**
     * The Item constants returned here are the values onCreateViewHolder and onBindViewHolder
     * switch on.
     */
    @Override
    public int getItemViewType(int position) {
        return mItemList.get(position).getTypeItem();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case Item.TYPE_ITEM:
                view = LayoutInflater.from(context).inflate(R.layout.listrow_normal_news, parent, false);
                break;
            case Item.PICTURE_BANNER:
                view = LayoutInflater.from(context).inflate(R.layout.banner_view, parent, false);
                break;
            case Item.VIDEO_BANNER:
                view = LayoutInflater.from(context).inflate(R.layout.banner_video_view, parent, false);
                break;
            case Item.TYPE_STREAM_BANNER:
                view = LayoutInflater.from(context).inflate(R.layout.banner_stream, parent, false);
                // Clearing the shared flag lets the next bindStreamVideo set up this newly
                // inflated holder; it is one flag for the whole adapter, not one per stream row.
                hasStarted = false;
                break;
            // Both AdMob kinds share one holder layout, and the ad view itself is created at bind
            // time and put into its ad_view_holder.
            case Item.TYPE_AD_MOB_LARGE_BANNER:
            case Item.TYPE_AD_MOB_VIDEO_BANNER:
                view = LayoutInflater.from(context).inflate(R.layout.ad_mob_holder, parent, false);
                break;
            default:
                break;
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Every banner row except the AdMob video one resolves the feed entry at the same position
        // to pick its banner or ad unit.
        switch (getItemViewType(position)) {
            case Item.TYPE_ITEM:
                bindNewsItem(holder, ((ChildItem) mItemList.get(position)).getHsnObject());
                break;
            case Item.PICTURE_BANNER:
                bindBannerItem(holder, getAdMobId(position));
                break;
            case Item.VIDEO_BANNER:
                bindVideoBannerItem(holder, getAdMobId(position));
                break;
            case Item.TYPE_STREAM_BANNER:
                bindStreamVideo(holder, getAdMobId(position));
                break;
            case Item.TYPE_AD_MOB_LARGE_BANNER:
                bindAdMobLargeItem(holder, getAdMobId(position));
                break;
            case Item.TYPE_AD_MOB_VIDEO_BANNER:
                bindAdMobVideoItem(holder);
                break;
            default:
                break;
        }
    }

    /**
     * The getAdMobId of the feed entry the row at this position was built from, or null.
     */
    private String getAdMobId(int position) {
        // For a feed of 5 entries, position 5 gives null; no banner position equals null, and the
        // large AdMob row then falls back to its fixed unit id.
        if (feed != null && position < feed.size()) {
            return feed.get(position).getAdMobId();
        }
        return null;
    }

    /**
     * Only the first bind after a stream holder is created does any work. With no banners at all
     * the row collapses to zero height.
     */
    private void bindStreamVideo(Holder holder, String adMobId) {
        View view = holder.itemView;
        if (!hasStarted) {
            hasStarted = true;
            YouTubeThumbnailView youTubeThumbnailView =
                    (YouTubeThumbnailView) view.findViewById(R.id.stream_youtube);
            // When banners exist but none matches position, type "5" and page, nothing is created
            // and the row keeps its height.
            if (banners.size() > 0) {
                for (int i = 0; i < banners.size(); i++) {
                    if (banners.get(i).getPosition().equals(adMobId)
                            && banners.get(i).getBannerType().equals("5")
                            && banners.get(i).getAppPageIndex().equals(pageIndex)) {
                        new Commercial(context, banners.get(i), youTubeThumbnailView, gcmKey);
                        break;
                    }
                }
            } else {
                // An empty banner list collapses the row so no blank stream slot shows.
                view.getLayoutParams().height = 0;
            }
        }
    }

    /**
     * The feed entry's getAdMobId is the ad unit id. The AdView is put into the holder only once loaded.
     */
    private void bindAdMobLargeItem(Holder holder, String adMobId) {
        final RelativeLayout adViewHolder = (RelativeLayout) holder.itemView.findViewById(R.id.ad_view_holder);
        // A new AdView is made on every bind, so a rebound holder requests another ad.
        final AdView adView = new AdView(context);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(adMobId);
        // Falls back to a fixed unit id when the row supplies none.
        if (adView.getAdUnitId() == null) {
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000010");
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Removing earlier children means a recycled holder shows only the ad that loaded
                // last.
                adViewHolder.removeAllViews();
                adViewHolder.addView(adView);
            }
        });
    }

    /**
     * Uses a fixed unit id; video starts muted.
     */
    private void bindAdMobVideoItem(Holder holder) {
        final RelativeLayout adViewHolder = (RelativeLayout) holder.itemView.findViewById(R.id.ad_view_holder);
        final NativeExpressAdView adView = new NativeExpressAdView(context);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/1111111110");
        AdRequest adRequest = new AdRequest.Builder().build();
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        adView.setVideoOptions(videoOptions);
        // The video callbacks only log the end of playback.
        final VideoController mVideoController = adView.getVideoController();
        mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                Log.d("mobile_ADS", "Video playback is finished.");
                super.onVideoEnd();
            }
        });
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adViewHolder.removeAllViews();
                adViewHolder.addView(adView);
            }
        });
        // Here the listener is in place before the request is sent.
        adView.loadAd(adRequest);
    }

    /**
     * Creates a picture Commercial for the first type "1" banner of the page whose position matches
     * the row.
     */
    private void bindBannerItem(Holder holder, String adMobId) {
        View view = holder.itemView;
        com.commericalmeritum.bannners.PictureBanner pictureBanner =
                (com.commericalmeritum.bannners.PictureBanner) view.findViewById(R.id.banner_picture);
        // Same match rule as the stream row, but for banner type "1"; no match leaves the row at
        // full height with nothing loaded.
        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getPosition().equals(adMobId)
                        && banners.get(i).getBannerType().equals("1")
                        && banners.get(i).getAppPageIndex().equals(pageIndex)) {
                    // The activity must be a MainActivity; its openWeb is handed to the banner.
                    Commercial pictureCommercial = new Commercial(context, banners.get(i), pictureBanner,
                            ((MainActivity) activity).openWeb);
                    pictureCommercial.loadData(NON_VIDEO_COMMERCIAL);
                    break;
                }
            }
        } else {
            view.getLayoutParams().height = 0;
        }
    }

    /**
     * The first bind builds the video Commercial; later binds reuse it and, when getAddClickedFlag
     * is true, refresh it from the shared Util.stopPosition and then clear the flag through
     * setAddClickdFlag(false).
     */
    private void bindVideoBannerItem(Holder holder, String adMobId) {
        View view = holder.itemView;
        if (commercial != null) {
            if (getAddClickedFlag()) {
                commercial.refresh(Util.stopPosition);
                setAddClickdFlag(false);
            }
        } else {
            setupVideoCommercial(view, adMobId);
        }
        // Offline, the Commercial is dropped so the next bind builds a new one instead of
        // refreshing the old one.
        if (!NetworkConnectionUtil.isNetworkConnected(context)) {
            commercial = null;
        }
    }

    /**
     * commercial is assigned only on a type "2" match, so with no match it stays null and every
     * later bind searches again; this one loads with 1, not NON_VIDEO_COMMERCIAL.
     */
    private void setupVideoCommercial(View view, String adMobId) {
        com.commericalmeritum.bannners.VideoBanner videoBanner =
                (com.commericalmeritum.bannners.VideoBanner) view.findViewById(R.id.video_banner);
        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getPosition().equals(adMobId)
                        && banners.get(i).getBannerType().equals("2")
                        && banners.get(i).getAppPageIndex().equals(pageIndex)) {
                    commercial = new Commercial(context, banners.get(i), videoBanner,
                            ((MainActivity) activity).openWeb, mRecyclerView, ((MainActivity) activity).mainActivity, Util.stopPosition);
                    commercial.loadData(1);
                    break;
                }
            }
        } else {
            view.getLayoutParams().height = 0;
        }
    }

    /**
     * Picture, title and date of one news row. A tap opens a news ("1") or Facebook ("2") item in
     * HomeScreenDetailsFragment, and plays a video ("3") in YouTubeActivity.
     */
    private void bindNewsItem(Holder holder, final HomeScreenNews homeScreenNews) {
        View view = holder.itemView;
        ImageView ivBackground = (ImageView) view.findViewById(R.id.ivBackgroundPicture);
        TextView tvNewsTitle = (TextView) view.findViewById(R.id.tvTitleHomeScreen);
        TextView tvSubTitle = (TextView) view.findViewById(R.id.date);
        ImageView ivMedia = (ImageView) view.findViewById(R.id.media_image);
        // With no pictures the background is left as it is; otherwise ImagesUtil.bestImageIndex
        // chooses which picture to load.
        if (!homeScreenNews.getNewsPictures().isEmpty()) {
            int imageIndex = ImagesUtil.bestImageIndex(homeScreenNews.getNewsPictures());
            // The change time goes into both the URL query and the Glide signature, so a changed
            // picture gets a new cache key and is downloaded again.
            String url = homeScreenNews.getNewsPictures().get(imageIndex).getPicURL()
                    + "?pic=" + homeScreenNews.getNewsPictures().get(imageIndex).getPicChangeTime();
            Glide.with(context).load(url)
                    .placeholder(R.drawable.home_placeholder)
                    .signature(new StringSignature(homeScreenNews.getNewsPictures().get(imageIndex).getPicChangeTime()))
                    .crossFade().into(ivBackground);
        }

        // The typeface is whatever object is stored under "BariolDefault".
        Typeface BARIOL_AE_TYPE_FACE = (Typeface) MyApplication.getInstance().get("BariolDefault");
        tvNewsTitle.setTypeface(BARIOL_AE_TYPE_FACE);
        tvNewsTitle.setText(homeScreenNews.getNewsTitle());
        tvSubTitle.setText(StringUtils.splitDate(homeScreenNews.getNewsDate()));

        // Any other news type gets no click listener and leaves the media icon untouched.
        switch (homeScreenNews.getNewsType()) {
            // NEWS -> 1
            case "1":
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openNewsDetails(homeScreenNews);
                    }
                });
                Glide.with(context).load(R.drawable.home_news_img).into(ivMedia);
                break;
            // FACEBOOK -> 2
            case "2":
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openNewsDetails(homeScreenNews);
                    }
                });
                Glide.with(context).load(R.drawable.facebook_news).into(ivMedia);
                break;
            // VIDEO -> 3
            case "3":
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playVideo(homeScreenNews);
                    }
                });
                Glide.with(context).load(R.drawable.home_video_play_icon).into(ivMedia);
                break;
            default:
                break;
        }
    }

    /**
     * Adds the details fragment over fragment_main, so the list stays beneath it.
     */
    private void openNewsDetails(HomeScreenNews homeScreenNews) {
        // The details fragment receives the whole news object under "newsKey".
        Fragment fragment = new HomeScreenDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("newsKey", homeScreenNews);
        fragment.setArguments(args);
        fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right,
                R.anim.exit_to_left)
                .add(R.id.fragment_main, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * The video id comes from StringUtils.youtubeId. A pre-roll plays first when the row's YouTube
     * list position is a multiple of the first banner's pre-roll count and a type "3" banner of the
     * page exists; that Commercial then starts the video itself.
     */
    private void playVideo(HomeScreenNews homeScreenNews) {
        // With a pre-roll count "3", list position "6" gives 6 % 3 = 0 and a pre-roll is looked
        // for, while position "7" gives 1 and the video plays at once.
        final String VIDEO_ID = StringUtils.youtubeId(homeScreenNews.getNewsYoutubeURL());
        // The local list shadows the field, so the current stored banners are read on each tap.
        final ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance()
                .get(SingletoneMapKeys.banner);
        // Checking the count for 0 first keeps the modulo from dividing by zero, which would throw
        // ArithmeticException.
        if (banners.size() <= 0
                || Integer.parseInt(banners.get(0).getPreRollBetwenCount()) == 0
                || Integer.parseInt(homeScreenNews.getYoutubeListPosition())
                % Integer.parseInt(banners.get(0).getPreRollBetwenCount()) != 0) {
            runYoutubeScreen(VIDEO_ID);
            return;
        }
        commercialExists = false;
        for (int i = 0; i < banners.size(); i++) {
            if (banners.get(i).getAppPageIndex().equals(pageIndex)
                    && banners.get(i).getBannerType().equals("3")) {
                final Commercial preRoll = new Commercial(context, banners.get(i),
                        ((MainActivity) activity).mainActivity, gcmKey, VIDEO_ID);
                preRoll.loadData(NON_VIDEO_COMMERCIAL);
                // Marks the video banner Commercial as visible again, so the feed's video banner
                // restarts after the pre-roll.
                setAddClickdFlag(true);
                commercialExists = true;
                break;
            }
        }
        if (!commercialExists) {
            runYoutubeScreen(VIDEO_ID);
        }
    }

    /**
     * Launches YouTubeActivity from the adapter's context with the id under "KEY_VIDEO_ID".
     */
    public void runYoutubeScreen(String video_id) {
        Intent intent = new Intent(context, YouTubeActivity.class);
        intent.putExtra("KEY_VIDEO_ID", video_id);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Every append redraws the whole list, so callers must add rows in feed order to keep
     * positions aligned with the feed.
     */
    public void addItem(Item itemObject) {
        mItemList.add(itemObject);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the rows from a re-downloaded feed with the same recycler type mapping as
     * NewsFragment and VideoFragment, reloads the banners and restarts the video banner from 0.
     */
    public void refresh(ArrayList<HomeScreenNews> news) {
        // Rows are cleared before the feed is swapped, so row positions match the new feed; a null
        // feed leaves an empty list.
        mItemList.clear();
        feed = news;
        banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        if (news != null) {
            for (HomeScreenNews homeScreenNews : news) {
                // Recycler type "3" maps to a picture banner, "4" to a video banner, "7" and "8"
                // to AdMob large and video rows, "5" to a stream banner, and anything else to a
                // news row.
                if (homeScreenNews.getRecyclerType().equals("3")) {
                    mItemList.add(new PictureBanner(homeScreenNews));
                } else if (homeScreenNews.getRecyclerType().equals("4")) {
                    mItemList.add(new VideoBanner(homeScreenNews));
                } else if (homeScreenNews.getRecyclerType().equals("7")) {
                    mItemList.add(new AdMobLargeBanner(homeScreenNews));
                } else if (homeScreenNews.getRecyclerType().equals("8")) {
                    mItemList.add(new AdMobVideoBanner(homeScreenNews));
                } else if (homeScreenNews.getRecyclerType().equals("5")) {
                    mItemList.add(new StreamBanner(homeScreenNews));
                } else {
                    mItemList.add(new ChildItem(homeScreenNews));
                }
            }
        }
        // Util.stopPosition is static and is read when the video Commercial refreshes, so setting
        // it to 0 restarts the video banner from its start.
        Util.stopPosition = 0;
        setAddClickdFlag(true);
        notifyDataSetChanged();
    }

    /**
     * Returns false when no video Commercial exists yet.
     */
    public boolean getAddClickedFlag() {
        if (commercial != null && commercial.isAddClicked()) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing when no video Commercial exists yet.
     */
    public void setAddClickdFlag(boolean flag) {
        if (commercial != null) {
            commercial.setAddVisible(flag);
        }
    }
}
