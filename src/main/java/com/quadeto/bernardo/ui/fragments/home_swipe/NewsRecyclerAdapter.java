/*
 * Fills the home screen list with rows of eight kinds, choosing a layout and a binder for each row
 * from its numeric recycler type, matched against the Item constants. Picture, video and stream
 * banner rows read the banner list kept in MyApplication. Each takes the first banner whose
 * position equals the row's AdMob id, whose banner type fits the row and whose page index is "1",
 * and hands it to a Commercial. AdMob rows build a Google ad at bind time. One video Commercial is
 * kept in a field across binds and refreshed only when it reports a click. News rows open a
 * details fragment on fragment_main or, for videos, start YouTubeActivity, possibly after a
 * pre-roll Commercial; refresh reloads rows and banners from MyApplication and rebinds every row.
 */
package com.quadeto.bernardo.ui.fragments.home_swipe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.commericalmeritum.Commercial;
import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.bannners.VideoBanner;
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
import com.quadeto.bernardo.models.pojo.NewsPicture;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;
import com.quadeto.bernardo.ui.activities.MainActivity;
import com.quadeto.bernardo.ui.activities.YouTubeActivity;
import com.quadeto.bernardo.ui.adapters.Holder;
import com.quadeto.bernardo.ui.fragments.HomeScreenDetailsFragment;
import com.quadeto.bernardo.ui.fragments.WebSocialFragment;
import com.quadeto.bernardo.util.DateConverterUtil;
import com.quadeto.bernardo.util.ImagesUtil;
import com.quadeto.bernardo.util.NetworkConnectionUtil;
import com.quadeto.bernardo.util.StringUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NewsRecyclerAdapter extends RecyclerView.Adapter<Holder>{



    private String timeFinal = "";
    private String TAG = "smart_ad";
    private boolean videoCreated = false;
    /**
     * Outcome of the latest pre-roll banner search made by a video row click; as a field it is
     * shared by every row and overwritten on each click.
     */
    private boolean commercialExists = false;

    private Context context;
    private ArrayList<HomeScreenNews> homeScreenNewses;
    private ArrayList<Banner> banners;
    private FragmentManager fragmentManager;
    private Fragment fragment;
    private NestedScrollView scrollView;
    /**
     * Lets bindStreamVideo build its Commercial only once; it is cleared again whenever a new
     * stream row holder is created.
     */
    private boolean hasStarted = false;
    private RadioGroup radioGroup;
    /**
     * commercial is the single video banner Commercial reused across binds and read by the clicked
     * and visible flag methods; pictureCommercial holds the most recently built picture banner
     * Commercial.
     */
    private Commercial commercial,pictureCommercial;
    private WebView wvWeb;
    private View view;
    private SwipeAdapter swipeAdapter;
    private ViewPager viewPager;
    /**
     * The first transaction is begun in the constructor; the store link click begins a fresh one
     * before each commit.
     */
    FragmentTransaction ft;
    private int NON_VIDEO_COMMERCIAL = 5;
    private VideoBanner videoBanner;
    /**
     * Stays empty unless MyApplication holds an AllLinks object; it is passed to the stream and
     * pre-roll Commercials.
     */
    private String gcmKey = "";

    /**
     * Requires a non-null banner list under SingletoneMapKeys.banner in MyApplication, because the
     * loop below calls size on it. Rows are changed in place: news type "1" rows get their day and
     * month set here, before any bind.
     */
    public NewsRecyclerAdapter(ArrayList<HomeScreenNews> homeScreenNewses, Context context, FragmentManager fragmentManager, NestedScrollView nestedScrollView) {
        this.homeScreenNewses = homeScreenNewses;
        this.context = context;
        this.fragmentManager = fragmentManager;
        ft = fragmentManager.beginTransaction();
        if(homeScreenNewses.size()>=0){
            for (int i = 0; i < homeScreenNewses.size(); i++) {
                // check if news type is news then do this
                HomeScreenNews homeScreenNews = homeScreenNewses.get(i);
                // Only type "1" rows are dated here; rows of other news types keep whatever day
                // and month they already hold.
                if(homeScreenNews.getNewsType()!=null
                        && homeScreenNews.getNewsType().equals("1")){
                    int dayOfMonth = getDayOfMonth(homeScreenNews);
                    String nameOfMonth = getNameOfMonth(homeScreenNews);
                    homeScreenNews.setDayOfMonth(dayOfMonth);
                    homeScreenNews.setNameOfMonth(nameOfMonth);
                }
            }
        }

        scrollView = nestedScrollView;
        commercial = null;
        pictureCommercial = null;
        banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        // Records an impression for every page "1" banner except type "3" banners and non type "1"
        // banners at position "0". Example: a page "1" type "2" banner at position "4" is
        // recorded, while the same banner at position "0" is not.
        for (int i = 0; i < banners.size(); i++) {
            // banners of type other than "1" at position "0" are not counted
            if(banners.get(i).getAppPageIndex().equals("1")
                    && !banners.get(i).getBannerType().equals("1")
                    && banners.get(i).getPosition().equals("0")  ) {

            }
            else if(banners.get(i).getAppPageIndex().equals("1")
                    && !banners.get(i).getBannerType().equals("3")) {
                Util.collectImpressionsOrClicks(context,banners.get(i),"3");
            }
        }

        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        if(allLinks!=null){
            gcmKey = allLinks.getGcmApiKey();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Parses the row's recycler type once for each compared constant and returns it only when
        // it is one of the eight Item types; any other number gives -1. A null or non-numeric type
        // makes Integer.parseInt throw, so every row needs a numeric type.
        int returnFlag = -1;
        if(Integer.parseInt(homeScreenNewses.get(position).getRecyclerType())
                == Item.TYPE_NEWS){
            returnFlag = Item.TYPE_NEWS;
        }
       else if(Integer.parseInt(homeScreenNewses.get(position).getRecyclerType())
                == Item.TYPE_COMMERCIAL){
            returnFlag = Item.TYPE_COMMERCIAL;
        }

        else if(Integer.parseInt(homeScreenNewses.get(position).getRecyclerType())
                == Item.TYPE_BANNER){
            returnFlag = Item.TYPE_BANNER;
        }

        else if(Integer.parseInt(homeScreenNewses.get(position).getRecyclerType())
                == Item.TYPE_BANNER_VIDEO){
            returnFlag = Item.TYPE_BANNER_VIDEO;
        }


        else if(Integer.parseInt(homeScreenNewses.get(position).getRecyclerType())
                == Item.TYPE_HEADER){
            returnFlag = Item.TYPE_HEADER;
        }

        else if(Integer.parseInt(homeScreenNewses.get(position).getRecyclerType())
                == Item.TYPE_AD_MOB_VIDEO_BANNER){
            returnFlag = Item.TYPE_AD_MOB_VIDEO_BANNER;
        }

        else if(Integer.parseInt(homeScreenNewses.get(position).getRecyclerType())
                == Item.TYPE_AD_MOB_LARGE_BANNER){
            returnFlag = Item.TYPE_AD_MOB_LARGE_BANNER;
        }

        else if(Integer.parseInt(homeScreenNewses.get(position).getRecyclerType())
                == Item.TYPE_STREAM_BANNER){
            returnFlag = Item.TYPE_STREAM_BANNER;
        }

        return returnFlag;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated row is stored in the view field before it is wrapped. For -1 or any other
        // unknown type nothing is inflated, and the holder wraps whatever view the field held from
        // the previous call.
        switch (viewType) {
            case Item.TYPE_NEWS:
                view = LayoutInflater.from(context).inflate(R.layout.listrow_normal_news, parent, false);
                break;
            case Item.TYPE_COMMERCIAL:
                view = LayoutInflater.from(context).inflate(R.layout.home_commercial, parent, false);
                break;
            case Item.TYPE_BANNER:
                view = LayoutInflater.from(context).inflate(R.layout.banner_view, parent, false);
                break;
            case Item.TYPE_BANNER_VIDEO:
                view = LayoutInflater.from(context).inflate(R.layout.banner_video_view, parent, false);
                break;
            case Item.TYPE_HEADER:
                view = LayoutInflater.from(context).inflate(R.layout.header_home_news, parent, false);
                break;
            case Item.TYPE_AD_MOB_VIDEO_BANNER:
                // Both AdMob row types share ad_mob_holder; their binders differ in the ad they
                // place into its ad_view_holder.
                view = LayoutInflater.from(context).inflate(R.layout.ad_mob_holder, parent, false);
                break;
            case Item.TYPE_AD_MOB_LARGE_BANNER:
                view = LayoutInflater.from(context).inflate(R.layout.ad_mob_holder, parent, false);
                break;
            case Item.TYPE_STREAM_BANNER:
                view = LayoutInflater.from(context).inflate(R.layout.banner_stream, parent, false);
                // A new stream holder re-arms bindStreamVideo, so the freshly created stream row
                // gets its Commercial on its first bind.
                hasStarted = false;
                break;
            default:
                break;

        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The type is recomputed from the row data rather than taken from the holder; both come
        // from getItemViewType, so they agree while the list is unchanged.
        switch (getItemViewType(position)) {
            // type 1
            case Item.TYPE_NEWS:
                bindNewsItem(holder,position);
                break;
            // type 2
            case Item.TYPE_COMMERCIAL:
                bindCommercialItem(holder,position);
                break;
            // type 3
            case Item.TYPE_BANNER:
                bindBannerItem(holder, position);
                break;
            // type 4
            case Item.TYPE_BANNER_VIDEO:
                bindVideoBannerItem(holder, position);
                break;
            // type 5
            case Item.TYPE_STREAM_BANNER:
                bindStreamVideo(holder,position);
                break;
            // type 6
            case Item.TYPE_HEADER:
                bindHeaderItem(holder, position);
                break;

            // type 7
            case Item.TYPE_AD_MOB_LARGE_BANNER:
                bindAdMobLargeItem(holder,position);
                break;

            // type 8
            case Item.TYPE_AD_MOB_VIDEO_BANNER:
                bindAdMobVideoItem(holder,position);
                break;

            default:
                break;
        }
    }

    private void bindStreamVideo(Holder holder, int position) {
        View view = holder.itemView;
        // Only the first bind after a stream holder is created does any work; later binds of that
        // recycled row leave the view as it is.
        if(!hasStarted){
            hasStarted = true;
            HomeScreenNews homeScreenNews = homeScreenNewses.get(position);
            YouTubeThumbnailView youTubeThumbnailView =
                    (YouTubeThumbnailView) view.findViewById(R.id.stream_youtube);
            if(banners.size() > 0){
                for (int i = 0; i < banners.size(); i++) {
                    // The banner's position is compared with the row's AdMob id value. The first
                    // page "1" type "5" banner that matches drives the thumbnail, and its
                    // Commercial is not kept in a field.
                    if(banners.get(i).getPosition()
                            .equals(homeScreenNews.getAdMobId())
                            && banners.get(i).getBannerType().equals("5")
                            && banners.get(i).getAppPageIndex().equals("1")){
                        new Commercial(context,banners.get(i),youTubeThumbnailView,gcmKey);
                        break;
                    }
                }
            }
            else {
                // With no banners at all, the row's layout height is set to 0; if banners exist
                // but none matches, the row keeps its height.
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = 0;
            }
        }
    }

    private void bindAdMobLargeItem(Holder holder, int position) {
        View view = holder.itemView;
        HomeScreenNews homeScreenNews = homeScreenNewses.get(position);

        try
        {
            // A new AdView is built on every bind, so rebinding a recycled row requests a new ad.
            final RelativeLayout adViewHolder = (RelativeLayout)view.findViewById(R.id.ad_view_holder);
            final AdView adView = new AdView(context);
            adView.setAdSize(AdSize.LARGE_BANNER);
            // The unit id comes from the row's AdMob id; if that leaves it null, a fixed id is
            // used instead.
            adView.setAdUnitId(homeScreenNews.getAdMobId());
            if(adView.getAdUnitId()==null){
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            }
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Only a loaded ad replaces the holder's children, so a failed load leaves the
                    // previous content in place.
                    adViewHolder.removeAllViews();
                    adViewHolder.addView(adView);

                }
            });

        }catch(Exception e){
            // Exceptions thrown while building or requesting the ad are printed and swallowed;
            // code inside the listener is not covered by this catch.
            e.printStackTrace();
        }

    }

    private void bindAdMobVideoItem(Holder holder, int position) {
        View view = holder.itemView;
        final RelativeLayout adViewHolder = (RelativeLayout)view.findViewById(R.id.ad_view_holder);
        // Unlike the large banner row, this row always uses one fixed native express unit id and
        // does not read the row data.
        final NativeExpressAdView adView = new NativeExpressAdView(context);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");

        AdRequest adRequest = new AdRequest.Builder().build();

        // Video creatives start muted; the lifecycle callback below only logs when playback ends.
        VideoOptions vo = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        adView.setVideoOptions(vo);


        final VideoController mVideoController = adView.getVideoController();
        mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                Log.d("mobile_ADS", "Video playback is finished.");
                super.onVideoEnd();
            }
        });

        // The listener is set before loadAd; on load the ad replaces the holder's children and
        // logs whether it carries video.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adViewHolder.removeAllViews();
                adViewHolder.addView(adView);
                if (mVideoController.hasVideoContent()) {
                    Log.d("mobile_ADS", "Received an ad that contains a video asset.");

                } else {
                    Log.d("mobile_ADS", "Received an ad that does not contain a video asset.");
                }
            }
        });
        adView.loadAd(adRequest);

    }


    /**
     * Creates a picture Commercial for the first page "1" type "1" banner whose position matches
     * the row. Each bind replaces pictureCommercial, so it refers to the last bound picture banner.
     */
    private void bindBannerItem(Holder holder, int position) {
        View view = holder.itemView;
        HomeScreenNews homeScreenNews = homeScreenNewses.get(position);
        PictureBanner pictureBanner = (PictureBanner) view.findViewById(R.id.banner_picture);
        if(banners.size() > 0){
            for (int i = 0; i < banners.size(); i++) {
                if(banners.get(i).getPosition().equals(homeScreenNews.getAdMobId())
                        && banners.get(i).getBannerType().equals("1")
                        && banners.get(i).getAppPageIndex().equals("1"))

                {
                    pictureCommercial = new Commercial(context,banners.get(i),pictureBanner,
                            ((MainActivity)context).openWeb);
                    pictureCommercial.loadData(NON_VIDEO_COMMERCIAL);
                    break;
                }
            }
        }
        else {
            // Row height is set to 0 only when the banner list is empty; a non-empty list without
            // a matching banner leaves the row as laid out.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = 0;
        }
    }

    private void bindVideoBannerItem(Holder holder, int position) {
        View view = holder.itemView;
        // Once a video Commercial exists, later binds reuse it instead of building a new one. It
        // is refreshed from Util.stopPosition only when it reports a click, and its visible flag
        // is then cleared.
        if(commercial != null){

            if(getAddClickedFlag()){
                commercial.refresh(Util.stopPosition);
                setAddClickdFlag(false);
            }


        }
        else {

            setupVideoCommercial(view, position);


        }
        // When offline, the reference is dropped after binding, so the next bind goes through
        // setupVideoCommercial again.
        if (!NetworkConnectionUtil.isNetworkConnected(context)){
            commercial = null;
        }
    }

    private void setupVideoCommercial(View view, int position) {
        // The VideoBanner is kept in a field and driven by the first page "1" type "2" banner at
        // the row's position. The Commercial also receives the scroll view, the activity's
        // mainActivity and the saved stop position.
        videoBanner = (VideoBanner) view.findViewById(R.id.video_banner);
        HomeScreenNews homeScreenNews = homeScreenNewses.get(position);
        if(banners.size() > 0){
            for (int i = 0; i < banners.size(); i++) {
                if(banners.get(i).getPosition().equals(homeScreenNews.getAdMobId())
                        && banners.get(i).getBannerType().equals("2")
                        && banners.get(i).getAppPageIndex().equals("1"))
                {
                    commercial = new Commercial(context,banners.get(i),videoBanner,
                            ((MainActivity)context).openWeb,scrollView, ((MainActivity) context).mainActivity, Util.stopPosition);
                    // loadData gets 0 here, whereas the picture and pre-roll Commercials get
                    // NON_VIDEO_COMMERCIAL.
                    commercial.loadData(0);
                    videoCreated = true;
                    break;

                }
            }
        }else {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = 0;
        }
    }

    private void bindCommercialItem(Holder holder, int position) {
        View view = holder.itemView;
        ImageView ivCommercialImg = (ImageView)view.findViewById(R.id.commercial);
        Glide.with(context).load("")
                .crossFade()
                .into(ivCommercialImg);
        // A click opens the store URL from AllLinks in a WebSocialFragment that replaces
        // fragment_main and joins the back stack. AllLinks must be stored under "allLinks" by the
        // time of the click, because its getter is called directly.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
                String storeURL = allLinks.getStoreURL();
                bundle.putString("link", storeURL);
                fragment = new WebSocialFragment();
                fragment.setArguments(bundle);
                if (fragment != null) {
                    // a committed transaction cannot be reused
                    ft = fragmentManager.beginTransaction();
                    ft.replace(R.id.fragment_main, fragment);
                    ft.addToBackStack(null);
                    ft.commit();
                }
            }
        });
    }

    /**
     * ImagesUtil picks the picture. Its change time is appended as a query parameter and also used
     * as the Glide signature, so a changed picture reloads instead of coming from cache. Example:
     * URL "x.jpg" with change time "5" loads "x.jpg?pic=5". Rows without pictures show the
     * placeholder.
     */
    private void bindNewsItem(Holder holder, int position) {
        View view = holder.itemView;
        ImageView ivBackground = (ImageView)view.findViewById(R.id.ivBackgroundPicture);
        TextView tvNewsTitle = (TextView)view.findViewById(R.id.tvTitleHomeScreen);
        TextView tvSubTitle = (TextView)view.findViewById(R.id.date);
        ImageView ivMedia = (ImageView)view.findViewById(R.id.media_image);
        // getNewsPictures must not return null; an empty list falls through to the placeholder.
        if(!homeScreenNewses.get(position).getNewsPictures().isEmpty()){
            int imageIndex = ImagesUtil.bestImageIndex(homeScreenNewses.get(position)
                    .getNewsPictures());
            String url = homeScreenNewses.get(position).getNewsPictures().get(imageIndex).getPicURL()
                    + "?pic=" + homeScreenNewses.get(position).getNewsPictures().get(imageIndex).getPicChangeTime();
            Glide.with(context).load(url)
                    .placeholder(R.drawable.home_placeholder)
                    .signature(new StringSignature(homeScreenNewses
                            .get(position).getNewsPictures().get(imageIndex).getPicChangeTime()))
                    .crossFade().into(ivBackground);
        } else {
            Glide.with(context).load(R.drawable.home_placeholder).into(ivBackground);
        }

        // The typeface is read from MyApplication under "BariolDefault" on every bind.
        tvNewsTitle.setTypeface((Typeface) MyApplication.getInstance()
                .get("BariolDefault"));

        tvNewsTitle.setText(homeScreenNewses.get(position).getNewsTitle());

        tvSubTitle.setText(StringUtils.splitDate(homeScreenNewses
                .get(position).getNewsDate()));

        // A null news type counts as an unknown one. Unknown types set no listener or icon, so they
        // keep those of the recycled view.
        switch (String.valueOf(homeScreenNewses.get(position).getNewsType())) {
            // NEWS -> 1
            case "1":
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Types "1" and "2" open the same details fragment with add rather than
                        // replace, so the list fragment stays in the container under it.
                        fragment = new HomeScreenDetailsFragment();
                        Bundle args = new Bundle();
                        // The row is read when it is clicked, not when it is bound. After refresh,
                        // the same index may point at a different row object, and that object is
                        // what gets stored under "newsKey".
                        args.putSerializable("newsKey", homeScreenNewses.get(position));
                        fragment.setArguments(args);
                        fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right,
                                R.anim.exit_to_left)
                                .add(R.id.fragment_main, fragment)
                                .addToBackStack(null)
                                .commit();
                    }
                });


                Glide.with(context).load(R.drawable.home_news_img).into(ivMedia);
                break;
            // FACEBOOK -> 2
            case "2":

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fragment = new HomeScreenDetailsFragment();
                        Bundle args = new Bundle();
                        args.putSerializable("newsKey", homeScreenNewses.get(position));
                        fragment.setArguments(args);
                        fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right,
                                R.anim.exit_to_left)
                                .add(R.id.fragment_main, fragment)
                                .addToBackStack(null)
                                .commit();
                    }
                });
                Glide.with(context).load(R.drawable.facebook_news).into(ivMedia);
                break;
            // VIDEO
            case "3":

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The video id is the text after "watch?v=": ".../watch?v=abc&t=10" gives
                        // "abc".
                        final String VIDEO_ID = StringUtils.youtubeId(homeScreenNewses.get(position).getNewsYoutubeURL());

                        // Re-reads the banner list from MyApplication at click time; this local
                        // list shadows the field, so a pre-roll uses the current stored banners
                        // even before refresh runs.
                        final ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.
                                getInstance()
                                .get(SingletoneMapKeys.banner);
                        // No banners means no pre-roll, and the video starts directly.
                        if(banners.size() <= 0){
                            runYoutubeScreen(VIDEO_ID);
                        }
                        else {

                            // play video without pre-roll
                            if(banners.size() > 0 ){
                                // The first banner's PreRollBetwenCount is the interval for all
                                // videos, and 0 turns pre-rolls off. The value must parse as an
                                // integer.
                                if(Integer.parseInt(banners.get(0).getPreRollBetwenCount()) == 0){
                                    runYoutubeScreen(VIDEO_ID);
                                }
                                // lets check to see if there are any commercial videoes/pre-roll
                                else {
                                    // A pre-roll is shown when the row's YouTube list position is
                                    // a multiple of the interval. Example: with interval 3,
                                    // position 6 gives 6 % 3 = 0 and a pre-roll, while position 7
                                    // gives 1 and the video plays at once.
                                    if((Integer.parseInt(homeScreenNewses.get(position)
                                            .getYoutubeListPosition()) %

                                    Integer.parseInt(banners.get(0).
                                                     getPreRollBetwenCount()))== 0){
                                        // Takes the first page "1" type "3" banner.
                                        // commercialExists becomes false on each miss and true on
                                        // a hit, so after the loop it tells whether one was found,
                                        // and a fruitless search plays the video directly.
                                        for (int i = 0; i < banners.size(); i++) {
                                            if (banners.get(i).getAppPageIndex().equals("1")
                                                    && banners.get(i).getBannerType().equals("3")) {

                                                // The pre-roll Commercial receives the video id and
                                                // is not stored, and runYoutubeScreen is not called
                                                // on this path.
                                                final Commercial commercial = new Commercial(
                                                        context,
                                                        banners.get(i),
                                                        ((MainActivity) context).mainActivity, gcmKey,VIDEO_ID);
                                                commercial.loadData(NON_VIDEO_COMMERCIAL);
                                                // Also sets the visible flag on the shared video
                                                // banner Commercial, if one exists.
                                                setAddClickdFlag(true);
                                                commercialExists = true;
                                                break;
                                            }
                                            commercialExists = false;
                                        }
                                        if(!commercialExists){
                                            runYoutubeScreen(VIDEO_ID);
                                        }
                                    }
                                    else {
                                        runYoutubeScreen(VIDEO_ID);
                                    }
                                }
                            }
                        }
                    }
                });
                Glide.with(context).load(R.drawable.home_video_play_icon).into(ivMedia);
                break;
            default:
                break;
        }
    }

    /**
     * Binds nothing; header rows keep their inflated layout unchanged.
     */
    private void bindHeaderItem(Holder holder, int position) {

    }

    /**
     * The context must be able to start an activity; the id travels under "KEY_VIDEO_ID".
     */
    public void runYoutubeScreen(String video_id){
        Intent intent = new Intent(context, YouTubeActivity.class);
        intent.putExtra("KEY_VIDEO_ID", video_id);
        context.startActivity(intent);
    }

    /*--------------------------------------------------------------*/
    @Override
    public int getItemCount() {
        return homeScreenNewses.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // Ignores its argument and always turns stable ids on.
        super.setHasStableIds(true);
    }


    public void refresh() {
        // Rows are read from MyApplication under "homeScreenArrayList" and copied into a new list,
        // so the adapter no longer shares the list given to the constructor.
        ArrayList<HomeScreenNews> list = (ArrayList<HomeScreenNews>)
                MyApplication.getInstance().get("homeScreenArrayList");
        try {
            // Banners are replaced before the rows are copied. If the stored row list is null, the
            // copy throws, the exception is printed, and the adapter keeps its old rows with the
            // new banners.
            banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
            homeScreenNewses = new ArrayList<>(list);
            // Marks the video Commercial visible and rewinds the shared stop position to 0 before
            // rebinding, so a later commercial.refresh uses position 0.
            setAddClickdFlag(true);
            Util.stopPosition = 0;




            // Only a NewsHomeFragment stored under "fragment" has its header refreshed; any other
            // value is skipped.
            if(MyApplication.getInstance().get("fragment") instanceof NewsHomeFragment){
                ((NewsHomeFragment)MyApplication.getInstance().get("fragment")).refreshHeader();
            }
            notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Parses the news date as yyyy-MM-dd and returns its day number, so a day part of 09 gives 9.
     * An unparsable or null date falls back to the current date's day.
     */
    public int getDayOfMonth(HomeScreenNews homeScreenNews){

        String inputDateStr=homeScreenNews.getNewsDate();
        String inputPattern="yyyy-MM-dd";
        SimpleDateFormat sdf=new SimpleDateFormat(inputPattern);
        Date date=new Date();
        try {
            date = sdf.parse(inputDateStr);
        }catch(Exception e){

        }
        return Integer.parseInt( (String) DateFormat.format("dd", date));

    }


    /**
     * Uses the same parsing and fallback as getDayOfMonth, maps the month number through
     * DateConverterUtil and keeps the first three characters, so the returned name must have at
     * least three.
     */
    public String getNameOfMonth(HomeScreenNews homeScreenNews){

        String inputDateStr=homeScreenNews.getNewsDate();
        String inputPattern="yyyy-MM-dd";
        SimpleDateFormat sdf=new SimpleDateFormat(inputPattern);
        Date date=new Date();
        try {
            date = sdf.parse(inputDateStr);
        } catch (Exception e) {
        }
        int month = Integer.parseInt( (String) DateFormat.format("MM", date));
        String nameOfMonth = DateConverterUtil.getNameOfMonthFromInteger(month);
        nameOfMonth = nameOfMonth.substring(0,3);
        return nameOfMonth;


    }


    /**
     * Returns false when no video Commercial exists; otherwise returns its isAddClicked value.
     */
    public boolean getAddClickedFlag(){
        boolean isClicked = false;
        if(commercial != null){
            if(commercial.isAddClicked()){
                isClicked = commercial.isAddClicked();
            }
        }
        return isClicked;
    }

    /**
     * Writes the Commercial's visible flag, not its clicked flag, and does nothing when there is
     * no video Commercial.
     */
    public void setAddClickdFlag(boolean flag){
        if(commercial != null){
            commercial.setAddVisible(flag);
        }
    }
}
