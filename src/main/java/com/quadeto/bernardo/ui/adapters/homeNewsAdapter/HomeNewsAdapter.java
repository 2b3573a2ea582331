package com.quadeto.bernardo.ui.adapters.homeNewsAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.commericalmeritum.Commercial;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AllLinks;
import com.quadeto.bernardo.models.pojo.HomeScreenNews;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;
import com.quadeto.bernardo.ui.activities.MainActivity;
import com.quadeto.bernardo.ui.activities.YouTubeActivity;
import com.quadeto.bernardo.ui.adapters.Holder;
import com.quadeto.bernardo.ui.fragments.HomeScreenDetailsFragment;
import com.quadeto.bernardo.ui.fragments.WebSocialFragment;
import com.quadeto.bernardo.util.ImagesUtil;
import com.quadeto.bernardo.util.NetworkConnectionUtil;
import com.quadeto.bernardo.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the single-column home list (page "1"): a header, news rows, the club store row and
 * in-house picture and video banners. The banner rows carry no data, but HomeScreenFragment adds
 * one row per entry of "homeScreenArrayList", so the entry at the row's position gives its
 * getAdMobId. A banner belongs to a row when Banner.getPosition equals that id and its app page
 * index is "1".
 */
public class HomeNewsAdapter extends RecyclerView.Adapter<Holder> {

    private static final String PAGE_INDEX = "1";

    private final List<Item> mItemList = new ArrayList<>();
    private final Context context;
    private final FragmentManager fragmentManager;
    private final RecyclerView mRecyclerView;
    private ArrayList<Banner> banners;
    /**
     * The list the rows were built from, in row order.
     */
    private ArrayList<HomeScreenNews> feed;
    /**
     * The video banner Commercial; it drives getAddClickedFlag and setAddClickdFlag.
     */
    private Commercial commercial = null;
    private boolean commercialExists = false;
    private String gcmKey = "";
    /**
     * Passed to Commercial.loadData for picture banners and pre-rolls.
     */
    private int NON_VIDEO_COMMERCIAL = 5;

    public HomeNewsAdapter(Context context, GridLayoutManager gridLayoutManager, FragmentManager fragmentManager, RecyclerView mRecyclerView) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.mRecyclerView = mRecyclerView;
        // The banner list must already be stored in MyApplication.
        banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        feed = (ArrayList<HomeScreenNews>) MyApplication.getInstance().get(SingletoneMapKeys.homeScreenArrayList);
        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        if (allLinks != null) {
            gcmKey = allLinks.getGcmApiKey();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mItemList.get(position).getTypeItem();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case Item.TYPE_HEADER:
                view = LayoutInflater.from(context).inflate(R.layout.header_home_news, parent, false);
                break;
            case Item.TYPE_ITEM:
                view = LayoutInflater.from(context).inflate(R.layout.listrow_normal_news, parent, false);
                break;
            case Item.CLUB_COMMERCIAL:
                view = LayoutInflater.from(context).inflate(R.layout.home_commercial, parent, false);
                break;
            case Item.PICTURE_BANNER:
                view = LayoutInflater.from(context).inflate(R.layout.banner_view, parent, false);
                break;
            case Item.VIDEO_BANNER:
                view = LayoutInflater.from(context).inflate(R.layout.banner_video_view, parent, false);
                break;
            default:
                break;
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        switch (getItemViewType(position)) {
            case Item.TYPE_ITEM:
                bindNewsItem(holder, ((ChildItem) mItemList.get(position)).getHsnObject());
                break;
            case Item.CLUB_COMMERCIAL:
                bindCommercialItem(holder);
                break;
            case Item.PICTURE_BANNER:
                bindBannerItem(holder, getAdMobId(position));
                break;
            case Item.VIDEO_BANNER:
                bindVideoBannerItem(holder, getAdMobId(position));
                break;
            default:
                break;
        }
    }

    /**
     * The getAdMobId of the list entry the row at this position was built from, or null.
     */
    private String getAdMobId(int position) {
        if (feed != null && position < feed.size()) {
            return feed.get(position).getAdMobId();
        }
        return null;
    }

