/*
 * Builds a RecyclerView list of live-score leagues grouped under section headers, with picture,
 * video, stream and AdMob ad rows placed between sections according to banner data kept in the
 * MyApplication map. refreashList flattens a LinkedHashMap of section name to tournaments into
 * mItemList; getItemViewType and onCreateViewHolder pick a layout from each item's type, and
 * onBindViewHolder hands each row to a per-type bind method. Tapping a league row that has games
 * slides it left, shows a loading indicator and downloads a gzipped schedule on a background
 * thread; on success LiveScoresDetailsFragment replaces fragment_main, otherwise noDataAvailable
 * slides the row back and shakes it. The rowClicked flag is set by the click handler and cleared
 * in the task's onPostExecute, so this path starts only one download at a time.
 */
package com.quadeto.bernardo.ui.adapters.liveScoresAdapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
import com.quadeto.bernardo.models.parsers.ParseLiveScores;
import com.quadeto.bernardo.models.pojo.AllLinks;
import com.quadeto.bernardo.models.pojo.Tournament;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;
import com.quadeto.bernardo.ui.activities.MainActivity;
import com.quadeto.bernardo.ui.adapters.overallScoreAdapter.Holder;
import com.quadeto.bernardo.ui.fragments.WebSocialFragment;
import com.quadeto.bernardo.ui.fragments.livescores.LiveScoresDetailsFragment;
import com.quadeto.bernardo.ui.fragments.livescores.LiveScoresFragment;
import com.quadeto.bernardo.util.ImagesUtil;
import com.quadeto.bernardo.util.NetworkConnectionUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Adapter over one flat list of Item subclasses (headers, league children and banner rows) whose
 * order is the display order; adapter positions index straight into mItemList.
 */
public class LiveScoresAdapter extends RecyclerView.Adapter<Holder> {
    /**
     * Cleared and refilled by refreashList and appended to by addItem; every bind method casts the
     * entry at its position to the subclass that matches its type.
     */
    private final List<Item> mItemList = new ArrayList<>();
    private final Context mContext;
    private final FragmentManager fragmentManager;
    /**
     * Replaced with a new Commercial on every picture-banner bind that finds a matching banner.
     */
    private Commercial pictureCommercial = null;
    /**
     * Video commercial, built once by setupVideoCommercial and reused on later binds until
     * bindVideoBannerItem clears it while the device is offline.
     */
    private Commercial commercial = null;
    /**
     * Built only on the first stream-banner bind that finds a type "5" banner; later binds keep
     * the same object.
     */
    private com.commericalmeritum.Commercial streamCommercial;
    private LiveScoresFragment liveScoresFragment;
    private int youtubeCounter = 0;
    private boolean rowAnimated = false;
    /**
     * True from the moment a league download starts until its onPostExecute runs; while true, a
     * tap skips the slide animation and the download.
     */
    private boolean rowClicked = false;
    /**
     * Stays empty unless the allLinks entry exists when the adapter is constructed; it is passed
     * to the stream Commercial.
     */
    private String gcmKey="";
    private LinkedHashMap<String,ArrayList<Tournament>> liveScoresLeagues;
    private MyApplication myApp=MyApplication.getInstance();
    /**
     * Holds the most recently inflated or bound row; setupVideoCommercial looks up its VideoBanner
     * through this field, so the field must point at a video-banner row before that call.
     */
    private View view;
    private com.commericalmeritum.bannners.VideoBanner videoBanner;
    private ArrayList<Banner> banners;
    private RecyclerView mRecyclerView;
    private int lastPosition;
    /**
     * bundle and fragment are shared between openWeb and the download result handler; each call
     * overwrites whatever the previous one left here.
     */
    private Bundle bundle;
    private Fragment fragment;
    private AllLinks allLinks;

