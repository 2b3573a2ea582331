/*
 * Shows one player's detail screen. It takes the Player passed in the fragment arguments, loads
 * the player's best picture, and fills a set of label/value rows, hiding rows whose value is
 * empty. onCreateView binds every view, then calls setPlayerInfo, setTerms and setData in that
 * order, because the later two read the fields that setPlayerInfo fills from the player's extra
 * info list. Row labels come from the shared term map kept in MyApplication under "appTerms", with
 * English text as the fallback. getDiffYears and getCalendar are static helpers that turn a date
 * string into a whole age in years.
 */
package com.quadeto.bernardo.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.pojo.Player;
import com.quadeto.bernardo.models.pojo.PlayerPicture;
import com.quadeto.bernardo.models.pojo.extraInfoPlayer;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.util.ImagesUtil;
import com.quadeto.bernardo.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Each detail row is a RelativeLayout holding a label TextView (plain name) and a value TextView
 * (name ending in 2). setData switches row visibility, but the goals, matches and rlPastClubs rows
 * are only ever made visible there, so their starting state comes from the inflated layout.
 */
public class PlayerDetailsFragment extends Fragment {

    private View view;
    private ImageView iv1;
    private ImageView ivPlayer;
    private TextView tvPosition;
    private TextView tvAge;
    /**
     * Read from the "playerObj" argument; every later step reads its fields.
     */
    private Player player;
    private TextView tvPastClubs;
    private TextView tvPosition2;
    private TextView tvAge2;
    private TextView tvPastClub2;
    private TextView tvPlayerName;
    private TextView tvHeight;
    private TextView tvHeight2;
    private TextView tvWeight;
    private TextView tvWeight2;
    private TextView tvBirth2;
    private TextView tvBirth;
    private TextView nation;
    private TextView nation2;
    private TextView number;
    private TextView number2;
    private RelativeLayout rl_postion;
    private RelativeLayout rl_nation;
    private RelativeLayout rl_number;
    private RelativeLayout rl_pastClub;
    private RelativeLayout rl_height;
    private RelativeLayout rl_weight;
    private RelativeLayout rl_age;
    private RelativeLayout rlBirth;

    /**
     * These term IDs serve two lookups. setPlayerInfo matches them against each extra info entry's
     * term ID, and setTerms uses them as keys into the "appTerms" map to find row labels.
     */
    public static final String PLAYER_GOALS = "player_goals";
    public static final String PLAYER_PLAYED_MATCHES = "player_played_matches";
    public static final String PLAYER_HEIGHT = "player_height";
    public static final String PLAYER_WEIGHT = "player_weight";
    public static final String PLAYER_BIRTH = "player_birth";
    public static final String PLAYER_PAST_CLUBS = "player_past_clubs";

    /**
     * setPlayerInfo copies these values out of the player's extra info. They start empty so that
     * setData treats an absent entry the same as an empty one and hides or blanks the row.
     */
    private String player_weight = "";
    private String player_height = "";
    private String player_birth = "";
    private String player_past_clubs = "";

    private String playerGoals = "";
    private String playerPlayedMatches = "";