    /**
     * A click opens the store link from AllLinks in a WebSocialFragment that replaces
     * fragment_main and is kept on the back stack.
     */
    private void bindCommercialItem(Holder holder) {
        View view = holder.itemView;
        ImageView ivCommercialImg = (ImageView) view.findViewById(R.id.commercial);
        Glide.with(context).load("")
                .crossFade()
                .into(ivCommercialImg);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
                bundle.putString("link", allLinks.getStoreURL());
                Fragment fragment = new WebSocialFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction()
                        .replace(R.id.fragment_main, fragment)
                        .addToBackStack(null)
                        .commit();
            }
        });
    }

    /**
     * Creates a picture Commercial for the first page "1" type "1" banner whose position matches
     * the row.
     */
    private void bindBannerItem(Holder holder, String adMobId) {
        View view = holder.itemView;
        com.commericalmeritum.bannners.PictureBanner pictureBanner =
                (com.commericalmeritum.bannners.PictureBanner) view.findViewById(R.id.banner_picture);
        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getPosition().equals(adMobId)
                        && banners.get(i).getBannerType().equals("1")
                        && banners.get(i).getAppPageIndex().equals(PAGE_INDEX)) {
                    // The context must be a MainActivity; its openWeb is handed to the banner.
                    Commercial pictureCommercial = new Commercial(context, banners.get(i), pictureBanner,
                            ((MainActivity) context).openWeb);
                    pictureCommercial.loadData(NON_VIDEO_COMMERCIAL);
                    break;
                }
            }
        } else {
            view.getLayoutParams().height = 0;
        }
    }

    /**
     * The video banner Commercial is built once and reused across binds. A later bind only
     * refreshes it from Util.stopPosition after an ad click, then clears the click flag.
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
        // Without network the reference is dropped, so the next bind builds a new Commercial.
        if (!NetworkConnectionUtil.isNetworkConnected(context)) {
            commercial = null;
        }
    }

    private void setupVideoCommercial(View view, String adMobId) {
        com.commericalmeritum.bannners.VideoBanner videoBanner =
                (com.commericalmeritum.bannners.VideoBanner) view.findViewById(R.id.video_banner);
        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getPosition().equals(adMobId)
                        && banners.get(i).getBannerType().equals("2")
                        && banners.get(i).getAppPageIndex().equals(PAGE_INDEX)) {
                    commercial = new Commercial(context, banners.get(i), videoBanner,
                            ((MainActivity) context).openWeb, mRecyclerView, ((MainActivity) context).mainActivity, Util.stopPosition);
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
        if (!homeScreenNews.getNewsPictures().isEmpty()) {
            int imageIndex = ImagesUtil.bestImageIndex(homeScreenNews.getNewsPictures());
            String url = homeScreenNews.getNewsPictures().get(imageIndex).getPicURL()
                    + "?pic=" + homeScreenNews.getNewsPictures().get(imageIndex).getPicChangeTime();
            Glide.with(context).load(url)
                    .placeholder(R.drawable.home_placeholder)
                    .signature(new StringSignature(homeScreenNews.getNewsPictures().get(imageIndex).getPicChangeTime()))
                    .crossFade().into(ivBackground);
        }

        Typeface BARIOL_AE_TYPE_FACE = (Typeface) MyApplication.getInstance().get("BariolDefault");
        tvNewsTitle.setTypeface(BARIOL_AE_TYPE_FACE);
        tvNewsTitle.setText(homeScreenNews.getNewsTitle());
        tvSubTitle.setText(StringUtils.splitDate(homeScreenNews.getNewsDate()));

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
     * The video id is the text after "watch?v=". A pre-roll plays first when the row's YouTube list
     * position is a multiple of the first banner's pre-roll count and a page "1" type "3" banner
     * exists; that Commercial then starts the video itself.
     */
    private void playVideo(HomeScreenNews homeScreenNews) {
        final String VIDEO_ID = homeScreenNews.getNewsYoutubeURL().split("watch\\?v=")[1];
        final ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance()
                .get(SingletoneMapKeys.banner);
        if (banners.size() <= 0
                || Integer.parseInt(banners.get(0).getPreRollBetwenCount()) == 0
                || Integer.parseInt(homeScreenNews.getYoutubeListPosition())
                % Integer.parseInt(banners.get(0).getPreRollBetwenCount()) != 0) {
            runYoutubeScreen(VIDEO_ID);
            return;
        }
        commercialExists = false;
        for (int i = 0; i < banners.size(); i++) {
            if (banners.get(i).getAppPageIndex().equals(PAGE_INDEX)
                    && banners.get(i).getBannerType().equals("3")) {
                final Commercial preRoll = new Commercial(context, banners.get(i),
                        ((MainActivity) context).mainActivity, gcmKey, VIDEO_ID);
                preRoll.loadData(NON_VIDEO_COMMERCIAL);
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
     * The activity reads the id under "KEY_VIDEO_ID".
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

    public void addItem(Item itemObject) {
        mItemList.add(itemObject);
        notifyDataSetChanged();
    }

    /**
     * True only when the video banner Commercial exists and reports a click.
     */
    public boolean getAddClickedFlag() {
        if (commercial != null && commercial.isAddClicked()) {
            return true;
        }
        return false;
    }

    /**
     * Has no effect before the video banner Commercial is created.
     */
    public void setAddClickdFlag(boolean flag) {
        if (commercial != null) {
            commercial.setAddVisible(flag);
        }
    }
}