    /**
     * Reads the saved first-screen position and the allLinks object from the MyApplication map;
     * the GridLayoutManager argument is not stored.
     */
    public LiveScoresAdapter(Context context, GridLayoutManager gridLayoutManager, FragmentManager childFragmentManager, LiveScoresFragment liveScoresFragment, RecyclerView mRecyclerView) {
        super();
        // The null check is needed because casting a missing (null) value to int would unbox null
        // and throw a NullPointerException.
        if(myApp.get("livescoreOrRankingsFirstScreen")!=null)
            lastPosition = (int) myApp.get("livescoreOrRankingsFirstScreen");
        this.liveScoresFragment=liveScoresFragment;
        mContext = context;
        this.mRecyclerView=mRecyclerView;
        fragmentManager = childFragmentManager;
        allLinks= (AllLinks) MyApplication.getInstance().get("allLinks");
        if(allLinks!=null)
            gcmKey=allLinks.getGcmApiKey();
    }

    /**
     * True when the item at pos has TYPE_HEADER; a pos outside the list throws
     * IndexOutOfBoundsException from the list.
     */
    private boolean isHeaderType(int pos) {
        return mItemList.get(pos).getTypeItem() == Item.TYPE_HEADER;
    }

    /**
     * Inflates the layout for the view type and keeps it in the view field; both AdMob types share
     * ad_mob_holder, whose RelativeLayout is filled with an ad view only later at bind time.
     */
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==Item.TYPE_HEADER){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_scores_header, parent, false);
        }else if(viewType==Item.TYPE_ITEM){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.livescoresleagues_childs, parent, false);
        }else if(viewType==Item.CLUB_COMMERCIAL){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_commercial, parent, false);
        }else if(viewType==Item.PICTURE_BANNER){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_view, parent, false);
        }else if(viewType==Item.VIDEO_BANNER){
            view = LayoutInflater.from(mContext).inflate(R.layout.banner_video_view, parent, false);
            // Called here because setupVideoCommercial reads the view field that was assigned on
            // the previous line.
            setupVideoCommercial();
        }else if(viewType==Item.TYPE_STREAM_BANNER){
            view = LayoutInflater.from(mContext).inflate(R.layout.banner_stream, parent, false);
        }else if(viewType==Item.TYPE_AD_MOB_LARGE_BANNER){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_mob_holder, parent, false);
        }else if(viewType==Item.TYPE_AD_MOB_VIDEO_BANNER){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_mob_holder, parent, false);
        }
        return new Holder(view);
    }

    @Override
    public int getItemViewType(int position) {
        if (mItemList.get(position).getTypeItem() == Item.TYPE_HEADER) {
            return Item.TYPE_HEADER;
        } else if (mItemList.get(position).getTypeItem() == Item.TYPE_ITEM) {
            return Item.TYPE_ITEM;
        } else if (mItemList.get(position).getTypeItem() == Item.VIDEO_BANNER) {
            return Item.VIDEO_BANNER;
        } else if (mItemList.get(position).getTypeItem() == Item.PICTURE_BANNER) {
            return Item.PICTURE_BANNER;
        } else if (mItemList.get(position).getTypeItem() == Item.CLUB_COMMERCIAL) {
            return Item.CLUB_COMMERCIAL;
        } else if (mItemList.get(position).getTypeItem() == Item.TYPE_AD_MOB_LARGE_BANNER) {
            return Item.TYPE_AD_MOB_LARGE_BANNER;
        } else if (mItemList.get(position).getTypeItem() == Item.TYPE_AD_MOB_VIDEO_BANNER) {
            return Item.TYPE_AD_MOB_VIDEO_BANNER;
        } else if (mItemList.get(position).getTypeItem() == Item.TYPE_STREAM_BANNER) {
            return Item.TYPE_STREAM_BANNER;
        }
        return -1;
    }
    @Override
    public void onBindViewHolder(final Holder holder, final int pos) {
            switch (getItemViewType(pos)) {
                case Item.TYPE_HEADER:
                    bindHeaderItem(holder, pos);
                    // Each header bind overwrites this entry, so the map keeps the holder of the
                    // header bound most recently.
                    MyApplication.getInstance().set(SingletoneMapKeys.homeScreenAdapHolder,holder);
                    break;
                case Item.TYPE_ITEM:
                    bindGridItem(holder, pos);
                    break;
                case Item.CLUB_COMMERCIAL:
                    bindCommercialItem(holder,pos);
                    break;
                case Item.VIDEO_BANNER:
                    bindVideoBannerItem(holder,pos);
                    break;
                case Item.PICTURE_BANNER:
                    bindPictureBanner(holder,pos);
                    break;
                case Item.TYPE_AD_MOB_VIDEO_BANNER:
                    bindAdMobVideoItem(holder,pos);
                    break;
                case Item.TYPE_AD_MOB_LARGE_BANNER:
                    bindAdMobLargeItem(holder,pos);
                    break;
                case Item.TYPE_STREAM_BANNER:
                    bindStreamVideo(holder,pos);
                    break;
            }
    }

    /**
     * Reloads the banner list from the MyApplication map on every bind; the first banner of type
     * "5" on page "50" creates streamCommercial once with the row's YouTube thumbnail view and
     * then returns.
     */
    private void bindStreamVideo(Holder holder, int pos) {
        final View streamBanner=holder.itemView;

        banners= (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        final YouTubeThumbnailView youTubeView = (YouTubeThumbnailView) streamBanner.findViewById(R.id.stream_youtube);

        if(banners.size()>0){
            for(int i=0;i<banners.size();i++){
                if(banners.get(i).getBannerType().equals("5")&&banners.get(i).getAppPageIndex().equals("50")){
                    if(streamCommercial==null)
                        streamCommercial=new Commercial(mContext,banners.get(i),youTubeView,gcmKey);
                    return;
                }
            }
        }else{
            // An empty banner list collapses the row to zero height; a non-empty list with no
            // matching banner leaves the row height unchanged.
            streamBanner.getLayoutParams().height=0;
        }

    }

    //Ads
    //region Admob
    private void bindAdMobLargeItem(Holder holder, int pos) {

        RelativeLayout adViewHolder= (RelativeLayout) holder.itemView.findViewById(R.id.ad_view_holder);

        AdMobLargeBanner adMobLargeBanner= (AdMobLargeBanner) mItemList.get(pos);
        final AdView mAdView = new AdView(mContext);
        mAdView.setAdSize(AdSize.LARGE_BANNER);
        mAdView.setAdUnitId(adMobLargeBanner.getUnitId());
        if(mAdView.getAdUnitId()==null)
            mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Clearing the container first stops a recycled holder from stacking the new ad
                // under an older one; the old ad stays visible until the new one has loaded.
                adViewHolder.removeAllViews();
                adViewHolder.addView(mAdView);

            }
        });

    }

    /**
     * Builds a NativeExpressAdView with a fixed unit id whose video starts muted; its listener is
     * attached before loadAd, and the video callbacks only write log lines.
     */
    private void bindAdMobVideoItem(Holder holder, int pos) {

        RelativeLayout adViewHolder= (RelativeLayout) holder.itemView.findViewById(R.id.ad_view_holder);
        final NativeExpressAdView adView = new NativeExpressAdView(mContext);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        AdRequest adRequest = new AdRequest.Builder().build();
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        adView.setVideoOptions(videoOptions);
        // The controller is taken before loading so onAdLoaded can ask it whether the received ad
        // contains video.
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
                if (mVideoController.hasVideoContent()) {
                    Log.d("mobile_ADS", "Received an ad that contains a video asset.");
                } else {
                    Log.d("mobile_ADS", "Received an ad that does not contain a video asset.");
                }
            }
        });
        adView.loadAd(adRequest);
    }
    //endregion
    //Ads

    private void bindVideoBannerItem(Holder holder, int pos) {

        // The bound row is written to the view field because setupVideoCommercial finds its
        // VideoBanner through that field.
        view = holder.itemView;

        if (commercial != null) {
            // An existing commercial is refreshed from Util.stopPosition only when it reports
            // isAddClicked, and the flag is then cleared through setAddVisible; otherwise the row
            // is left as it is.
            if (getAddClickedFlag()) {
                commercial.refresh(Util.stopPosition);
                setAddClickdFlag(false);
            }
        }else{
            setupVideoCommercial();
        }
        //if no connection destroy commercial object
        if(!NetworkConnectionUtil.isNetworkConnected(mContext))
            commercial=null;

    }

    /**
     * Uses the first banner on page "50" with type "2" to build the video Commercial, passing
     * MainActivity members, so mContext must be a MainActivity or the cast throws
     * ClassCastException; loadData(1) starts loading.
     */
    private void setupVideoCommercial() {
        videoBanner= (com.commericalmeritum.bannners.VideoBanner) view.findViewById(R.id.video_banner);

        ArrayList<Banner> banners= (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        if(banners.size()>0){
            for(int i=0;i<banners.size();i++){
                if(banners.get(i).getAppPageIndex().equals("50")&&banners.get(i).getBannerType().equals("2")){
                    commercial=new Commercial(mContext,banners.get(i),videoBanner,((MainActivity)mContext).openWeb,mRecyclerView,((MainActivity)mContext).mainActivity,0);
                    commercial.loadData(1);
                    return;
                }
            }
        }else{
            // With no banners at all, the row collapses to zero height instead of showing an empty
            // player.
            view.getLayoutParams().height=0;
        }

    }

    /**
     * Returns the commercial's isAddClicked value, and false when no video commercial exists.
     */
    public boolean getAddClickedFlag(){
        if(commercial!=null)
            if(commercial.isAddClicked())
                return commercial.isAddClicked();
            else
                return false;
        else
            return false;
    }
    /**
     * Forwards the value to the commercial's setAddVisible; does nothing while there is no video
     * commercial.
     */
    public void setAddClickdFlag(boolean falg){
        if(commercial!=null)
            commercial.setAddVisible(falg);
    }

    /**
     * Builds the picture Commercial from the first matching type "1" banner and calls loadData(5);
     * the cast of mContext to MainActivity requires the adapter to live inside that activity.
     */
    private void bindPictureBanner(Holder holder, int pos) {
        final View pictureBanner = holder.itemView;
        ArrayList<Banner> banners= (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        com.commericalmeritum.bannners.PictureBanner picture =  (com.commericalmeritum.bannners.PictureBanner) pictureBanner.findViewById(R.id.banner_picture);

        if(banners.size()>0){
            for(int i=0;i<banners.size();i++){
                // Matches page index "50" here, and skips any banner whose position is "0". A new
                // commercial is built on every bind, and only the first match is used.
                if(banners.get(i).getAppPageIndex().equals("50")&&!banners.get(i).getPosition().equals("0")){
                    if(banners.get(i).getBannerType().equals("1")){
                        pictureCommercial=new Commercial(mContext,banners.get(i),picture,((MainActivity)mContext).openWeb);
                        pictureCommercial.loadData(5);
                        break;
                    }
                }
            }
        }else{
            // An empty banner list collapses this row to zero height.
            pictureBanner.getLayoutParams().height=0;
        }

    }

    /**
     * On API 24 (N) and later, marks MainActivity.openedWebTab and launches the link in a Custom
     * Tab with the app's red toolbar and a slide-in animation; on older APIs it shows
     * WebSocialFragment with the link as the "link" argument instead.
     */
    public void openWeb(String link, final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ((MainActivity)mContext).openedWebTab=true;
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

            // modify toolbar color
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_color_red));
            // modify start animation
            builder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);

            CustomTabsIntent customTabsIntent = builder.build();
            // and launch the desired Url with CustomTabsIntent.launchUrl()
            customTabsIntent.launchUrl(context, Uri.parse(link));
        } else {
            // Shares the fragment field with downloadData; downloadData keeps its own bundle.
            bundle=new Bundle();
            fragment=new WebSocialFragment();

            bundle.putString("link",link);
            fragment.setArguments(bundle);
            // The replacement goes on the back stack, so Back returns to the league list.
            fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment)
                    .addToBackStack(null)
                    .commit();

            // The Handler binds to the calling thread's looper, which is the main thread for click
            // handlers, and closes the drawer 100 ms after the transaction is committed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity)mContext).closeDrawer(null,null);

                }
            },100);

        }
    }

    /**
     * The row's click opens the store URL, read from the allLinks map entry at click time rather
     * than from the allLinks field.
     */
    private void bindCommercialItem(Holder holder, int pos) {
        View commercial=holder.itemView;
        ImageView commercialImage= (ImageView) commercial.findViewById(R.id.commercial);
        String url="";

        Glide.with(mContext).load(url).crossFade().into(commercialImage);

        commercial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWeb(((AllLinks)MyApplication.getInstance().get("allLinks")).getStoreURL(),mContext);
            }
        });

    }

    /**
     * Binds one league row from a ChildItemLS, enabling taps only when the tournament has at least
     * one game.
     */
    private void bindGridItem(final Holder holder, final int pos) {
        final View view = holder.itemView;
        final ChildItemLS model = (ChildItemLS) mItemList.get(pos);


        final ImageView leagueIcon = (ImageView) view.findViewById(R.id.iv_livescoresleagues);
        final ImageView arrows = (ImageView) view.findViewById(R.id.iv_nd_arrow);
        final TextView leagueTitle = (TextView) view.findViewById(R.id.tv_livescoresleagues);
        final RelativeLayout leagueRow= (RelativeLayout) view.findViewById(R.id.row);
        final AVLoadingIndicatorView animation= (AVLoadingIndicatorView) view.findViewById(R.id.animation);
        //image icon url
        String leagueIconUrl="";
        // A remote icon URL is built only when clubIcons is "2" or "3"; it combines the tournament
        // UID with its ts value as a query parameter.
        if(allLinks.getClubIcons().equals("2")||allLinks.getClubIcons().equals("3")){
            String picFilePath="http://www.scores-host.example/esports/gfx/app_icons/tournaments_unique/";
            leagueIconUrl=picFilePath+String.valueOf(model.getTourObject().getTourUID())+".png?pic="+model.getTourObject().getTs();
        }

        // Using ts as the Glide signature means a changed ts gives a new cache key, so a new icon
        // is fetched even though SOURCE caching keeps the original bytes on disk.
        Glide.with(mContext).load(leagueIconUrl).placeholder(R.drawable.icon_trophy).signature(new StringSignature(model.getTourObject().getTs())).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(leagueIcon);

        // The arrow is drawn as a square of 5% of the screen width; with sWidth 1080 that is 1080
        // * 0.05 = 54.0, truncated to 54 px.
        double arrowSizeRatio=0.05;


        Glide.with(mContext).load(R.drawable.arrow_list).override((int) (((int)MyApplication.getInstance().get("sWidth"))*arrowSizeRatio),
                (int) (((int)MyApplication.getInstance().get("sWidth"))*arrowSizeRatio)).into(arrows);
        leagueTitle.setText(model.getTourObject().getTournamentName());

        if(myApp.get("livescoreOrRankingsFirstScreen")!=null){
            int lastPosition= (int) myApp.get("livescoreOrRankingsFirstScreen");
        }

        // Rows with no games are dimmed to 20% alpha with the arrow hidden and made non-clickable;
        // the else branch sets alpha, arrow visibility and text color again because recycled
        // holders can arrive with the dimmed state.
        if(model.getTourObject().getGameCount()==0){
            leagueIcon.setAlpha(.20f);
            arrows.setVisibility(View.INVISIBLE);
            leagueTitle.setTextColor(Color.parseColor("#30c7c7c7"));
            view.setClickable(false);

        }else{
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saves the tapped position under the shared key; refreashList resets it to 0.
                    myApp.set("livescoreOrRankingsFirstScreen",pos);
                    //disable click
                    view.setEnabled(false);
                    try {
                        if(!rowClicked){
                            rowClicked=true;
                            // Slides the row left by movePx pixels over 200 ms; fillAfter keeps it
                            // shifted until noDataAvailable slides it back or the details fragment
                            // replaces the list.
                            TranslateAnimation animation1 = new TranslateAnimation(0, -ImagesUtil.movePx(mContext),
                                    0,  0);
                            animation1.setDuration(200);
                            animation1.setFillAfter(true);
                            leagueRow.startAnimation(animation1);
                            animation.setVisibility(View.VISIBLE);
                            // The schedule file name is built from the tournament UID, and the
                            // same row, indicator and model are handed through so the result
                            // handler can restore them.
                            downloadData("https://www.scores-host.example/esports/content/schedule1/schedule_"+model.getTourObject().getTourUID()+".gz",model,leagueRow,animation,view);
                            rowAnimated=true;
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            arrows.setVisibility(View.VISIBLE);
            leagueIcon.setAlpha(1f);
            leagueTitle.setTextColor(ContextCompat.getColor(mContext,R.color.main_white_color));
        }
    }

    /**
     * Slides the row from -movePx back to 0 over 300 ms and hides the indicator, then shakes it
     * with four 100 ms moves posted at 300, 400, 500 and 600 ms, so each move starts as the
     * previous one ends.
     */
    public void noDataAvailable(final RelativeLayout leagueRow, AVLoadingIndicatorView animation){
        rowAnimated=true;
        TranslateAnimation animation1 = new TranslateAnimation(-ImagesUtil.movePx(mContext), 0,
                0,  0);
        animation1.setDuration(300);
        animation1.setFillAfter(true);
        leagueRow.startAnimation(animation1);
        animation.setVisibility(View.INVISIBLE);

        rowAnimated=false;
        //shake the row to show that no data is available
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TranslateAnimation animation1 = new TranslateAnimation(0, -ImagesUtil.movePxAnim(mContext),
                        0,  0);
                animation1.setDuration(100);
                animation1.setFillAfter(true);
                leagueRow.startAnimation(animation1);
            }
        },300);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TranslateAnimation animation1 = new TranslateAnimation(-ImagesUtil.movePxAnim(mContext), 0,
                        0,  0);
                animation1.setDuration(100);
                animation1.setFillAfter(true);
                leagueRow.startAnimation(animation1);
            }
        },400);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TranslateAnimation animation1 = new TranslateAnimation(0, -ImagesUtil.movePxAnim(mContext),
                        0,  0);
                animation1.setDuration(100);
                animation1.setFillAfter(true);
                leagueRow.startAnimation(animation1);
            }
        },500);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TranslateAnimation animation1 = new TranslateAnimation(-ImagesUtil.movePxAnim(mContext), 0,
                        0,  0);
                animation1.setDuration(100);
                animation1.setFillAfter(true);
                leagueRow.startAnimation(animation1);
            }
        },600);
    }

    /**
     * Downloads and parses a gzipped schedule on AsyncTask.THREAD_POOL_EXECUTOR, so it runs in
     * parallel with other AsyncTasks instead of queuing behind them on the default serial
     * executor.
     */
    private void downloadData(final String mainUrl, final ChildItemLS model, final RelativeLayout leagueRow, final AVLoadingIndicatorView animation, final View row) {
        // The bundle is filled before the task starts and read again in onPostExecute.
        final Bundle bundle=new Bundle();
        bundle.putString("link",mainUrl);
        bundle.putString("league_name",model.getTourObject().getTournamentName());
        bundle.putString("league_id",String.valueOf(model.getTourObject().getTourUID()));

        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... voids) {
                // Stays "Error" unless every step succeeds; any exception from connecting, gzip
                // decoding or parsing is swallowed and leads to the no-data animation.
                String returnType = "Error";
                try {
                    URL url = new URL(mainUrl);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    // Reads time out after 10 s and connecting after 15 s, each throwing into the
                    // catch block.
                    urlConnection.setReadTimeout(10000);
                    urlConnection.setConnectTimeout(15000);
                    urlConnection.setRequestMethod("GET");
                    urlConnection.setRequestProperty("http.agent", "Unknown");
                    urlConnection.setDoInput(true);
                    urlConnection.connect();

                    // Lines are appended without their line breaks, so the parser receives the
                    // whole body as one continuous string.
                    StringBuffer sb = new StringBuffer();

                    InputStream is = urlConnection.getInputStream();

                    //decompressing GZip input stream
                    BufferedReader br = new BufferedReader(
                            new InputStreamReader(new GZIPInputStream(is)));
                    String line = "";
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    is.close();
                    br.close();

                    ParseLiveScores parseLiveScores=new ParseLiveScores();
                    // The parser's results are not passed back through the task; the details
                    // fragment receives only the link, league name and league id from the bundle.
                    parseLiveScores.ParseScores(sb);
                    returnType="OK";
                } catch (Exception e) {
                }
                return returnType;
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                // Runs on the main thread. The row takes taps again either way.
                row.setEnabled(true);
                // Compared with equals on the string, so only the exact "OK" set after parsing
                // opens the details screen.
                if(response.equals("OK")){
                    fragment=new LiveScoresDetailsFragment();
                    fragment.setArguments(bundle);
                    // commitAllowingStateLoss lets the transaction go through even if the activity
                    // has already saved its state, where commit would throw IllegalStateException;
                    // such a transaction can be lost if the activity is later restored.
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right,R.anim.exit_to_left).replace(R.id.fragment_main,fragment)
                            .addToBackStack(null)
                            .commitAllowingStateLoss();
                } else {
                    noDataAvailable(leagueRow,animation);
                }
                // Cleared after either branch, so the next tap can start a new download.
                rowClicked=false;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }


    /**
     * Casts the item at pos to HeaderItemLS and shows its header text.
     */
    private void bindHeaderItem(Holder holder, int pos) {
        View headerView = holder.itemView;

        TextView headerTextItem = (TextView) headerView.findViewById(R.id.liveSHeader);
        HeaderItemLS headerModel =(HeaderItemLS) mItemList.get(pos);
        headerTextItem.setText(headerModel.getHeaderText());
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Appends one item and notifies a full data change on every call, including the ad rows that
     * refreashList adds through it.
     */
    public void addItem(Item itemObject) {
        mItemList.add(itemObject);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the list in section order: for section i, banner rows on page "50" whose numeric
     * position equals i (position "0" excluded) come first, then any AdMob row for sections 1, 3,
     * 5 and 8, then the header and the section's tournaments. Example: sections A, B, C, one type
     * "1" banner at "1" and the last banner's AdMob status "1" give header A, A's children,
     * PictureBanner, AdMobVideoBanner, header B, B's children, header C, C's children.
     */
    public void refreashList(LinkedHashMap<String, ArrayList<Tournament>> liveScoreLeagues) {
        mItemList.clear();
        ArrayList<Banner> banners= (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        this.liveScoresLeagues=liveScoreLeagues;

        String googleAdMob;
        // An empty map calls noListErr and leaves the list empty; the resets at the end of the
        // method still run.
        if(liveScoresLeagues.isEmpty())
            liveScoresFragment.noListErr();
        else{
            // The keys are copied into a list so each section can be addressed by its index i,
            // which is compared with banner positions.
            List<String> sectorKeys=new ArrayList<>();
            for(String key:liveScoresLeagues.keySet())
                sectorKeys.add(key);

            for (int i=0;i<sectorKeys.size();i++){
                // Keys are unique, so this scan finds exactly one entry for sector i and keeps the
                // map's insertion order.
                for (Map.Entry<String, ArrayList<Tournament>> entry : liveScoresLeagues.entrySet()) {
                    if(entry.getKey().equals(sectorKeys.get(i))){

                        ArrayList<Tournament> liveScoresObject=entry.getValue();
                        googleAdMob = "";
                        //if page position 50
                        for(int j=0;j<banners.size();j++){

                            // Overwritten for each banner, so after this loop googleAdMob holds
                            // the status of the last banner in the list and stays "" when the list
                            // is empty.
                            googleAdMob=banners.get(j).getGoogleAdMobStatus();

                            //region Static banner
                            if(banners.get(j).getAppPageIndex().equals("50") && banners.get(j).getBannerType().equals("1")){
                                // Integer.parseInt throws NumberFormatException for a non-numeric
                                // position, which aborts the rebuild.
                                if((i==(Integer.parseInt(banners.get(j).getPosition())))&&!banners.get(j).getPosition().equals("0")){
                                    mItemList.add(new PictureBanner(banners.get(j)));
                                }
                            }
                            //endregion

                            //region Video banner
                            else if(banners.get(j).getAppPageIndex().equals("50") && banners.get(j).getBannerType().equals("2")){
                                if((i==(Integer.parseInt(banners.get(j).getPosition())))&&!banners.get(j).getPosition().equals("0")){
                                    mItemList.add(new VideoBanner(banners.get(j)));
                                }
                            }
                            //endregion

                            //region Stream banner
                            else if(banners.get(j).getAppPageIndex().equals("50") && banners.get(j).getBannerType().equals("5")){
                                if((i==(Integer.parseInt(banners.get(j).getPosition())))&&!banners.get(j).getPosition().equals("0")){
                                    mItemList.add(new StreamBanner());
                                }
                            }
                            //endregion

                        }

                        //Add ads
                        if(banners!=null&&banners.size()>0&&googleAdMob.equals("1")){
                            if(i==1){//if video
                                // A video ad is skipped when the row just before it is already a
                                // video or stream banner; for sections 3, 5 and 8 a large ad is
                                // skipped after a picture banner.
                                if(mItemList.get(getItemCount()-1).getTypeItem()!=Item.VIDEO_BANNER&&mItemList.get(getItemCount()-1).getTypeItem()!=Item.TYPE_STREAM_BANNER)
                                    addItem(new AdMobVideoBanner());
                            }else if(i==3){
                                if(mItemList.get(getItemCount()-1).getTypeItem()!=Item.PICTURE_BANNER)
                                    addItem(new AdMobLargeBanner("ca-app-pub-0000000000000000/0000000001"));
                            }else if(i==5){
                                if(mItemList.get(getItemCount()-1).getTypeItem()!=Item.PICTURE_BANNER)
                                    addItem(new AdMobLargeBanner("ca-app-pub-0000000000000000/0000000003"));
                            }else if(i==8){
                                if(mItemList.get(getItemCount()-1).getTypeItem()!=Item.PICTURE_BANNER)
                                    addItem(new AdMobLargeBanner("ca-app-pub-0000000000000000/0000000004"));
                            }
                        }//Add ads

                        // The header comes after the banners, so a banner at position i sits
                        // between section i-1's tournaments and section i's header.
                        mItemList.add(new HeaderItemLS(sectorKeys.get(i)));
                        fillChildData(liveScoresObject);
                    }
                }
            }
        }
        // Resets the saved first-screen position and the video stop position so a rebuilt list
        // starts from the top.
        myApp.set("livescoreOrRankingsFirstScreen",0);
        Util.stopPosition=0;
        // Sets the existing video commercial's setAddVisible to true before the final notify; it
        // has no effect while there is no commercial.
        setAddClickdFlag(true);
        notifyDataSetChanged();

    }

    /**
     * Adds one ChildItemLS per tournament, in the list's order, directly after the section header.
     */
    private void fillChildData(ArrayList<Tournament> liveScoresObject) {
        for (Tournament tournament:liveScoresObject) {
            if (mItemList != null) {
                mItemList.add(new ChildItemLS(tournament,0));
            }
        }
    }

    /**
     * Returns the item type at position, and TYPE_HEADER for any position past the end; a negative
     * position still throws from the list.
     */
    public int getItem(int position) {
        if(position>mItemList.size()-1){
            return Item.TYPE_HEADER;
        }
        return mItemList.get(position).getTypeItem();
    }
}
