/*
 * Each row's getTypeItem is its RecyclerView view type. onCreateViewHolder picks a layout from
 * that type, and onBindViewHolder fills only news rows. The fragment and activity launches happen
 * in the click listener, which uses the context and fragment manager kept by the constructor.
 * addItem is the only way rows get in, and each call rebinds the whole list.
 */
package com.quadeto.bernardo.ui.adapters.homeNewsAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.HomeScreenNews;
import com.quadeto.bernardo.ui.activities.YouTubeActivity;
import com.quadeto.bernardo.ui.adapters.Holder;
import com.quadeto.bernardo.ui.fragments.HomeScreenDetailsFragment;
import com.quadeto.bernardo.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds HomeScreenFragment's single-column home list: a header, news rows (title and date; a tap
 * opens the news in HomeScreenDetailsFragment, or plays a video ("3") in YouTubeActivity), and the
 * banner rows, which stay empty here. It has no video banner, so no ad click is ever flagged.
 */
public class HomeNewsAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Rows in display order; the adapter position indexes straight into this list.
     */
    private final List<Item> mItemList = new ArrayList<>();
    private final Context context;
    private final FragmentManager fragmentManager;

    public HomeNewsAdapter(Context context, GridLayoutManager gridLayoutManager, FragmentManager fragmentManager, RecyclerView mRecyclerView) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getItemViewType(int position) {
        return mItemList.get(position).getTypeItem();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type other than header or news falls through to banner_view, so an unknown type
        // still gets a view.
        int layout = viewType == Item.TYPE_HEADER ? R.layout.header_home_news
                : viewType == Item.TYPE_ITEM ? R.layout.listrow_normal_news : R.layout.banner_view;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Header and banner rows keep their inflated layout unchanged.
        if (getItemViewType(position) != Item.TYPE_ITEM) {
            return;
        }
        // The cast needs every row that reports TYPE_ITEM to be a ChildItem.
        final HomeScreenNews news = ((ChildItem) mItemList.get(position)).getHsnObject();
        ((TextView) holder.itemView.findViewById(R.id.tvTitleHomeScreen)).setText(news.getNewsTitle());
        ((TextView) holder.itemView.findViewById(R.id.date)).setText(StringUtils.splitDate(news.getNewsDate()));
        // The listener is set again on each bind, so a recycled holder opens the news it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only type "3" plays a video; every other value, including unknown ones, opens
                // the details screen.
                if (news.getNewsType().equals("3")) {
                    Intent intent = new Intent(context, YouTubeActivity.class);
                    // The activity reads the extracted YouTube id under this key.
                    intent.putExtra("KEY_VIDEO_ID", StringUtils.youtubeId(news.getNewsYoutubeURL()));
                    context.startActivity(intent);
                } else {
                    Fragment fragment = new HomeScreenDetailsFragment();
                    Bundle args = new Bundle();
                    args.putSerializable("newsKey", news);
                    fragment.setArguments(args);
                    // add, rather than replace, keeps the list under the details fragment, and the
                    // back-stack entry lets Back remove the details.
                    fragmentManager.beginTransaction().add(R.id.fragment_main, fragment).addToBackStack(null).commit();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public void addItem(Item itemObject) {
        mItemList.add(itemObject);
        // Rebinds every row on each call, so adding n rows one by one rebinds the list n times.
        notifyDataSetChanged();
    }

    public boolean getAddClickedFlag() {
        return false;
    }

    public void setAddClickdFlag(boolean flag) {
    }
}
