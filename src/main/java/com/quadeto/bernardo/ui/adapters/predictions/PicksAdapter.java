/*
 * Turns the bets held in the application store under "userBets" into one flat list of rows: a
 * wallet header, the live bets, a history header and the history bets, with no-bets rows where a
 * section is empty. refresh rebuilds that list. getItemViewType and onCreateViewHolder pick a
 * layout from each row's type, and onBindViewHolder passes the row to a bind method for that type.
 * The term, team and link maps are read from the store once, in the constructor, and the bind
 * methods share them. The in-play amount set by changeInPlayGames appears only when the wallet row
 * is next bound, so it should be set before refresh or a rebind. Tapping a bet opens its match in
 * a new fragment, tapping help opens a dialog, and tapping a sponsor banner goes to the sponsor
 * action only when the network is up.
 */
package com.quadeto.bernardo.ui.adapters.predictions;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.fantasygame.NoInternetConnectionDialog;
import com.quadeto.bernardo.fantasygame.SponsorIntegrationClickListener;
import com.quadeto.bernardo.fantasygame.UserBet;
import com.quadeto.bernardo.models.pojo.AllLinks;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.pojo.TeamTerms;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.settings.Settings;
import com.quadeto.bernardo.ui.activities.MainActivity;
import com.quadeto.bernardo.ui.fragments.SportsRadarFragment;
import com.quadeto.bernardo.ui.fragments.WebSocialFragment;
import com.quadeto.bernardo.ui.fragments.predicitions.TurtorialDialog;
import com.quadeto.bernardo.util.DateConverterUtil;
import com.quadeto.bernardo.util.NetworkConnectionUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * Adapter for the list of the user's live and history bets
 */
