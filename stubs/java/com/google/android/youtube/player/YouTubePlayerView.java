// Stand-in for com.google.android.youtube.player.YouTubePlayerView of the YouTube Android Player API
// (a jar Google hands out outside any registry, whose player runs inside the YouTube app). No video is
// played: initialize hands the listener, on the main thread, a player that only records the video it
// is told to load; getVideoId lets a test read it.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class YouTubePlayerView extends View implements YouTubePlayer.Provider {

    private Player player;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        player = new Player();
        final Player initialized = player;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, initialized, false);
            }
        });
    }

    public String getVideoId() {
        return player == null ? null : player.videoId;
    }

    private static class Player implements YouTubePlayer {
        private String videoId;

        @Override
        public void setFullscreenControlFlags(int flags) {
            // Nothing is shown, so there is no fullscreen mode to control.
        }

        @Override
        public void addFullscreenControlFlag(int flag) {
            // Nothing is shown, so there is no fullscreen mode to control.
        }

        @Override
        public void loadVideo(String videoId) {
            this.videoId = videoId;
        }

        @Override
        public void play() {
            // Nothing plays.
        }
    }
}
