// Stand-in for com.google.android.youtube.player.YouTubeBaseActivity of the YouTube Android Player API
// (a jar Google hands out outside any registry, whose player runs inside the YouTube app): the real one
// ties its players to the activity's lifecycle; here no video is played, so it is a plain Activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
