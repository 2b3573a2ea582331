package com.quadeto.bernardo.ui.adapters.standingsLeaguesAdapter;

/**
 * Base of every adapter row. getTypeItem is used directly as the RecyclerView view type, and
 * StandingsLeaguesAdapter compares these constants against it.
 */
public abstract class Item {

    public static final int TYPE_HEADER  = 0;
     final  static int TYPE_ITEM    = 1;
     public final static int PICTURE_BANNER  = 3;
     public final static int VIDEO_BANNER = 4;
     public final static int TYPE_STREAM_BANNER = 5;
     public final static int TYPE_AD_MOB_LARGE_BANNER = 7;
     public final static int TYPE_AD_MOB_VIDEO_BANNER = 8;

    public abstract int getTypeItem();
}
