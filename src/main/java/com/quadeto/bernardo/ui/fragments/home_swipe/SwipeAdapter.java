/*
 * A PagerAdapter that builds one page for each leading item of a news list, up to the count given
 * at construction. The constructor stores a day number and a short month name on every type "1"
 * item, parsed from its date. instantiateItem inflates a page, loads the item's best picture
 * through Glide, fills in the title and date, and attaches a click action by news type. Types "1"
 * and "2" add a details fragment on top of the main container with back-stack support, while type
 * "3" opens a video activity with an id taken from the item's link.
 */
package com.quadeto.bernardo.ui.fragments.home_swipe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.HomeScreenNews;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;
import com.quadeto.bernardo.ui.activities.YouTubeActivity;
import com.quadeto.bernardo.ui.fragments.HomeScreenDetailsFragment;
import com.quadeto.bernardo.util.DateConverterUtil;
import com.quadeto.bernardo.util.ImagesUtil;
import com.quadeto.bernardo.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SwipeAdapter extends PagerAdapter {
    private boolean shouldClick = false;
    private FragmentManager fragmentManager;
    private Context context;
    /**
     * Holds the details fragment most recently opened by a tap; each tap replaces it.
     */
    private Fragment fragment;
    private int sizeOfTopNews;
    private ArrayList<HomeScreenNews> childs;

    public SwipeAdapter(Context context, ArrayList<HomeScreenNews> childs, int sizeOfTopNews, FragmentManager fragmentManager) {
        this.context = context;
        this.childs = childs;
        this.sizeOfTopNews = sizeOfTopNews;
        this.fragmentManager = fragmentManager;
        // Precomputes date parts only for type "1" items; the null check comes first because
        // equals is called on the type.
        if (childs.size() >= 0){
            for (int i = 0; i < childs.size(); i++){
                HomeScreenNews news = childs.get(i);
                if (news.getNewsType() != null && news.getNewsType().equals("1")){
                    news.setDayOfMonth(getDayOfMonth(news));
                    news.setNameOfMonth(getNameOfMonth(news));
                }
            }
        }
    }

    @Override
    public int getCount() {
        // Pages cover positions 0 to sizeOfTopNews - 1, so this count must not exceed
        // childs.size(), or childs.get throws when a page is built.
        return sizeOfTopNews;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object returned by instantiateItem is the page view itself.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // The default result, POSITION_UNCHANGED, keeps existing pages when notifyDataSetChanged
        // is called.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.child_item_swiper, container, false);
        // The page's view id equals its position, so page 2 gets id 2.
        view.setId(position);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        TextView title = (TextView) view.findViewById(R.id.tvTitleHomeScreen);
        TextView date = (TextView) view.findViewById(R.id.date);
        ImageView media_type = (ImageView) view.findViewById(R.id.media_image);
        // With no pictures, nothing is loaded and the image view keeps what the layout gives it.
        if (childs.get(position).getNewsPictures().size() >= 1){
            int picID = ImagesUtil.bestImageIndex(childs.get(position).getNewsPictures());
            // The change time goes into both the query string and the Glide signature, so a
            // replaced picture at the same URL misses the cache and is fetched again.
            String source = childs.get(position).getNewsPictures().get(picID).getPicURL() + "?pic=" + childs.get(position).getNewsPictures().get(picID).getPicChangeTime();
            Glide.with(context).load(source).placeholder(R.drawable.home_placeholder)
                    .signature(new StringSignature(childs.get(position).getNewsPictures().get(picID).getPicChangeTime()))
                    .crossFade().into(image);
        }
        title.setText(childs.get(position).getNewsTitle());
        date.setText(StringUtils.splitDate(childs.get(position).getNewsDate()));
        // Types other than "1" to "3", a null one among them, get no click handler and no media
        // icon.
        switch (String.valueOf(childs.get(position).getNewsType())) {
            case "1":
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment = new HomeScreenDetailsFragment();
                        Bundle bundle = new Bundle();
                        // The whole news item is passed under "newsKey", so HomeScreenNews must be
                        // Serializable.
                        bundle.putSerializable("newsKey", childs.get(position));
                        fragment.setArguments(bundle);
                        // add rather than replace leaves the current screen underneath, and
                        // addToBackStack(null) lets Back pop the details view.
                        fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).add(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                });
                Glide.with(context).load(R.drawable.home_news_img).into(media_type);
                break;
            case "2":
                // Type "2" opens the same details screen as type "1"; only the media icon differs.
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment = new HomeScreenDetailsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("newsKey", childs.get(position));
                        fragment.setArguments(bundle);
                        fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).add(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                });
                Glide.with(context).load(R.drawable.facebook_news).into(media_type);

                break;
            case "3":
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is the text after "watch?v=" up to the next parameter, e.g.
                        // "abc123" from "abc123&t=5", or the end of a link without that marker.
                        String vID = StringUtils.youtubeId(childs.get(position).getNewsYoutubeURL());
                        ArrayList banners = (ArrayList) MyApplication.getInstance().get(SingletoneMapKeys.banner);

                        runYoutubeScreen(vID);


                    }
                });

                Glide.with(context).load(R.drawable.home_video_play_icon).into(media_type);

                break;
        }
        // The page must be in the container before it is returned, since the view doubles as the
        // page's key.
        container.addView(view);
        return view;
    }

    /**
     * Starts the video screen with the id in the "KEY_VIDEO_ID" extra, using the context passed to
     * the constructor.
     */
    public void runYoutubeScreen(String videoID) {
        Intent intent = new Intent(this.context, YouTubeActivity.class);
        intent.putExtra("KEY_VIDEO_ID", videoID);
        context.startActivity(intent);
    }

    /**
     * Parses a "yyyy-MM-dd" prefix; if parsing throws, including on a null date, parsedDate keeps
     * the current time and today's day is returned.
     */
    public int getDayOfMonth(HomeScreenNews news) {
        String date = news.getNewsDate();
        SimpleDateFormat simpleDateSdf = new SimpleDateFormat("yyyy-MM-dd");
        Date parsedDate = new Date();
        try {
            parsedDate = simpleDateSdf.parse(date);
        } catch (Exception e) {
        }
        // "dd" gives a two-digit day such as "07", which parses to 7.
        String day = (String) DateFormat.format("dd", parsedDate);
        return Integer.parseInt(day);
    }

    /**
     * Uses the same parsing and current-date fallback as getDayOfMonth, but reads the month number
     * from 1 to 12.
     */
    public String getNameOfMonth(HomeScreenNews news) {
        String date = news.getNewsDate();
        SimpleDateFormat simpleDateSdf = new SimpleDateFormat("yyyy-MM-dd");
        Date parsedDate = new Date();
        try {
            parsedDate = simpleDateSdf.parse(date);
        } catch (Exception e) {
        }

        String postedDate = (String) DateFormat.format("MM", parsedDate);
        int m = Integer.parseInt(postedDate);
        String MonthName = DateConverterUtil.getNameOfMonthFromInteger(m);

        // Keeps the first three characters, so a name like "September" becomes "Sep"; a name
        // shorter than three characters would throw.
        return MonthName.substring(0, 3);
    }
}