public class PicksAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Rows in display order; a position in the RecyclerView is an index here. Only refresh and
     * addItem change it.
     */
    private ArrayList<Item> items = new ArrayList<>();
    private Context context;
    private FragmentManager fragmentManager;
    private Fragment fragment;
    private Bundle bundle;
    private AVLoadingIndicatorView progressBar;
    private TextView inPlay;
    /**
     * Preformatted in-play amount, shown as is in the wallet row. It stays empty until
     * changeInPlayGames is called, so the row then shows a bare "$" or nothing.
     */
    private String inPlayGames = "";
    /**
     * Term, team and link data read from the shared store when the adapter is built. A later
     * change to the store is not seen here, except where a bind method reads "appTerms" from the
     * store again.
     */
    private LinkedHashMap<String, AppTerm> appTerms;
    private LinkedHashMap<String, TeamTerms> teamTerms;
    private AllLinks allLinks;


    /**
     * Constructor of PicksAdapter class
     */
    public PicksAdapter(Context context, FragmentManager fragmentManager, AVLoadingIndicatorView progressBar) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        // Unchecked casts: the store must hold these types under these keys, or the cast throws
        // here at construction.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTerms");
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        this.progressBar = progressBar;
    }

    @Override
    public int getItemViewType(int position) {
        // Gives each known row type (live, history, header, no bets, wallet) its own view type, so
        // each type gets its own layout and recycled views never mix layouts. Any other value
        // gives -1.
        int type = -1;
        if (items.get(position).getTypeItem() == Item.TYPE_LIVE)
            type = Item.TYPE_LIVE;
        else if (items.get(position).getTypeItem() == Item.TYPE_HISTORY)
            type = Item.TYPE_HISTORY;
        else if (items.get(position).getTypeItem() == Item.TYPE_HEADER)
            type = Item.TYPE_HEADER;
        else if (items.get(position).getTypeItem() == Item.TYPE_NO_BETS)
            type = Item.TYPE_NO_BETS;
        else if (items.get(position).getTypeItem() == Item.TYPE_WALLET)
            type = Item.TYPE_WALLET;
        return type;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself.
        View view = null;
        if (viewType == Item.TYPE_LIVE)
            view = LayoutInflater.from(
                    parent.getContext()).inflate(
                    R.layout.picks_row, parent, false);
        else if (viewType == Item.TYPE_HISTORY)
            view = LayoutInflater.from(
                    parent.getContext()).inflate(
                    R.layout.picks_row_history, parent, false);
        else if (viewType == Item.TYPE_HEADER)
            view = LayoutInflater.from(
                    parent.getContext()).inflate(
                    R.layout.picks_header, parent, false);
        else if (viewType == Item.TYPE_NO_BETS)
            view = LayoutInflater.from(
                    parent.getContext()).inflate(
                    R.layout.no_bets, parent, false);
        else if (viewType == Item.TYPE_WALLET)
            view = LayoutInflater.from(
                    parent.getContext()).inflate(
                    R.layout.wallet_header, parent, false);
        return new Holder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Sends the row to the bind method for its view type; a type with no case binds nothing.
        switch (getItemViewType(position)) {
            case Item.TYPE_LIVE:
                binPicks(holder, position);
                break;
            case Item.TYPE_HISTORY:
                bindHistoryPicks(holder, position);
                break;
            case Item.TYPE_HEADER:
                bindHeaderItem(holder, position);
                break;
            case Item.TYPE_NO_BETS:
                bindNoData(holder, position);
                break;
            case Item.TYPE_WALLET:
                bindWalletHeader(holder, position);
                break;
        }
    }

    /**
     * Setting up the Wallet + In Play view in the list
     *
     * @param holder   the holder
     * @param position the position of item in recycler view
     */
    private void bindWalletHeader(Holder holder, int position) {
        // Views are looked up on every bind rather than cached in the Holder, so every value set
        // here must be set again on each bind.
        View view = holder.itemView;
        TextView walletTxt = (TextView) view.findViewById(R.id.wallet_txt);
        // Kept in a field, so it points at the wallet row bound most recently.
        inPlay = (TextView) view.findViewById(R.id.inplay_txt);
        TextView helpTxt = (TextView) view.findViewById(R.id.help_txt);
        TextView wallet = (TextView) view.findViewById(R.id.wallet_amount);
        TextView inPlayGamesTxt = (TextView) view.findViewById(R.id.inplay_amount);

        // Each label is a term from appTerms followed by ": ", or an English default. If appTerms
        // is null, the labels keep their layout text.
        if (appTerms != null) {
            walletTxt.setText(appTerms.get("walletTxt") != null ? appTerms.get("walletTxt").getTerm() + ": " : "Wallet: ");
            inPlay.setText(appTerms.get("inPlayTxt") != null ? appTerms.get("inPlayTxt").getTerm() + ": " : "In Play: ");
            helpTxt.setText(appTerms.get("helpTxt") != null ? appTerms.get("helpTxt").getTerm() : "Help");
        }
        // Wallet balance with two decimals, e.g. 12.5 becomes "12.50", or "$12.50" when
        // getBetGameDollarEnabled is "1". allLinks must be non-null here, unlike the bet rows,
        // which check it.
        wallet.setText(allLinks.getBetGameDollarEnabled().equals("1")
                ? "$" + String.format("%.02f", Settings.getWallet(context))
                : String.format("%.02f", Settings.getWallet(context)));

        // Uses the string stored by changeInPlayGames, so a new value only shows after this row is
        // bound again.
        inPlayGamesTxt.setText(allLinks.getBetGameDollarEnabled().equals("1") ? "$" + inPlayGames : inPlayGames);
        ((LinearLayout) view.findViewById(R.id.help)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fade from full to 20% opacity gives tap feedback before the help dialog is
                // shown with the tag "dialog".
                Animation animation = new AlphaAnimation(1f, 0.2f);
                view.startAnimation(animation);
                new TurtorialDialog().show(fragmentManager, "dialog");
            }
        });


    }

    /**
     * Change the value of amount in In Play
     *
     * @param value the float value of amount in In Play
     */
    public void changeInPlayGames(float value) {
        // Stores the value with two decimals, e.g. 7.5 becomes "7.50". No notify call is made, so
        // the caller must trigger a rebind for it to show.
        this.inPlayGames = String.format("%.02f", value);
    }

    /**
     * Setting up the No Data view in the list
     *
     * @param holder   the holder
     * @param position the position of item in recycler view
     */
    private void bindNoData(Holder holder, int position) {
        View view = holder.itemView;
        TextView noData = (TextView) view.findViewById(R.id.no_data);
        // Reads "appTerms" again from the store, not from the cached field, and falls back to
        // English text when "noBetsYet" is missing.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noBetsYet") !=
                null) {
            noData.setText(((LinkedHashMap<String, AppTerm>) MyApplication
                    .getInstance().get("appTerms")).get("noBetsYet").getTerm());
        } else {
            noData.setText("No bets available...");
        }

    }

    /**
     * Setting up the Header item in the list
     *
     * @param holder   the holder
     * @param position the position of item in recycler view
     */
    private void bindHeaderItem(Holder holder, int position) {
        View view = holder.itemView;
        ImageView historyImage = (ImageView) view.findViewById(R.id.history_image);
        TextView historyTxt = (TextView) view.findViewById(R.id.history_txt);
        // The history title comes from the "betHistory" term in the store's current appTerms, with
        // "History" as the default.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betHistory") !=
                null)
            historyTxt.setText(((LinkedHashMap<String, AppTerm>) MyApplication
                    .getInstance().get("appTerms")).get("betHistory").getTerm());
        else
            historyTxt.setText("History");
        historyImage.setImageResource(R.drawable.history_star);

    }


    /**
     * Setting up the History Picks item in the list
     *
     * @param holder   the holder
     * @param position the position of item in recycler view
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void bindHistoryPicks(Holder holder, int position) {
        View view = holder.itemView;
        // The cast holds because refresh puts only HistoryItem rows with TYPE_HISTORY at such
        // positions.
        final HistoryItem item = (HistoryItem) items.get(position);
        ImageView leftLogo = (ImageView) view.findViewById(R.id.left_logo);
        ImageView rightLogo = (ImageView) view.findViewById(R.id.right_logo);
        ImageView sponsorImage = (ImageView) view.findViewById(R.id.sponsor_image);

        // Team ids are stored as strings and parsed here, so an id that is not numeric throws
        // NumberFormatException before any text is set. The last argument, 1, marks the history
        // tab.
        loadPictures(view, Integer.parseInt(item.getUserBet().getHomeTeamId()),
                Integer.parseInt(item.getUserBet().getAwayTeamId()),
                leftLogo, rightLogo, sponsorImage, position, 1);

        TextView gameDate = (TextView) view.findViewById(R.id.game_date);
        TextView gameTime = (TextView) view.findViewById(R.id.game_time);
        TextView gameResult = (TextView) view.findViewById(R.id.game_result);
        item.getUserBet().getHomeScore();
        item.getUserBet().getAwayScore();
        // Shown as "home : away", e.g. scores 2 and 1 give "2 : 1".
        gameResult.setText(item.getUserBet()
                .getHomeScore() + " : " + item.getUserBet().getAwayScore());
        // Date and time each go through the same timezone conversion in getGameDate and
        // getGameTime.
        gameDate.setText(getGameDate(item.getUserBet().getMatchTime()));
        gameTime.setText(getGameTime(item.getUserBet().getMatchTime()));

        TextView firstClubName = (TextView) view.findViewById(R.id.first_club_name);
        // Typeface taken from the shared store under "BariolDefault"; both club names use it.
        firstClubName.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
        TextView secondClubName = (TextView) view.findViewById(R.id.second_club_name);
        secondClubName.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
        firstClubName.setText(item.getUserBet()
                .getHomeTeamName());
        secondClubName.setText(item.getUserBet().getAwayTeamName());

        TextView betOnTeam = (TextView) view.findViewById(R.id.bet_on_team);
        // "1" names the home team, "2" the away team, "3" a draw, each after the "betOnTeam" term.
        // Any other value leaves the previous text in a recycled view. Unlike the amount label,
        // these terms have no default.
        if (item.getUserBet().getBetValue().equals("1")) {
            betOnTeam.setText(appTerms.get("betOnTeam")
                    .getTerm() + " " + item.getUserBet().getHomeTeamName());
        } else if (item.getUserBet().getBetValue().equals("2")) {
            betOnTeam.setText(appTerms.get("betOnTeam")
                    .getTerm() + " " + item.getUserBet().getAwayTeamName());
        } else if (item.getUserBet().getBetValue().equals("3")) {
            betOnTeam.setText(appTerms.get("betOnTeam")
                    .getTerm() + " " + appTerms.get("betDraw").getTerm());
        }

        TextView gameOdd = (TextView) view.findViewById(R.id.game_odd);
        // The odd is shown as the raw string; its background colour is set below from the bet
        // result.
        gameOdd.setText(item.getUserBet().getBetOdd());
        TextView betAmountTxt = (TextView) view.findViewById(R.id.bet_amount_txt);
        if (appTerms.get("betAmountTxt") != null)
            betAmountTxt.setText(appTerms.get("betAmountTxt").getTerm());
        else
            betAmountTxt.setText("Bet amount:");
        TextView betAmount = (TextView) view.findViewById(R.id.bet_amount);
        // With allLinks null, the amount view keeps whatever it showed before.
        if (allLinks != null)
            betAmount.setText(allLinks.getBetGameDollarEnabled().equals("1")
                    ? "$" + item.getUserBet().getBetAmount() : item.getUserBet().getBetAmount());
        TextView toWinTxt = (TextView) view.findViewById(R.id.to_win_txt);
        String winAmountValue = "";
        // The to-win label and amount are cleared first, so a recycled view that last showed a win
        // does not carry them into a pending, lost or push row.
        toWinTxt.setText("");
        TextView winAmount = (TextView) view.findViewById(R.id.win_ammount);
        winAmount.setText("");
        ImageView imageStatus = (ImageView) view.findViewById(R.id.image_status);
        TextView gameResultText = (TextView) view.findViewById(R.id.game_standing);
        // Result codes: "0" pending (blue), "1" win (green), "2" lost (red). Each sets the status
        // icon, text colour and odd background together.
        if (item.getUserBet().getBetResult().equals("0")) {//pending
            imageStatus.setImageResource(R.drawable.pending_blue);
            gameResultText.setTextColor(ContextCompat.getColor(context, R.color.gf_notification_blue));
            gameOdd.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_blue_txt));
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"))
                    .get("betPending") != null)
                gameResultText.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"))
                        .get("betPending").getTerm());
            else
                gameResultText.setText("PENDING");
        } else if (item.getUserBet().getBetResult().equals("1")) { //win
            imageStatus.setImageResource(R.drawable.wongreen_x4);
            gameResultText.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
            gameOdd.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_green_txt));
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"))
                    .get("betWin") != null)
                gameResultText.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"))
                        .get("betWin").getTerm());
            else
                gameResultText.setText("WIN");
            // Only winning history bets show a to-win amount.
            if (appTerms.get("toWinTxt") != null)
                toWinTxt.setText(appTerms.get("toWinTxt").getTerm());
            else
                toWinTxt.setText("To win:");
            try {

                // Payout is odd times stake plus the odd boost percent of that product. Example:
                // odd "2.5", stake "10" and boost "20" give 25 + 5 = "30.00". A parse failure
                // leaves winAmountValue empty.
                float totalAmount = Float.parseFloat(item
                        .getUserBet().getBetOdd())
                        * Float.parseFloat(item.getUserBet()
                        .getBetAmount());
                float boost = (Float.valueOf(allLinks.getOddBoost()) / 100f) * totalAmount;
                winAmountValue = String.format("%.02f", totalAmount + boost);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Shows either "$" plus the value or the value alone, so a failed calculation shows
            // "$" or a blank.
            if (allLinks != null)
                winAmount.setText(allLinks.getBetGameDollarEnabled().equals("1")
                        ? "$" + winAmountValue : winAmountValue);
        } else if (item.getUserBet().getBetResult().equals("2")) {//lose
            imageStatus.setImageResource(R.drawable.lost_red);
            gameResultText.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
            gameOdd.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_red_txt));
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"))
                    .get("betLost") != null)
                gameResultText.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"))
                        .get("betLost").getTerm());
            else
                gameResultText.setText("LOST");
        } else if (!item.getUserBet().getBetResult().equals("0") ||
                !item.getUserBet().getBetResult().equals("1") ||
                !item.getUserBet().getBetResult().equals("2")) {//push
            // Only results other than "0", "1" and "2" reach this branch, and they all show as
            // push in black.
            imageStatus.setImageResource(R.drawable.push_x7);
            gameResultText.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
            gameOdd.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_black_txt));
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"))
                    .get("betPush") != null)
                gameResultText.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"))
                        .get("betPush").getTerm());
            else
                gameResultText.setText("PUSH");
        }

        LinearLayout game = (LinearLayout) view.findViewById(R.id.game);
        // Opens the match in SportsRadarFragment, passing getMatchId under "progGame". The
        // fragment replaces fragment_main and is added to the back stack, so Back returns to this
        // list.
        game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Bundle bundle = new Bundle();
                bundle.putString("progGame", item.getUserBet().getMatchId());
                Fragment sportsFragment = new SportsRadarFragment();
                sportsFragment.setArguments(bundle);
                fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                        .replace(R.id.fragment_main, sportsFragment)
                        .addToBackStack(null)
                        .commit();
            }
        });
    }


    /**
     * Setting up the Live Picks item in the list
     *
     * @param holder   the holder
     * @param position the position of item in recycler view
     */
    private void binPicks(Holder holder, int position) {
        View view = holder.itemView;
        // The cast holds because refresh puts only LiveItem rows with TYPE_LIVE at such positions.
        // The last argument, 0, passed to loadPictures below marks the live tab.
        final LiveItem item = (LiveItem) items.get(position);
        ImageView leftLogo = (ImageView) view.findViewById(R.id.left_logo);
        ImageView rightLogo = (ImageView) view.findViewById(R.id.right_logo);
        ImageView sponsorImage = (ImageView) view.findViewById(R.id.sponsor_image);
        loadPictures(view, Integer.parseInt(item.getUserBet().getHomeTeamId())
                , Integer.parseInt(item.getUserBet().getAwayTeamId()),
                leftLogo, rightLogo, sponsorImage, position, 0);
        TextView gameDate = (TextView) view.findViewById(R.id.game_date);
        TextView gameTime = (TextView) view.findViewById(R.id.game_time);
        gameDate.setText(getGameDate(item.getUserBet().getMatchTime()));
        gameTime.setText(getGameTime(item.getUserBet().getMatchTime()));
        TextView firstClubName = (TextView) view.findViewById(R.id.first_club_name);
        firstClubName.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
        TextView secondClubName = (TextView) view.findViewById(R.id.second_club_name);
        secondClubName.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
        firstClubName.setText(item.getUserBet().getHomeTeamName());
        secondClubName.setText(item.getUserBet().getAwayTeamName());
        TextView betOnTeam = (TextView) view.findViewById(R.id.bet_on_team);
        // Uses the same "1" home, "2" away, "3" draw mapping as history rows.
        if (item.getUserBet().getBetValue().equals("1")) {
            betOnTeam.setText(appTerms.get("betOnTeam").getTerm() + " " +
                    item.getUserBet().getHomeTeamName());
        } else if (item.getUserBet().getBetValue().equals("2")) {
            betOnTeam.setText(appTerms.get("betOnTeam").getTerm() + " " + item.getUserBet().getAwayTeamName());
        } else if (item.getUserBet().getBetValue().equals("3")) {
            betOnTeam.setText(appTerms.get("betOnTeam").getTerm() + " " +
                    appTerms.get("betDraw").getTerm());
        }
        TextView gameOdd = (TextView) view.findViewById(R.id.game_odd);
        gameOdd.setText(item.getUserBet().getBetOdd());
        TextView betAmountTxt = (TextView) view.findViewById(R.id.bet_amount_txt);
        if (appTerms.get("betAmountTxt") != null)
            betAmountTxt.setText(appTerms.get("betAmountTxt").getTerm());
        else
            betAmountTxt.setText("Bet amount:");
        TextView betAmount = (TextView) view.findViewById(R.id.bet_amount);
        if (allLinks != null)
            betAmount.setText(allLinks.getBetGameDollarEnabled().equals("1")
                    ? "$" + item.getUserBet().getBetAmount() : item.getUserBet().getBetAmount());
        // Live rows always show the to-win label, since their payout is still possible.
        TextView toWinTxt = (TextView) view.findViewById(R.id.to_win_txt);
        if (appTerms.get("toWinTxt") != null)
            toWinTxt.setText(appTerms.get("toWinTxt").getTerm());
        else
            toWinTxt.setText("To win:");
        TextView winAmount = (TextView) view.findViewById(R.id.win_ammount);
        // Same payout formula as winning history rows: odd × stake × (1 + boost/100). Example:
        // "1.8" × "20" with boost "0" gives "36.00". Any exception, including a non-numeric odd or
        // stake, leaves the value empty.
        String winAmountValue = "";
        try {
            float totalAmount = Float.parseFloat(item.getUserBet().getBetOdd()) *
                    Float.parseFloat(item.getUserBet().getBetAmount());
            float boost = (Float.valueOf(allLinks.getOddBoost()) / 100f) * totalAmount;

            winAmountValue = String.format("%.02f", totalAmount + boost);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With allLinks null, the amount view keeps its old text.
        if (allLinks != null)
            winAmount.setText(allLinks.getBetGameDollarEnabled().equals("1") ? "$" + winAmountValue
                    : winAmountValue);
        LinearLayout game = (LinearLayout) view.findViewById(R.id.game);
        // Same navigation as for history rows: SportsRadarFragment with this bet's match id, added
        // to the back stack.
        game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Bundle bundle = new Bundle();
                bundle.putString("progGame", item.getUserBet().getMatchId());
                Fragment sportsFragment = new SportsRadarFragment();
                sportsFragment.setArguments(bundle);
                fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                        .replace(R.id.fragment_main, sportsFragment)
                        .addToBackStack(null)
                        .commit();
            }
        });

    }

    /**
     * Opens the link in a Custom Tab or in the in-app web fragment based on Android version
     *
     * @param link    the String value of the link
     * @param context the Context value of application
     */
    public void openWeb(String link, Context context) {
        // On Android N and later, the link opens in a Custom Tab and openedWebTab is set on the
        // activity. This casts the adapter's own context, which must therefore be a MainActivity;
        // the context passed in is used for the tab.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ((MainActivity) this.context).openedWebTab = true;
            // The tab toolbar gets the app's gray colour and the same slide animation that the
            // fragment path uses.
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_gray_color));
            builder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(context, Uri.parse(link));
        } else {
            // Older versions show the link in WebSocialFragment under the "link" argument. The
            // fragment and bundle are kept in the adapter's fields.
            bundle = new Bundle();
            fragment = new WebSocialFragment();
            bundle.putString("link", link);
            fragment.setArguments(bundle);
            // Adding to the back stack lets Back close the web page and return to the list.
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                    .replace(R.id.fragment_main, fragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public int getItemCount() {
        // Includes the wallet header and any header or no-bets rows, not only bets.
        return items.size();
    }

    /**
     * Add items to Adapter
     *
     * @param item the Item object from recycler view
     */
    public void addItem(Item item) {
        // Appends one row and redraws the whole list, as refresh does.
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * The Text value for game time
     *
     * @param gameDate the Date value of game date
     * @return the String value of game time
     */
    private String getGameTime(Date gameDate) {
        // The date is written as "yyyy-MM-dd HH:mm:ss" text so that DateConverterUtil can turn it
        // back into a Date with its timezone handling.
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Time fields are read from the converted date, not from the original one.
        Date returnedGameDate = DateConverterUtil.convertDateWithTimezoneToDate(originalFormat.format(gameDate));

        Calendar cal = Calendar.getInstance();
        cal.setTime(returnedGameDate);
        // Uses the 24-hour HOUR_OF_DAY field, so 9:05 pm becomes "21:05".
        int minutes = cal.get(Calendar.MINUTE);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        String hourTImeTxt = "", minutesTimeTxt = "";

        // Pads each value to two digits, e.g. hour 9 and minute 5 give "09:05".
        if (minutes < 10)
            minutesTimeTxt = "0" + String.valueOf(minutes);
        else
            minutesTimeTxt = String.valueOf(minutes);

        if (hour < 10)
            hourTImeTxt = "0" + String.valueOf(hour);
        else
            hourTImeTxt = String.valueOf(hour);

        return hourTImeTxt + ":" + minutesTimeTxt;
    }

    /**
     * The Text value for game date
     *
     * @param gameDate the Date value of game date
     * @return the String value of game date
     */
    private String getGameDate(Date gameDate) {
        // Converts the date the same way getGameTime does, so date and time stay consistent.
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date returnedGameDate = DateConverterUtil.convertDateWithTimezoneToDate(originalFormat.format(gameDate));

        Calendar cal = Calendar.getInstance();
        cal.setTime(returnedGameDate);
        // Calendar months start at 0, hence the +1. Example: Calendar.MONTH 10 and day 7 give
        // "07/11".
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        String monthDate = "", dayDate = "";

        if (day < 10)
            dayDate = "0" + String.valueOf(day);
        else
            dayDate = String.valueOf(day);

        if (month < 10)
            monthDate = "0" + String.valueOf(month);
        else
            monthDate = String.valueOf(month);

        // Day comes first, then month, and the year is left out.
        return dayDate + "/" + monthDate;
    }

    /**
     * Loading left, right and sponsor images for each list item
     *
     * @param view            the View from adapter
     * @param homeTeamIdFirst the integer value of home team id
     * @param awayTeamIdFirst the integer value of away team id
     * @param firstClub       the ImageView from left side
     * @param secondClub      the ImageView from right side
     * @param sponsorImage    the ImageView from center of the list item
     * @param position        the position of list item
     * @param fromWhichTab    0 for live picks, 1 for history picks
     */
    public void loadPictures(View view, int homeTeamIdFirst, int awayTeamIdFirst,
                             ImageView firstClub, ImageView secondClub, ImageView sponsorImage, int position, int fromWhichTab) {
        // Each logo is loaded on its own, with the team id as the key into teamTerms. Any
        // exception while loading either logo is printed and skips the rest of the logo work, but
        // the sponsor step below still runs.
        try {
            // A team id missing from teamTerms or an empty ts shows only the placeholder.
            if (teamTerms.get(String.valueOf(homeTeamIdFirst)) == null || teamTerms.get(String.valueOf(homeTeamIdFirst)).getTs().equals("")) {
                Glide.with(context).load("")
                        .placeholder(R.drawable.placeholder_clubs)
                        .error(R.drawable.placeholder_clubs)
                        .into(firstClub);
            } else {
                String homeUrl = "";
                // A real icon URL is built only when getClubIcons is "2" or "3". Otherwise an
                // empty string is loaded, as in the missing-team branch.
                if (allLinks.getClubIcons().equals("2") ||
                        allLinks.getClubIcons().equals("3")) {
                    homeUrl = (String) MyApplication.getInstance().get("teamIconURL")
                            + String.valueOf(homeTeamIdFirst) + ".png"
                            + "?pic=" + teamTerms.get(String.valueOf(homeTeamIdFirst)).getTs();
                } else {
                    homeUrl = "";
                }
                // The StringSignature made from the team's ts value is part of Glide's cache key,
                // so a new ts loads a fresh image while the same ts uses the cached source data.
                Glide.with(context).load(homeUrl)
                        .placeholder(R.drawable.placeholder_clubs)
                        .error(R.drawable.placeholder_clubs)
                        .signature(new StringSignature(teamTerms.get(String.valueOf(homeTeamIdFirst)).getTs()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(firstClub);

            }
            // Away logo follows the same rules as the home logo, keyed by the away team id.
            if (teamTerms.get(String.valueOf(awayTeamIdFirst)) == null || teamTerms.get(String.valueOf(awayTeamIdFirst)).getTs().equals("")) {
                Glide.with(context).load("")
                        .placeholder(R.drawable.placeholder_clubs)
                        .error(R.drawable.placeholder_clubs)
                        .into(secondClub);
            } else {
                String secondUrl = "";
                // Builds the URL as teamIconURL + id + ".png?pic=" + ts, the same shape as the
                // home logo URL.
                if (allLinks.getClubIcons().equals("2") ||
                        allLinks.getClubIcons().equals("3")) {
                    secondUrl = (String) MyApplication.getInstance().get("teamIconURL")
                            + String.valueOf(awayTeamIdFirst) + ".png"
                            + "?pic=" + teamTerms.get(String.valueOf(awayTeamIdFirst)).getTs();
                } else {
                    secondUrl = "";
                }
                // Signature and disk cache settings match the home logo's, so both logos refresh
                // by the same rule.
                Glide.with(context).load(secondUrl)
                        .placeholder(R.drawable.placeholder_clubs)
                        .error(R.drawable.placeholder_clubs)
                        .signature(new StringSignature(teamTerms.get(String.valueOf(awayTeamIdFirst)).getTs()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(secondClub);
            }
        } catch (Exception e) {
            // Only the trace is printed, so a failed logo leaves the view as Glide last set it.
            e.printStackTrace();
        }

        // The sponsor banner goes on every third position (0, 3, 6 ...). Other rows clear the
        // image and its tap and paint the background white, so a recycled row does not keep a
        // banner.
        if (position % 3 == 0) {
            // The banner appears only when getDroidRealBet is "1", and then only from the
            // active-from date on.
            if (allLinks.getDroidRealBet().equals("1")) {
                // The from-date is parsed as "yyyy-MM-dd", which gives midnight of that day. On
                // that day the banner shows once the current time is past midnight.
                SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date fromActiveDate = new Date();
                Calendar calendar = Calendar.getInstance();
                Date currentDate = new Date();
                try {
                    // If parsing fails, fromActiveDate keeps the time it was created, just before
                    // currentDate.
                    fromActiveDate = myFormat.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty from-date shows the banner at once; otherwise the current time must be
                // after the from-date.
                if (allLinks.getActiveRealBetFromDate().equals("") ||
                        currentDate.after(fromActiveDate)) {
                    // The banner URL gets "?pic=" plus getSponsorBannerLinkTimeStamp, and that
                    // value is also the cache signature, so a new value fetches a new banner.
                    Glide.with(context).load(allLinks.getSponsorBannerLink()
                            + "?pic=" + allLinks.getSponsorBannerLinkTimeStamp())
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .signature(new StringSignature(allLinks.getSponsorBannerLinkTimeStamp()))
                            .into(sponsorImage);

                    sponsorImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The sponsor action runs only with a network connection; without one,
                            // a no-connection dialog is shown instead.
                            if (NetworkConnectionUtil.isNetworkConnected(context)) {
                                SponsorIntegrationClickListener.sponsorIntegrationClick(context, allLinks, null, null);
                            } else {
                                new NoInternetConnectionDialog(context).showDialog();
                            }
                        }
                    });
                }
            }


        } else {
            // Resource id 0 clears the image. Positions are adapter positions that count the
            // wallet header, so with rows Wallet, Live, Live, Live only position 3 gets a banner.
            sponsorImage.setImageResource(0);
            sponsorImage.setOnClickListener(null);
            sponsorImage.setBackgroundColor(ContextCompat.getColor(context, R.color.main_white_color));
        }

    }

    /**
     * This method is called when we want to refresh the recycler view for bets
     */
    public void refresh() {
        // Rebuilds the whole list from the store, so rows added with addItem are dropped.
        items.clear();
        ArrayList<UserBet> userBets = ((ArrayList<UserBet>) MyApplication.getInstance()
                .get("userBets"));
        // The wallet header is always the first row, even when there are no bets or userBets is
        // null.
        items.add(new WalletHeaderItem());
        if (userBets != null) {
            if (userBets.size() > 0) {
                // If the first bet is already a history bet, there are no live bets, so a no-bets
                // row is added under the wallet header.
                if (userBets.get(0).getIsHistory() == 1) {
                    items.add(new NoBetsItem());
                }
                // Ensures only one history header, placed just before the first history bet. This
                // assumes live bets come before history bets in the list.
                boolean firstTime = true;
                for (int i = 0; i < userBets.size(); i++) {
                    // Bets whose isHistory is neither 0 nor 1 are skipped.
                    if (userBets.get(i).getIsHistory() == 0) {
                        items.add(new LiveItem(userBets.get(i)));
                        if (i == userBets.size() + 1) {
                            items.add(new HeaderItem());
                        }
                    } else if (userBets.get(i).getIsHistory() == 1) {
                        // Example: [live, live, history] gives Wallet, Live, Live, Header,
                        // History.
                        if (firstTime) {
                            items.add(new HeaderItem());
                            firstTime = false;
                        }
                        items.add(new HistoryItem(userBets.get(i)));
                    }
                }
                // When the last bet is live, there are no history bets, so the list ends with a
                // header and a no-bets row. Example: [live] gives Wallet, Live, Header, NoBets.
                if (userBets.get(userBets.size() - 1).getIsHistory() == 0) {
                    items.add(new HeaderItem());
                    items.add(new NoBetsItem());
                }
            }
        }
        // Redraws every row, which also rebinds the wallet row so that a new inPlayGames value
        // shows.
        notifyDataSetChanged();
    }


}
