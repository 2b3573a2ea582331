/*
 * Full-screen YouTube playback screen that also takes part in the app's data-refresh flow.
 * onCreate registers the activity as the current context, builds the presenters, reads the video
 * id and starts player initialisation; the player callbacks then load or resume the video. onStop
 * marks a pending refresh when the app goes to the background, and onResume runs it through
 * downloadDataPresenter, which dialog responses can also trigger.
 */
package com.quadeto.bernardo.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.esports.service.settings.DataDialogResponse;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.UtilResponse;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AllLinks;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;
import com.quadeto.bernardo.pushnotifications.NotificationUtils;
import com.quadeto.bernardo.ui.activities.youtube.YoutubePresenter;
import com.quadeto.bernardo.ui.activities.youtube.YoutubePresenterImpl;
import com.quadeto.bernardo.ui.activities.youtube.YoutubeView;
import com.quadeto.bernardo.ui.download.DownloadDataPresenter;
import com.quadeto.bernardo.ui.download.DownloadDataPresenterImpl;
import com.quadeto.bernardo.util.VersionProtectDialog;

import java.io.Serializable;

/**
 * Plays the YouTube video whose id is passed in the KEY_VIDEO_ID extra
 * in a YouTubePlayerView.
 */
public class YouTubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, UtilResponse, DataDialogResponse, YoutubeView {

    private final MyApplication app = MyApplication.getInstance();
    /**
     * Request code handed to the player's recoverable-error dialog.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    private String mVideoId;
    private static final String KEY_VIDEO_ID = "KEY_VIDEO_ID";
    /**
     * Set in onStop when the app is in the background and consumed once in onResume.
     */
    private boolean redownload = false;
    private NoDataDialog ndd;
    private NoInternetDialog noConnection;
    private YoutubePresenter presenter;
    private DownloadDataPresenter downloadDataPresenter;


    /**
     * Called when the activity is starting.
     *
     * @param savedInstanceState Bundle
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView; Android rejects window features requested
        // after the content is set.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_youtube);

        MyApplication.getInstance().set(SingletoneMapKeys.appContext,this);
        app.set("redownloadData", false);
        app.set("youtubeFlag", true);

        downloadDataPresenter = new DownloadDataPresenterImpl(this);
        presenter = new YoutubePresenterImpl(this,downloadDataPresenter);

        /* Get videoId from intent */
        Bundle extras = getIntent().getExtras();
        // Without the extra, mVideoId stays null and the player initialises but loads nothing.
        if (extras != null)
            if (extras.containsKey(KEY_VIDEO_ID))
                mVideoId = extras.getString(KEY_VIDEO_ID);

        /* Initialize youTube player */
        String apiKey = "";

        // The key comes from the cached AllLinks object; if none is cached, an empty string is
        // passed to initialize.
        AllLinks links = (AllLinks) MyApplication.getInstance().get("allLinks");
        if(links != null)
            apiKey = links.getGcmApiKey();
        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youTubePlayerView);
        youTubePlayerView.initialize(apiKey, this);
    }

    /**
     * Method called when player has sucessfully initilaized
     *
     * @param provider      Provider
     * @param player        Player
     * @param wasRestored   Boolean
     */
    @Override
    public void onInitializationSuccess(final YouTubePlayer.Provider provider, final YouTubePlayer player, final boolean wasRestored) {
        /* Set fullscreen button to toggle fullscreen with video.*/
        player.setFullscreenControlFlags(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_ORIENTATION);
        // setFullscreenControlFlags replaces any earlier flags and the add calls combine with it,
        // so fullscreen rotates the screen, uses this layout and hides the system UI.
        player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);
        player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_SYSTEM_UI);

        /* load youTube video and start playing */
        if (mVideoId != null) {
            // A restored player already has the video and only resumes; otherwise loadVideo loads
            // it by id and starts playback.
            if (!wasRestored)
                player.loadVideo(mVideoId);
            else
                player.play();
        }
    }

    /**
     * Method called when player initialize failure
     *
     * @param provider Provider
     * @param result   Result
     */
    @Override
    public void onInitializationFailure(final YouTubePlayer.Provider provider, final YouTubeInitializationResult result) {
        // Only recoverable errors show the library's dialog; other failures leave the screen
        // without any message.
        if (result.isUserRecoverableError())
            result.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
    }

    /**
     * Called when the activity will start interacting with the user.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.getInstance().set(SingletoneMapKeys.appContext,this); // set the current "context" in order to call later the activity from presenter

        // A refresh flagged in onStop runs once here; the flag is cleared first so it does not
        // repeat.
        if (redownload) {
            redownload = false;
            downloadDataPresenter.downloadData();
        }
    }

    /**
     * Opens GuestActivity with the cached parser object and the refresh flag set to true in the
     * extras.
     */
    public void goToGuest() {

        Bundle bundle = new Bundle();
        bundle.putSerializable("wparser", (Serializable) MyApplication.getInstance().get(SingletoneMapKeys.wParser));
        bundle.putBoolean(SingletoneMapKeys.redownloadBoolean, true);
        final Intent intent= new Intent(getBaseContext(), GuestActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping for another screen of this app leaves redownload false; only going to the
        // background schedules a refresh.
        if (NotificationUtils.isAppIsInBackground(this.getBaseContext()))
            redownload = true;
    }


    @Override
    public void showNoDataDialog(NoDataDialog dialog) {
        ndd = dialog;
        // A null dialog is ignored; otherwise it reports to this activity before being shown.
        if (ndd != null) {
            ndd.delegate = this;
            ndd.noDataDialog();
        }
    }

    @Override
    public void showNoInternetDialog(NoInternetDialog dialog) {
        noConnection = dialog;
        noConnection.delegate = this;
        noConnection.showNoInternetDialog();
    }

    @Override
    public void showVersionProtect(VersionProtectDialog dialog) {
        VersionProtectDialog versionDialog;
        versionDialog = dialog;
        versionDialog.showDialog();
    }

    /**
     * Both dialog callbacks start a download only when update is true, and both always return
     * false.
     */
    @Override
    public boolean checkData(boolean update) {
        if(update)
            downloadDataPresenter.downloadData();
        return false;
    }

    @Override
    public boolean checkFinish(boolean update) {
        if(update)
            downloadDataPresenter.downloadData();
        return false;
    }

}