    private TextView tvGoals;
    private TextView tvGoals2;
    private TextView tvMatches;
    private TextView tvMatches2;
    private RelativeLayout rlGoals;
    private RelativeLayout rlMatches;
    private RelativeLayout rlPastClubs;
    private TextView tvPastClubs2;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_player_details, container, false);
        ivPlayer = (ImageView) view.findViewById(R.id.iv_player_img);

        tvPosition = (TextView) view.findViewById(R.id.tv_position);
        tvAge = (TextView) view.findViewById(R.id.tv_idade);
        tvPastClubs = (TextView) view.findViewById(R.id.tv_playerPastClubs);
        tvPosition2 = (TextView) view.findViewById(R.id.tv_position2);
        tvAge2 = (TextView) view.findViewById(R.id.tv_idade2);
        tvPastClub2 = (TextView) view.findViewById(R.id.tv_ultimo2);
        tvPlayerName = (TextView) view.findViewById(R.id.tv_player_name);

        tvHeight = (TextView) view.findViewById(R.id.tv_height);
        tvHeight2 = (TextView) view.findViewById(R.id.tv_height2);
        tvWeight = (TextView) view.findViewById(R.id.tv_weight);
        tvWeight2 = (TextView) view.findViewById(R.id.tv_weight2);
        tvBirth2 = (TextView) view.findViewById(R.id.tv_birth2);
        tvBirth=(TextView)view.findViewById(R.id.tv_birth);
        nation = (TextView) view.findViewById(R.id.tv_nation);
        nation2 = (TextView) view.findViewById(R.id.tv_nation2);
        number = (TextView) view.findViewById(R.id.tv_number);
        number2 = (TextView) view.findViewById(R.id.tv_number2);
        rl_postion = (RelativeLayout) view.findViewById(R.id.rl_position);
        rl_nation = (RelativeLayout) view.findViewById(R.id.rl_nation);
        rl_number = (RelativeLayout) view.findViewById(R.id.rl_number);
        rl_pastClub = (RelativeLayout) view.findViewById(R.id.rl_pastClub);
        rl_age = (RelativeLayout) view.findViewById(R.id.rl_age);
        rlBirth=(RelativeLayout) view.findViewById(R.id.rl_birth);
        tvGoals = (TextView) view.findViewById(R.id.tv_playerGoals);
        tvGoals2 = (TextView) view.findViewById(R.id.tv_playerGoals2);
        tvMatches = (TextView) view.findViewById(R.id.tv_playerMatches);
        tvMatches2 = (TextView) view.findViewById(R.id.tv_playerMatches2);
        rlGoals = (RelativeLayout) view.findViewById(R.id.rl_playerGoals);
        rlMatches = (RelativeLayout) view.findViewById(R.id.rl_playerMatches);
        rlPastClubs = (RelativeLayout) view.findViewById(R.id.rl_playerPastClubs);
        tvPastClubs2 = (TextView) view.findViewById(R.id.tv_playerPastClubs2);

        Bundle arguments = getArguments();

        if (arguments != null) {
            // The key "playerObj" must match the key the creating code uses when it stores the
            // Player as a Serializable.
            player = (Player) arguments.getSerializable("playerObj");
        }

        // With no pictures the bundled placeholder drawable is shown directly, so no URL is
        // loaded.
        if (player.getPlayerPictures().isEmpty()) {
            Glide.with(getContext())
                    .load(R.drawable.placeholder_player)

                    .into(ivPlayer);

        } else {
            // bestImageIndex chooses which picture in the list to show; the same index supplies
            // both the URL and the change time below.
            int best = ImagesUtil.bestImageIndex(player.getPlayerPictures());

            // The change time is appended as a "?pic=" query parameter, so a replaced picture gets
            // a different URL string even when the base URL stays the same.
            String image = player.getPlayerPictures().get(best).getPicURL() + "?pic=" + player.getPlayerPictures().get(best).getPicChangeTime();
            Log.d("", "");
            // Using the change time as the Glide signature makes cached copies stale once the
            // picture changes. DiskCacheStrategy.SOURCE keeps the downloaded original on disk
            // rather than the resized result.
            Glide.with(getContext())
                    .load(image)
                    .placeholder(R.drawable.placeholder_player)
                    .signature(new StringSignature(player.getPlayerPictures().get(best).getPicChangeTime()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)

                    .into(ivPlayer);
        }

        // This must run before setTerms and setData. Both read the fields it fills, and setTerms
        // picks the birth label based on whether player_birth is set.
        setPlayerInfo(player.getExtraInfoPlayer());

        setTerms();

        setData();

        return view;
    }

    private void setData() {

        if (player.getPlayerPosition().equals("")) {
            rl_postion.setVisibility(View.GONE);
        } else {
            rl_postion.setVisibility(View.VISIBLE);
            tvPosition2.setText(player.getPlayerPosition());
        }
        if (player.getPlayerNation().equals("")) {
            rl_nation.setVisibility(View.GONE);
        } else {
            rl_nation.setVisibility(View.VISIBLE);
            nation2.setText(player.getPlayerNation());
        }
        if (player.getPlayerNumber().equals("")) {
            rl_number.setVisibility(View.GONE);
        } else {
            rl_number.setVisibility(View.VISIBLE);
            number2.setText(player.getPlayerNumber());
        }
        // Past clubs appear in two rows. This row is hidden when there are none, and the
        // rlPastClubs row further down is shown when there are some; both display the same
        // splitPastCLubs text.
        if (player_past_clubs.equals("")) {
            rl_pastClub.setVisibility(View.GONE);
        } else {
            tvPastClub2.setText(splitPastCLubs(player_past_clubs));
        }
        // Birth row fallback chain: when there is no birth extra info, the value starts as "-".
        // The row is then hidden if the age is empty too. Otherwise it shows the age string run
        // through birthParser when that yields a date, or the raw age string when it does not.
        if (player_birth.equals("")) {
           tvBirth2.setText("-");
            if (player.getPlayerAge().equals("")){
                rlBirth.setVisibility(View.GONE);
            }
            else {
                if (!birthParser(player.getPlayerAge()).equals("")){
                    tvBirth2.setText(birthParser(player.getPlayerAge()));
                }
                else {
                    tvBirth2.setText(player.getPlayerAge());
                }
            }
        } else {
            // Shows the stored birth text followed by the whole-year age in parentheses, which
            // getDiffYears computes from that same text.
            tvBirth2.setText(player_birth +" ("+getDiffYears(player_birth)+")");
        }

        // Height and weight are always written, even as empty strings; this method never hides
        // their rows.
        tvHeight2.setText(player_height);
        tvWeight2.setText(player_weight);
        if (player.getPlayerName().equals("")){
            tvPlayerName.setVisibility(View.GONE);
        }
        else {
            tvPlayerName.setText(player.getPlayerName());
        }

        // The age row shows the raw age string, while the birth row above may show that same
        // string parsed as a date.
        if (player.getPlayerAge().equals("")){
            rl_age.setVisibility(View.GONE);
        }
        else {
            tvAge2.setText(player.getPlayerAge());
        }

        // These rows are only made visible when a value exists; nothing here hides them.
        if (!playerPlayedMatches.isEmpty()) {
            tvMatches2.setText(playerPlayedMatches);
            rlMatches.setVisibility(View.VISIBLE);
        }
        if (!playerGoals.isEmpty()) {
            rlGoals.setVisibility(View.VISIBLE);
            tvGoals2.setText(playerGoals);
        }
        if (!player_past_clubs.isEmpty()) {
            rlPastClubs.setVisibility(View.VISIBLE);
            tvPastClubs2.setText(splitPastCLubs(player_past_clubs));
        }

    }

    /**
     * Returns the StringUtils.splitPastClubs result when it is non-empty and "" otherwise, calling
     * the helper twice.
     */
    private String splitPastCLubs(String s) {
        if (!StringUtils.splitPastClubs(s).equals("")) {
            return StringUtils.splitPastClubs(s);
        } else {
            return "";
        }

    }

    /**
     * Treats s as a date. When StringUtils.splitDateString yields text, it returns that text
     * followed by the age in years, computed by getDiffYears from the original s, in parentheses.
     * Otherwise it returns "", so setData falls back to the raw string.
     */
    private String birthParser(String s) {
        if (!StringUtils.splitDateString(s).equals("")){
            return StringUtils.splitDateString(s)+" ("+getDiffYears(s)+")";
        }
        else return "";
    }

    /**
     * Each label uses the term's text plus ":" when the "appTerms" map has an entry for the key,
     * and an English fallback otherwise. The map is fetched from MyApplication again for every
     * lookup.
     */
    private void setTerms() {

        // Without a birth extra info, the birth row shows age-derived text, so its fallback label
        // is "Age: " rather than "Player birth: ". When a PLAYER_BIRTH term exists, both branches
        // use that term.
        if (player_birth.equals("")) {
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(PLAYER_BIRTH) == null) {
                tvBirth.setText("Age: ");
            } else {
                tvBirth.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(PLAYER_BIRTH).getTerm() + ":");
            }

        } else if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(PLAYER_BIRTH) == null) {
            tvBirth.setText("Player birth: ");
        }else {
            tvBirth.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(PLAYER_BIRTH).getTerm() + ":");
        }

        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_age") == null) {
            tvAge.setText("Age: ");
        } else {
            tvAge.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_age").getTerm() + ":");
        }
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_position") == null) {
            tvPosition.setText("Position: ");
        } else {
            tvPosition.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_position").getTerm() + ":");
        }
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_nationality") == null) {
            nation.setText("Nation: ");
        } else {
            nation.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_nationality").getTerm() + ":");
        }
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_number") == null) {
            number.setText("Number: ");
        } else {
            number.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_number").getTerm() + ":");
        }
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(PLAYER_HEIGHT) == null) {
            tvHeight.setText("Height: ");
        } else {
            tvHeight.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(PLAYER_HEIGHT).getTerm() + ":");
        }
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(PLAYER_WEIGHT) == null) {
            tvWeight.setText("Weight: ");
        } else {
            tvWeight.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(PLAYER_WEIGHT).getTerm() + ":");
        }
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(PLAYER_GOALS) == null) {
            tvGoals.setText("Goals: ");
        } else {
            tvGoals.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(PLAYER_GOALS).getTerm() + ":");
        }
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(PLAYER_PLAYED_MATCHES) == null) {
            tvMatches.setText("Matches played: ");
        } else {
            tvMatches.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(PLAYER_PLAYED_MATCHES).getTerm() + ":");
        }
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(PLAYER_PAST_CLUBS) == null) {
            tvPastClubs.setText("Past Clubs: ");
        } else {
            tvPastClubs.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(PLAYER_PAST_CLUBS).getTerm() + ":");
        }
    }

    /**
     * Copies the value of each known term ID into its field. IDs not listed fall through the
     * switch and are ignored, and a repeated ID overwrites the earlier value, so the last entry
     * wins.
     */
    private void setPlayerInfo(ArrayList<extraInfoPlayer> info) {
        if (!info.isEmpty()) {

            for (int i = 0; i < info.size(); i++) {

                switch (info.get(i).getTermID()) {
                    case PLAYER_WEIGHT:
                        player_weight = info.get(i).getInfoValue();
                        break;
                    case PLAYER_HEIGHT:
                        player_height = info.get(i).getInfoValue();
                        break;
                    case PLAYER_BIRTH:
                        player_birth = info.get(i).getInfoValue();
                        break;
                    case PLAYER_PAST_CLUBS:
                        player_past_clubs=info.get(i).getInfoValue();
                        break;
                    case PLAYER_GOALS:
                        playerGoals = info.get(i).getInfoValue();
                        break;
                    case PLAYER_PLAYED_MATCHES:
                        playerPlayedMatches = info.get(i).getInfoValue();
                        break;
                }
            }
        }
    }

    /**
     * Returns the whole years from the date in first to now. The pattern is chosen by separator:
     * "/" is read as month/day/year, "." as day.month.year and "-" as year-month-day, while any
     * other string keeps the dd/MM/yyyy pattern. If parsing throws, the trace is printed and a
     * keeps the current time, so the result is 0.
     */
    public static int getDiffYears(String first) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        if (first.contains("/")) {
             simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
        } else if (first.contains(".")) {
            simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        } else if (first.contains("-")) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        }
        Date a = new Date();
        try {
            a = simpleDateFormat.parse(first);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Date b = new Date();
        Calendar calendarA = getCalendar(a);
        Calendar calendarB = getCalendar(b);
        // The year difference is reduced by one while this year's anniversary is still ahead.
        // Example: born in month index 7, and now it is month index 2 thirty-four years later; 34
        // becomes 33 because 7 > 2.
        int diffYear = calendarB.get(Calendar.YEAR) - calendarA.get(Calendar.YEAR);
        if (calendarA.get(Calendar.MONTH) > calendarB.get(Calendar.MONTH) ||
                (calendarA.get(Calendar.MONTH) == calendarB.get(Calendar.MONTH) && calendarA.get(Calendar.DATE) > calendarB.get(Calendar.DATE))) {
            diffYear--;
        }
        return diffYear;
    }

    /**
     * Wraps the date in a Calendar for the default locale so that its year, month and day fields
     * can be compared.
     */
    public static Calendar getCalendar(Date date) {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTime(date);
        return cal;
    }

}
