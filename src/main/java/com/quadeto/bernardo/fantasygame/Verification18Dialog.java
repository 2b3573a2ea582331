/*
 * Collects an age confirmation and a nickname in a form built on FormDialog, then registers the
 * nickname with the server before the bet goes on. showDialog builds the views, and the overridden
 * confirm checks the box and sends the trimmed nickname. The overridden answered reads the reply,
 * saves the accepted nickname, closes the dialog, and then either warns that the match is live or
 * opens the PlaceBetDialog built in the constructor. adult and nickName are set only in
 * showDialog, so confirm needs showDialog to have run first.
 */
package com.quadeto.bernardo.fantasygame;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.Games;
import com.quadeto.bernardo.models.pojo.TeamTerms;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.ui.activities.MainActivity;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Before the first bet: the user confirms being 18 or older (betVerificationText) and picks the
 * nickname the predictors' ranking shows (betNickName). The nickname goes to the server
 * (bet_nickname.php, which checks it and answers with the term key of what is wrong with it:
 * nickNameEmpty, nickName10Chars, nickNameCharacters, nickNameGuest) and, once taken, into the
 * service Settings; then the bet goes on in PlaceBetDialog, unless the match is live (liveMatchBet).
 */
public class Verification18Dialog extends FormDialog {

    private final MainActivity mainActivity;
    private final Games game;
    /**
     * Built up front with every bet detail, so answered only has to show it.
     */
    private final PlaceBetDialog placeBetDialog;
    private CheckBox adult;
    private EditText nickName;

    public Verification18Dialog(MainActivity mainActivity, Games game, LinkedHashMap<String, TeamTerms> teamTerms,
                                int betType, String leagueName, String leagueId) {
        super(mainActivity);
        this.mainActivity = mainActivity;
        this.game = game;
        placeBetDialog = new PlaceBetDialog(mainActivity, game, teamTerms, betType, leagueName, leagueId);
    }

    public void showDialog() {
        LinearLayout root = column();
        root.addView(title(term("betVerificationTitle", "Age verification")));

        adult = new CheckBox(mainActivity);
        adult.setText(term("betVerificationText", "I confirm that I am 18 years of age or older."));
        adult.setTextColor(ContextCompat.getColor(mainActivity, R.color.main_black_color));
        adult.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
        root.addView(adult);

        TextView nickNameTxt = text(term("betNickName", "Nickname"), 15, "BariolDefault");
        nickNameTxt.setPadding(0, dp(12), 0, 0);
        root.addView(nickNameTxt);
        nickName = new EditText(mainActivity);
        nickName.setInputType(InputType.TYPE_CLASS_TEXT);
        nickName.setHint(term("betInsertNickName", "Insert your nickname"));
        nickName.setTextColor(ContextCompat.getColor(mainActivity, R.color.main_black_color));
        root.addView(nickName);

        showForm(root);
    }

    @Override
    void confirm() {
        // An unchecked box stops here and shows the box's own text as the message, telling the
        // user what to confirm; nothing is sent.
        if (!adult.isChecked()) {
            showMessage(adult.getText().toString());
            return;
        }
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("app_id", DownloadUserBets.APP_ID));
        params.add(new BasicNameValuePair("user_r", Settings.getUserR(mainActivity)));
        // Trimmed so that surrounding spaces don't count against the server's checks; an empty
        // result is still sent, and refusing it is left to the server.
        params.add(new BasicNameValuePair("nickname", nickName.getText().toString().trim()));

        send("bet_nickname", params);
    }

    @Override
    void answered(String[] reply) {
        // reply[0] is the status, and reply[1] is either the nickname to keep or the term key of
        // the refusal; a reply with fewer than two parts makes the index read throw.
        if (reply[0].equals("OK")) {
            // Saves the server's reply[1], not the typed text, so the stored nickname is the one
            // the server accepted.
            Settings.setNickName(mainActivity, reply[1]);
            dialog.dismiss();
            // Flag 1 marks a live match: the nickname is still saved, but no bet form opens.
            if (game.getFlag() == 1) {
                announce(mainActivity, GFMinimalNotificationStyle.ERROR, term("liveMatchBet", PlaceBetDialog.fallback("liveMatchBet")));
            } else {
                announce(mainActivity, GFMinimalNotificationStyle.SUCCESS, term("nickNameGood", "Nickname saved."));
                placeBetDialog.showDialog();
            }
        } else {
            // For a refusal whose key is nickName10Chars, this shows that term, or "The nickname
            // can have at most 10 characters." when the terms lack it.
            showMessage(term(reply[1], fallback(reply[1])));
        }
    }

    /**
     * Texts for the server's refusals (their term keys) when the terms lack them.
     */
    private static String fallback(String key) {
        if (key.equals("nickNameEmpty")) {
            return "Insert a nickname.";
        } else if (key.equals("nickName10Chars")) {
            return "The nickname can have at most 10 characters.";
        } else if (key.equals("nickNameCharacters")) {
            return "The nickname can have only letters and digits.";
        }
        // Any other key, nickNameGuest included, ends up here.
        return "Log in to play.";
    }
}
