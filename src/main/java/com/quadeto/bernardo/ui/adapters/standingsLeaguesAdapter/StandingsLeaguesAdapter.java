/*
 * Builds and binds a RecyclerView list of tournaments grouped under league headers, with
 * advertisement rows placed between the leagues. refreashLSList rebuilds mItemList from a
 * league-to-tournaments map and from the banner list held in MyApplication. getItemViewType maps
 * each row's getTypeItem to a view type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder hands the row to one bind method per type. Tapping a tournament that has
 * standings opens RankingsFragment in R.id.fragment_main and stores the tapped position under
 * "livescoreOrRankingsFirstScreen". Several bind paths cast mContext to MainActivity, so the
 * adapter must be created with one.
 */
package com.quadeto.bernardo.ui.adapters.standingsLeaguesAdapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.commericalmeritum.Commercial;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.dinamicmeritummenu.adapters.Holder;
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
import com.quadeto.bernardo.models.pojo.Tournament;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;
import com.quadeto.bernardo.ui.activities.MainActivity;
import com.quadeto.bernardo.ui.fragments.WebSocialFragment;
import com.quadeto.bernardo.ui.fragments.rankings.LeaguesFragment;
import com.quadeto.bernardo.ui.fragments.rankings.RankingsFragment;
import com.quadeto.bernardo.util.NetworkConnectionUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandingsLeaguesAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Rows in display order. refreashLSList clears and refills it, addItem appends to it, and
     * every position lookup reads it.
     */
    private final List<Item> mItemList = new ArrayList<>();
    private final FragmentManager fragmentManager;
    private final Context mContext;
    /**
     * Found in setupVideoCommercial inside whichever video row's view was last stored in the view
     * field.
     */
    private com.commericalmeritum.bannners.VideoBanner videoBanner;
    /**
     * Shared scratch view, set by onCreateViewHolder and by bindVideoBannerItem.
     * setupVideoCommercial reads it, so bindVideoBannerItem must assign it before calling that
     * method.
     */
    private View view;
    private RecyclerView mRecyclerView;
    /**
     * Copy of the position stored under "livescoreOrRankingsFirstScreen", reloaded in the
     * constructor and on each grid bind.
     */
    private int lastPosition;
    private LinkedHashMap<String, ArrayList<Tournament>> liveScoresLeagues;
    private Fragment fragment;
    private Bundle bundle;
    private LeaguesFragment leaguesFragment;
    private ArrayList<Banner> banners;
    private MyApplication myApp;
    /**
     * Holds only the Commercial from the most recent picture-banner bind.
     */
    private Commercial pictureCommercial = null;
    /**
     * One video Commercial serves every video row. It is built on first bind, reused afterwards,
     * and set back to null when the network is down so the next bind builds it again.
     */
    private Commercial commercial = null;
    /**
     * Stays empty when no "allLinks" entry exists; it is passed to the stream-banner Commercial.
     */
    private String gcmKey = "";
    /**
     * Read once in the constructor. bindGridItem calls getClubIcons on it without a null check, so
     * it must be present before grid rows bind.
     */
    private AllLinks allLinks;

    public StandingsLeaguesAdapter(Context mContext, GridLayoutManager gLayoutManager, FragmentManager fragmentManager, LeaguesFragment leaguesFragment, RecyclerView recyclerView) {

        myApp = MyApplication.getInstance();
        // Restores the last tapped tournament position, if one was stored.
        if (myApp.get("livescoreOrRankingsFirstScreen")!=null) {
            lastPosition = (int) myApp.get("livescoreOrRankingsFirstScreen");
        }

        this.leaguesFragment = leaguesFragment;
        this.mRecyclerView = recyclerView;

        this.mContext = mContext;
        this.fragmentManager = fragmentManager;

        // Snapshot taken at construction; a later change to the "allLinks" entry is not seen here
        // except in bindCommercialItem's click handler.
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        if(allLinks != null) {
            gcmKey = allLinks.getGcmApiKey();
        }
    }


    /**
     * Inflates one layout per view type. Both AdMob types share ad_mob_holder, whose
     * ad_view_holder container is filled only once an ad has loaded.
     */
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Reset so that a type matching no branch reaches the final return with view still null.
        view = null;

        if (viewType == Item.TYPE_HEADER) {

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_scores_header, parent, false);
            return new Holder(view);

        } else if(viewType == Item.TYPE_ITEM) {

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.livescoresleagues_childs, parent, false);
            return new Holder(view);

        } else if(viewType == Item.PICTURE_BANNER) {

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_view, parent, false);
            return new Holder(view);

        }else if(viewType == Item.VIDEO_BANNER) {

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_video_view, parent, false);
            return new Holder(view);

        }else if(viewType == Item.TYPE_AD_MOB_VIDEO_BANNER){

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_mob_holder, parent, false);
            return new Holder(view);

        }else if(viewType == Item.TYPE_AD_MOB_LARGE_BANNER){

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_mob_holder, parent, false);
            return new Holder(view);

        }else if(viewType == Item.TYPE_STREAM_BANNER){
            // The stream banner inflates through mContext, while every other type uses the
            // parent's context.
            view = LayoutInflater.from(mContext).inflate(R.layout.banner_stream, parent, false);
            return new Holder(view);
        }

        return new Holder(view);
    }

    /**
     * Returns the row's own constant when it is one of the seven handled types and -1 otherwise.
     * For example, an AdMobLargeBanner row yields TYPE_AD_MOB_LARGE_BANNER (7).
     */
    @Override
    public int getItemViewType(int position) {

        int viewType = -1;

        if (mItemList.get(position).getTypeItem() == Item.TYPE_HEADER) {
            viewType = Item.TYPE_HEADER;

        }else if (mItemList.get(position).getTypeItem() == Item.TYPE_ITEM) {
            viewType = Item.TYPE_ITEM;

        }else if (mItemList.get(position).getTypeItem() == Item.PICTURE_BANNER) {
            viewType = Item.PICTURE_BANNER;

        }else if (mItemList.get(position).getTypeItem() == Item.VIDEO_BANNER) {
            viewType = Item.VIDEO_BANNER;

        }else if (mItemList.get(position).getTypeItem() == Item.TYPE_AD_MOB_VIDEO_BANNER) {
            viewType = Item.TYPE_AD_MOB_VIDEO_BANNER;

        }else if (mItemList.get(position).getTypeItem() == Item.TYPE_AD_MOB_LARGE_BANNER) {
            viewType = Item.TYPE_AD_MOB_LARGE_BANNER;
        }else if (mItemList.get(position).getTypeItem() == Item.TYPE_STREAM_BANNER) {
            viewType = Item.TYPE_STREAM_BANNER;
        }

        return viewType;
    }

    /**
     * Dispatches on the view type; -1 or any other unlisted type binds nothing.
     */
    @Override
    public void onBindViewHolder(final Holder viewHolder, final int position) {

        int viewType = getItemViewType(position);

        switch (viewType) {
            case Item.TYPE_HEADER:
                bindHeaderItem(viewHolder, position);
                break;
            case Item.TYPE_ITEM:
                bindGridItem(viewHolder, position);
                break;
            case Item.PICTURE_BANNER:
                bindPictureBanner(viewHolder, position);
                break;
            case Item.VIDEO_BANNER:
                bindVideoBannerItem(viewHolder, position);
                break;
            case Item.TYPE_AD_MOB_VIDEO_BANNER:
                bindAdMobVideoItem(viewHolder, position);
                break;
            case Item.TYPE_AD_MOB_LARGE_BANNER:
                bindAdMobLargeItem(viewHolder, position);
                break;
            case Item.TYPE_STREAM_BANNER:
                bindStreamVideo(viewHolder, position);
                break;

        }
    }

    /**
     * Passes the first banner with type "5" on page index "740" to a new Commercial together with
     * the YouTube thumbnail view. If the banner list is empty, the row collapses to zero height;
     * if it is non-empty but has no match, the row is left as inflated.
     */
    private void bindStreamVideo(Holder viewHolder, int position) {

        View view = viewHolder.itemView;

        // Re-read from MyApplication on every bind, which overwrites the banners field that
        // refreashLSList set.
        banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        YouTubeThumbnailView youTubeThumbnailView = (YouTubeThumbnailView) view.findViewById(R.id.stream_youtube);

        if(banners.size()>0){
            for (int b = 0; b < banners.size(); b++) {

                if(banners.get(b).getBannerType().equals("5") && banners.get(b).getAppPageIndex().equals("740")
                        ) {

                    new Commercial(mContext, banners.get(b), youTubeThumbnailView, gcmKey);

                    break;

                }
            }
        }else{

            view.getLayoutParams().height = 0;

        }
    }

    private void bindAdMobLargeItem(Holder viewHolder, int position) {

        final RelativeLayout adViewHolder = (RelativeLayout) viewHolder.itemView.findViewById(R.id.ad_view_holder);

        // The cast holds because only AdMobLargeBanner rows report TYPE_AD_MOB_LARGE_BANNER in the
        // shown types.
        AdMobLargeBanner adMobLargeBanner = (AdMobLargeBanner)mItemList.get(position);

        // A fresh AdView is created on every bind, so rebinding a recycled holder starts a new ad
        // request.
        final  AdView adView = new AdView(mContext);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(adMobLargeBanner.getUnitId());

        // Falls back to a fixed unit id when the row carries none.
        if(adView.getAdUnitId() == null){

            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        }

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.

        adView.loadAd(adRequest);

        // The listener is attached after loadAd has been called. The container keeps its previous
        // content until the new ad loads, and removeAllViews stops a recycled holder from stacking
        // ads.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                adViewHolder.removeAllViews();
                adViewHolder.addView(adView);

            }
        });
    }


    /**
     * Builds a NativeExpressAdView with a fixed unit id and LARGE_BANNER size, set to start its
     * video muted. It is swapped into ad_view_holder only when the ad loads.
     */
    private void bindAdMobVideoItem(Holder viewHolder, int position) {

        final  RelativeLayout adViewHolder = (RelativeLayout) viewHolder.itemView.findViewById(R.id.ad_view_holder);

        final NativeExpressAdView adView =
                new NativeExpressAdView(mContext);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start video ads muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        adView.setVideoOptions(videoOptions);

        // Retrieve the video controller of the ad view.
        final VideoController mVideoController = adView.getVideoController();

        // These lifecycle callbacks only log the end of playback.
        mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                Log.d("mobile_ADS", "Video playback is finished.");
                super.onVideoEnd();
            }
        });
        // Unlike the large-banner path, this listener is registered before loadAd, so the load
        // callback cannot be missed.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                adViewHolder.removeAllViews();
                adViewHolder.addView(adView);

                // Logs whether the loaded ad holds a video asset; display is the same either way.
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
     * On the first bind this creates the shared video Commercial. Later binds only call
     * refresh(Util.stopPosition), and only when the ad reports a click, then clear that flag.
     */
    private void bindVideoBannerItem(Holder viewHolder, int position) {

        // Stores the view in the field because setupVideoCommercial finds video_banner through it.
        view = viewHolder.itemView;


        if (commercial!= null) {
            if (getAddClickedFlag()) {

                commercial.refresh(Util.stopPosition);
                setAddClickdFlag(false);
            }
        }else{

            setupVideoCommercial();

        }

        // With no network the Commercial is dropped, so the next bind runs setupVideoCommercial
        // again.
        if (!NetworkConnectionUtil.isNetworkConnected(mContext)) {
            commercial =null;

        }
    }

    /**
     * Uses the first banner on page "740" with type "2" to build a Commercial wired to
     * MainActivity's openWeb and mainActivity and to the RecyclerView, then calls loadData(1). An
     * empty banner list collapses the row to zero height.
     */
    private void setupVideoCommercial() {


        videoBanner = (com.commericalmeritum.bannners.VideoBanner) view.findViewById(R.id.video_banner);
        ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        if (banners.size() >0) {
            for (int b = 0; b < banners.size(); b++) {
                if (banners.get(b).getAppPageIndex().equals("740") && banners.get(b).getBannerType().equals("2")) {

                    commercial = new Commercial(mContext, banners.get(b), videoBanner, ((MainActivity) mContext).openWeb, mRecyclerView,  ((MainActivity) mContext).mainActivity, 0);
                    commercial.loadData(1);
                    break;
                }
            }
        }else{
            view.getLayoutParams().height = 0;
        }


    }

    /**
     * Returns the Commercial's isAddClicked result, or false when no Commercial exists.
     */
    public boolean getAddClickedFlag() {
        if (commercial != null && commercial.isAddClicked()) {

            if(commercial.isAddClicked()) {

                return commercial.isAddClicked();
            }
        }

        return false;
    }

    /**
     * Forwards the value to setAddVisible; it does nothing before the video Commercial exists.
     */
    public void setAddClickdFlag(boolean cVisible) {
        if (commercial != null) {
            commercial.setAddVisible(cVisible);
        }
    }

    /**
     * Creates a new Commercial on every bind, and only the latest is kept in pictureCommercial.
     * mContext must be a MainActivity.
     */
    private void bindPictureBanner(Holder viewHolder, int position) {

        View view = viewHolder.itemView;

        com.commericalmeritum.bannners.PictureBanner pictureBannerView = (com.commericalmeritum.bannners.PictureBanner) view.findViewById(R.id.banner_picture);

        // The row's own Banner object supplies the data; the view is the row's banner_picture
        // widget.
        PictureBanner pictureBanner =(PictureBanner)mItemList.get(position);

        pictureCommercial = new Commercial(mContext, pictureBanner.banner, pictureBannerView, ((MainActivity)mContext).openWeb);
        pictureCommercial.loadData(5);

    }

    /**
     * Loads an image into the commercial ImageView and sets a click handler that opens the store
     * URL.
     */
    private void bindCommercialItem(Holder viewHolder, int position) {
        View view = viewHolder.itemView;

        final ImageView imageView = (ImageView) view.findViewById(R.id.commercial);
        Glide.with(mContext)
                .load("")
                .crossFade()
                .into(imageView);


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The links are read at click time rather than taken from the allLinks field.
                AllLinks links = (AllLinks)MyApplication.getInstance().get("allLinks");
                openWeb(links.getStoreURL(), mContext);
            }
        });

    }

    /**
     * On API level N (24) and above, this opens the link in a Custom Tab with the main_color_red
     * toolbar and a slide-in animation, and marks MainActivity.openedWebTab. Below that level, it
     * replaces R.id.fragment_main with a WebSocialFragment whose "link" argument holds the URL,
     * adds it to the back stack, and closes the drawer 100 ms later.
     */
    public void openWeb(String link, Context context){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ((MainActivity) mContext).openedWebTab = true;
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_color_red));
            builder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(context, Uri.parse(link));
        }else {
            bundle = new Bundle();
            fragment =new WebSocialFragment();
            bundle.putString("link", link);
            fragment.setArguments(bundle);
            fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) mContext).closeDrawer(null, null);
                }
            }, 100);
        }
    }

    private void bindGridItem(Holder viewHolder, final int position) {

        View view = viewHolder.itemView;
        final ChildItemR item = (ChildItemR)mItemList.get(position);

        RelativeLayout relativeLayout = (RelativeLayout)view.findViewById(R.id.relative_login_mail);
        ImageView ivLogo = (ImageView)view.findViewById(R.id.iv_livescoresleagues);
        ImageView ndArrow = (ImageView)view.findViewById(R.id.iv_nd_arrow);
        TextView textView = (TextView) view.findViewById(R.id.tv_livescoresleagues);

        // An icon URL is built only when the club-icon setting is "2" or "3"; otherwise path stays
        // empty. For tournament UID 42 with ts "17", the URL ends in "42.png?pic=17".
        String path = "";
        if (allLinks.getClubIcons().equals("2")
                || allLinks.getClubIcons().equals("3")) {
            path = "http://icons.example/esports/gfx/app_icons/tournaments_unique/"
                    + String.valueOf(item.getTourObject().getTourUID()) + ".png" +"?pic=" + item.getTourObject().getTs();
        }

        // The signature uses the same ts as the URL, so a changed ts gives a new cache key and the
        // icon is fetched again instead of served from the disk cache.
        Glide.with(mContext)
                .load(path)
                .error(R.drawable.icon_trophy)
                .placeholder(R.drawable.icon_trophy)
                .signature(new StringSignature(item.getTourObject().getTs() ))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivLogo);

        // The arrow is sized to 5% of the "sWidth" value stored in MyApplication, which must be
        // set. For example, sWidth 1080 gives 54.0, cast to a 54 x 54 pixel target.
        Glide.with(mContext)
                .load(R.drawable.arrow_list)
                .override((int) (( (int) MyApplication.getInstance().get("sWidth")) * 0.05), (int) (( (int) MyApplication.getInstance().get("sWidth")) * 0.05))
                .into(ndArrow);

        // Set League name.
        textView.setText(item.getTourObject().getTournamentName());

        // Keeps lastPosition in step with any position stored by an earlier tap.
        if (myApp.get("livescoreOrRankingsFirstScreen")!=null) {
            lastPosition = (int) myApp.get("livescoreOrRankingsFirstScreen");
        }


        // Only tournaments with at least one standings entry navigate. Both branches set alpha,
        // arrow visibility and text color, so a recycled holder never keeps the look of its
        // previous row.
        if (item.getTourObject().getStandings().size()>0) {

            // Click on a tournament and navigate to RankingsFragment
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Put tournament object to bundle.
                    bundle = new Bundle();
                    // position is the adapter position captured at bind time and is stored so the
                    // constructor and later binds can restore it.
                    myApp.set("livescoreOrRankingsFirstScreen", position);
                    // The tournament itself travels to RankingsFragment as a Serializable under
                    // "Standings".
                    bundle.putSerializable("Standings", item.getTourObject());
                    fragment = new RankingsFragment();
                    fragment.setArguments(bundle);
                    // Navigate to RankingsFragment
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                            .replace(R.id.fragment_main, fragment).addToBackStack(null).commit();

                }
            });

            ndArrow.setVisibility(View.VISIBLE);
            ivLogo.setAlpha(1.0f);
            textView.setAlpha(1.0f);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.main_white_color));
        } else{
            textView.setAlpha(0.6f);
            ivLogo.setAlpha(0.6f);
            ndArrow.setVisibility(View.INVISIBLE);
            textView.setTextColor(Color.parseColor("#99ffffff"));

            // Rows without standings are made non-clickable, so a listener left on a recycled view
            // does not fire.
            view.setClickable(false);
        }
    }

    private void bindHeaderItem(Holder viewHolder, int position) {
        View view = viewHolder.itemView;
        HeaderItemR headerItem = (HeaderItemR)mItemList.get(position);
        TextView textView = (TextView) view.findViewById(R.id.liveSHeader);
        textView.setText(headerItem.getHeaderText());
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public void addItem(Item item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Returns the type constant at a position, or TYPE_HEADER for a position past the end.
     * refreashLSList uses it to inspect the row it appended last.
     */
    public int getItem(int position) {

        if (position > mItemList.size()-1 ) {
            return Item.TYPE_HEADER;
        }

        return mItemList.get(position).getTypeItem();
    }

    /**
     * Rebuilds the whole list. For each league in map order, it appends the banner rows positioned
     * at that league's index, then any AdMob row, then the league header, then one row per
     * tournament. notifyDataSetChanged runs once at the end.
     */
    public void refreashLSList(LinkedHashMap<String, ArrayList<Tournament>> list) {

        String GoogleAdMobStatus="";

        mItemList.clear();

        liveScoresLeagues = list;

        // Get banners list.
        banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);

        // Copies the keys in LinkedHashMap insertion order, so li is the league's display index.
        List<String> leagueNames = new ArrayList<>();  // We insert only the names, is for counting.

        //Update UI.
        if (liveScoresLeagues.isEmpty()) {
            // An empty map reports an error to the fragment; the list stays cleared and is still
            // redrawn below.
            leaguesFragment.noListErr();
        } else {
            for (String leagueName : liveScoresLeagues.keySet()) {
                leagueNames.add(leagueName);
            }


            // Leagues names.
            for (int li = 0; li < leagueNames.size(); li++) {

                // Scans every entry to find the one whose key matches league li. Keys are unique,
                // so exactly one entry matches on each pass.
                for (Map.Entry<String, ArrayList<Tournament>> entry : liveScoresLeagues.entrySet()) {

                    if (entry.getKey().equals(leagueNames.get(li))) {

                        ArrayList<Tournament> childs = entry.getValue();

                        // Each banner on page "740" whose position equals li is placed before that
                        // league's header. For example, a type "1" banner with position "2"
                        // becomes a picture row just ahead of the third header. Position "0" never
                        // qualifies, and parseInt runs only after the page and type checks pass.
                        for (int b = 0; b < banners.size(); b++) {

                            // After the loop, the value left here is the AdMob status of the last
                            // banner in the list.
                            GoogleAdMobStatus = banners.get(b).getGoogleAdMobStatus();


                            if (banners.get(b).getAppPageIndex().equals("740")
                                    && banners.get(b).getBannerType().equals("1")
                                    &&  li == Integer.parseInt(banners.get(b).getPosition())
                                    && !banners.get(b).getPosition().equals("0")) {

                                mItemList.add(new PictureBanner(banners.get(b)));

                            }

                            if(banners.get(b).getAppPageIndex().equals("740")
                                    && banners.get(b).getBannerType().equals("2")
                                    && li == Integer.parseInt(banners.get(b).getPosition())
                                    && !banners.get(b).getPosition().equals("0")){

                                mItemList.add(new VideoBanner(banners.get(b)));
                            }
                            if(banners.get(b).getAppPageIndex().equals("740")
                                    && banners.get(b).getBannerType().equals("5")
                                    && li == Integer.parseInt(banners.get(b).getPosition())
                                    && !banners.get(b).getPosition().equals("0")){

                                mItemList.add(new StreamBanner());
                            }
                        }

                        if(banners!= null){

                            if ( banners.size() > 0 ) {

                                // When that status is "1", an AdMob row goes before leagues 1, 3,
                                // 5 and 8, each with its own unit id. When li is at least 1,
                                // league 0's header was already appended, so getItemCount()-1 is a
                                // valid index.
                                if(GoogleAdMobStatus.equals("1")) {

                                    if ( li == 1 ) {

                                        // League 1 gets no AdMob video row when a video or stream
                                        // banner was just appended, so those two ads are never
                                        // adjacent.
                                        if (getItem(getItemCount()-1) != Item.VIDEO_BANNER &&   getItem(getItemCount()-1) !=Item.TYPE_STREAM_BANNER) {
                                            mItemList.add(new AdMobVideoBanner());
                                        }


                                    }else if (li == 3) {

                                        // Leagues 3, 5 and 8 skip their large AdMob banner only
                                        // when a picture banner was appended just before.
                                        if (getItem(getItemCount()-1) != Item.PICTURE_BANNER ) {
                                            mItemList.add(new AdMobLargeBanner("ca-app-pub-0000000000000000/0000000002"));

                                        }
                                    }
                                    else if (li == 5) {

                                        if (getItem(getItemCount()-1) != Item.PICTURE_BANNER) {
                                            mItemList.add(new AdMobLargeBanner("ca-app-pub-0000000000000000/0000000003"));
                                        }
                                    }
                                    else if (li == 8) {

                                        if (getItem(getItemCount()-1) != Item.PICTURE_BANNER) {

                                            mItemList.add(new AdMobLargeBanner("ca-app-pub-0000000000000000/0000000004"));
                                        }
                                    }
                                }
                            }
                        }


                        // The header is appended after any ad rows, so the ads sit above the
                        // league they precede.
                        mItemList.add(new HeaderItemR(leagueNames.get(li)));
                        fillChildData(childs);

                    }
                }
            }


        }

        notifyDataSetChanged();
    }

    /**
     * Appends one ChildItemR per tournament, in list order, after the league header just added.
     */
    private void fillChildData(ArrayList<Tournament> tournaments) {

        for(Tournament tournament: tournaments){
            if(mItemList!=null){
                mItemList.add(new ChildItemR(tournament, 0));
            }
        }

    }


}
