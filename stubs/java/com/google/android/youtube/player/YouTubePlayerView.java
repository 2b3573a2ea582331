// Stand-in for com.google.android.youtube.player.YouTubePlayerView of the YouTube Android Player API
// (a jar Google hands out outside any registry, whose player runs inside the YouTube app). No video is
// played: initialize hands the listener, on the main thread, a player that only records the video it
// is told to load and whether it was told to play; getVideoId/isPlaying let a test read that record.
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

    public boolean isPlaying() {
        return player != null && player.playing;
    }

    private static class Player implements YouTubePlayer {
        private String videoId;
        private boolean playing;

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
            // Like the real player, loading a video starts it.
            this.videoId = videoId;
            playing = true;
        }

        @Override
        public void play() {
            playing = true;
        }
    }
}
