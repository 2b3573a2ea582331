/*
 * Binds a list of games to a RecyclerView, picking one of four row layouts from each game's flag:
 * finished, live, upcoming, or an ad banner slot. getItemViewType maps the flag to a type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the row to a bind
 * method. The bind methods fill in names, scores, a zero-padded day/month date and club icons
 * through loadPictures, which also sets the row click. That click counts toward an interstitial ad
 * and opens SportsRadarFragment for the game. Upcoming rows add three odd buttons whose clicks go
 * through placeBet, and typefaces, terms, links and counters are read from the MyApplication
 * singleton map.
 */
package com.quadeto.bernardo.ui.adapters.livescoredetails2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.commericalmeritum.Commercial;
import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.pojo.Banner;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.fantasygame.GameBetDialog;
import com.quadeto.bernardo.fantasygame.PlaceBetDialog;
import com.quadeto.bernardo.fantasygame.Verification18Dialog;
import com.quadeto.bernardo.models.pojo.AllLinks;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.pojo.Games;
import com.quadeto.bernardo.models.pojo.TeamTerms;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;
import com.quadeto.bernardo.ui.activities.MainActivity;
import com.quadeto.bernardo.ui.fragments.SportsRadarFragment;
import com.quadeto.bernardo.util.DateConverterUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * Every row type shares LivescoreDetailsHolder, but the bind methods use different parts of it:
 * upcoming rows fill playDate, playTime and the odd views, while finished and live rows fill
 * datePlayed and result.
 */
public class LiveScoresDetailsAdapter2
        extends RecyclerView.Adapter<LivescoreDetailsHolder>{

    /**
     * Rows behind the adapter; each entry's flag picks its view type, and getItemCount returns its
     * size. The constructor and refresh store the caller's list by assignment, so the adapter and
     * caller hold the same list object.
     */
    private ArrayList<Games> allGames = new ArrayList<>();
    /**
     * Used for resources, Glide, dialogs and ads; showDefaultNotification, the verification branch
     * of placeBet and bindBannerItem cast it to MainActivity, so the adapter must be built with
     * that activity.
     */
    private final Context context1;
    private final LayoutInflater inflater;
    /**
     * Used by the row click to replace R.id.fragment_main with SportsRadarFragment, and passed to
     * Commercial when a click-counted banner is loaded.
     */
    private FragmentManager fragmentManager;
    private InterstitialAd clickInterstitialAd;
    private String leagueName;
    /**
     * Set by the row click to the clicked row's position just before that game is read back for
     * the fragment bundle.
     */
    private int gamesPosition;
    private InterstitialAd clickInterstitialAdMob;
    private GameBetDialog gameBetDialog;
    private PlaceBetDialog placeBetDialog;
    private Verification18Dialog verification18Dialog;
    private AllLinks allLinks;
    /**
     * Read from the singleton map once, when the adapter is created; both the constructor's banner
     * choice and addClickInterstitialBanner scan this list.
     */
    private ArrayList<Banner> banners = (ArrayList<com.commericalmeritum.pojo.Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
    /**
     * True when no banner of type "1" for page index "5001" exists; bindBannerItem then loads an
     * AdMob view instead of the stored picture banner.
     */
    private boolean adMobBanner = false;
    private Commercial commercial = null;
    /**
     * The matching type "1" / page "5001" banner picked by the constructor; bindBannerItem reads
     * it only when adMobBanner is false.
     */
    private Banner banner;
    private String leagueId;
    /**
     * Map from team ID to its terms. A team's ts value is added to the icon URL as the pic query
     * value and is also used as the Glide signature, and a team needs an entry with a non-empty ts
     * before a remote icon is loaded.
     */
    private final LinkedHashMap<String, TeamTerms> teamTerms;

    /**
     * Stores the list and league data and reads allLinks and teamTerms from the singleton map,
     * then picks the source for banner rows. Example: banners holding [type "4"/page "5001", type
     * "1"/page "5001"] sets banner to the second entry and adMobBanner to false. A null list, an
     * empty list or a list without a type "1"/page "5001" entry sets adMobBanner to true.
     */
    public LiveScoresDetailsAdapter2(Context context, ArrayList<Games> allGames, FragmentManager fragmentManager, String leagueName, String leagueId){


        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.allGames = allGames;
        this.context1 = context;
        this.fragmentManager = fragmentManager;
        this.leagueName = leagueName;
        this.leagueId = leagueId;
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        teamTerms=(LinkedHashMap<String, TeamTerms>)MyApplication.getInstance().get("teamTerms");

        if(banners!=null){
            if(banners.size()>0){
                boolean thereIsBanner = false;
                // The loop stops at the first match, so when several banners match, only the
                // earliest in the list is used.
                for(int i =0;i<banners.size();i++){
                    if(banners.get(i).getBannerType().equals("1") && banners.get(i).getAppPageIndex().equals("5001")){
                        thereIsBanner = true;
                        adMobBanner = false;
                        banner = banners.get(i);
                        break;
                    }
                }
                if(!thereIsBanner){
                    adMobBanner = true;
                }
            }else{
                adMobBanner = true;
            }
        }else{
            adMobBanner = true;
        }
    }

    /**
     * Flag 0 means history, 1 live, 2 upcoming and 3 banner. Any other flag returns -1, which
     * matches none of the layouts in onCreateViewHolder and none of the cases in onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if(allGames.get(position).getFlag()==0){
            return Item.TYPE_HISTORY_GAME;
        }else if(allGames.get(position).getFlag()==1){
            return Item.TYPE_LIVE_GAME;
        }else if(allGames.get(position).getFlag()==2){
            return Item.TYPE_UPCOMING_GAME;
        }else if(allGames.get(position).getFlag()==3){
            return Item.TYPE_BANNER;
        }else{
            return -1;
        }
    }

    /**
     * The parent is passed to inflate only for layout params, and attachToRoot is false because
     * RecyclerView attaches the row itself. The view type goes to the holder together with the
     * view.
     */
    @Override
    public LivescoreDetailsHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        if (viewType == Item.TYPE_HISTORY_GAME) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.history_game, viewGroup, false);
        }else if(viewType==Item.TYPE_LIVE_GAME){
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.live_game, viewGroup, false);
        }else if(viewType==Item.TYPE_UPCOMING_GAME){
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.upcoming_game, viewGroup, false);
        }else if(viewType==Item.TYPE_BANNER){
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.banner_holder, viewGroup, false);
        }
        return new LivescoreDetailsHolder(view,viewType);
    }

    /**
     * Fills a finished-game row: club names, icons through loadPictures, the day/month date and
     * the final score, all in white. The little line is hidden for finished games; only the live
     * binding shows it.
     */
    private void bindHistoryGame(LivescoreDetailsHolder livescoreDetailsHolder,int position){
        View itemLayoutView = livescoreDetailsHolder.itemView;
        Games livescores = allGames.get(position);

        final RelativeLayout relativeLayout = (RelativeLayout) itemLayoutView.findViewById(R.id.linearLayoutRow);

        livescoreDetailsHolder.firstClub.setTypeface((Typeface)MyApplication.getInstance().get("BariolDefault"));
        livescoreDetailsHolder.firstClub.setText(livescores.getHomeName());
        livescoreDetailsHolder.secondClub.setTypeface((Typeface)MyApplication.getInstance().get("BariolDefault"));
        livescoreDetailsHolder.secondClub.setText(livescores.getAwayName());
        // A team whose ID is "5257" shows the fixed label LIGA instead of its name. The away side
        // is checked first, so if both IDs match, only the away label changes.
        if(livescores.getAwayID().equals("5257")){
            livescoreDetailsHolder.secondClub.setText("LIGA");
        }else if(livescores.getHomeID().equals("5257")){
            livescoreDetailsHolder.firstClub.setText("LIGA");
        }
        livescoreDetailsHolder.datePlayed.setTypeface((Typeface)MyApplication.getInstance().get("BariolBold"));
        livescoreDetailsHolder.result.setTypeface((Typeface)MyApplication.getInstance().get("BariolBold"));

        final ImageView firstClubImage = livescoreDetailsHolder.firstClubImage;
        final ImageView secondClubImage = livescoreDetailsHolder.secondClubImage;
        livescoreDetailsHolder.littleLine.setVisibility(View.GONE);
        // loadPictures also attaches the row click that opens the game details, so every game row
        // type gets its click here.
        loadPictures(itemLayoutView,position, firstClubImage,secondClubImage);

        java.util.Date dateTime = livescores.getDtime();


        // The game time is formatted to "yyyy-MM-dd HH:mm:ss" text and parsed back by
        // DateConverterUtil, and the calendar then splits the result into day and month.
        // Calendar.MONTH is zero-based, hence the +1: a game on 5 March gives day 5 and month 3,
        // shown as "05 / 03".
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        java.util.Date date = DateConverterUtil.convertDateWithTimezoneToDate(df.format(dateTime));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);


        String dayMonth = "";

        String sDay = "";
        String sMonth = "";
        // Day and month are padded to two digits by hand: day 7 becomes "07" while 12 stays "12".
        if(day<10){
            sDay = "0"+String.valueOf(day);
        }else{
            sDay = String.valueOf(day);
        }

        if(month<10){
            sMonth = "0"+String.valueOf(month);
        }else{
            sMonth = String.valueOf(month);
        }

        dayMonth = sDay+" / "+sMonth;

        livescoreDetailsHolder.datePlayed.setTextColor(Color.parseColor("#ffffff"));
        livescoreDetailsHolder.datePlayed.setTypeface((Typeface)MyApplication.getInstance().get("BariolDefault"));
        livescoreDetailsHolder.datePlayed.setText(dayMonth);
        // set white color
        livescoreDetailsHolder.result.setText(livescores.getHomeScore()+" : "+ livescores.getAwayScore());
        // getDimension returns a pixel value already scaled for the screen, so setTextSize uses
        // COMPLEX_UNIT_PX to avoid scaling it a second time.
        livescoreDetailsHolder.result.setTextSize(TypedValue.COMPLEX_UNIT_PX, context1.getResources().getDimension(R.dimen._23sp));
        livescoreDetailsHolder.result.setTextColor(ContextCompat.getColor(context1, R.color.main_white_color));
        livescoreDetailsHolder.datePlayed.setTextColor(ContextCompat.getColor(context1, R.color.main_white_color));


    }

    /**
     * Fills a live row like a finished one, with three differences: the match state term takes the
     * place of a time, both scores are drawn in red with a white separator, and the red little
     * line is shown.
     */
    private void bindLiveGame(LivescoreDetailsHolder livescoreDetailsHolder,int position){
        View itemLayoutView = livescoreDetailsHolder.itemView;
        Games livescores = allGames.get(position);
        final RelativeLayout relativeLayout = (RelativeLayout) itemLayoutView.findViewById(R.id.linearLayoutRow);

        livescoreDetailsHolder.firstClub.setTypeface((Typeface)MyApplication.getInstance().get("BariolDefault"));
        livescoreDetailsHolder.secondClub.setTypeface((Typeface)MyApplication.getInstance().get("BariolDefault"));
        View littleLine = livescoreDetailsHolder.littleLine;
        livescoreDetailsHolder.result.setTypeface((Typeface)MyApplication.getInstance().get("BariolBold"));
        livescoreDetailsHolder.minutes.setTypeface((Typeface)MyApplication.getInstance().get("BariolBold"));
        final ImageView firstClubImage = livescoreDetailsHolder.firstClubImage;
        final ImageView secondClubImage = livescoreDetailsHolder.secondClubImage;
        TextView datePlayed = livescoreDetailsHolder.datePlayed;
        littleLine.setVisibility(View.VISIBLE);
        livescoreDetailsHolder.firstClub.setText(livescores.getHomeName());
        livescoreDetailsHolder.secondClub.setText(livescores.getAwayName());
        if(livescores.getAwayID().equals("5257")){
            livescoreDetailsHolder.secondClub.setText("LIGA");
        }else if(livescores.getHomeID().equals("5257")){
            livescoreDetailsHolder.firstClub.setText("LIGA");
        }
        loadPictures(itemLayoutView,position,firstClubImage,secondClubImage);

        java.util.Date dateTime = livescores.getDtime();


        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Live rows show the same padded day/month text as finished rows, built with the same
        // round trip through DateConverterUtil.
        java.util.Date date = DateConverterUtil.convertDateWithTimezoneToDate(df.format(dateTime));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);


        String dayMonth = "";

        String sDay = "";
        String sMonth = "";
        if(day<10){
            sDay = "0"+String.valueOf(day);
        }else{
            sDay = String.valueOf(day);
        }

        if(month<10){
            sMonth = "0"+String.valueOf(month);
        }else{
            sMonth = String.valueOf(month);
        }

        dayMonth = sDay+" / "+sMonth;

        datePlayed.setTypeface((Typeface)MyApplication.getInstance().get("BariolDefault"));
        datePlayed.setTextColor(Color.parseColor("#ffffff"));
        datePlayed.setText(dayMonth);
        String matchState = livescores.getMatchState();
        // The match state string is a key into the appTerms map. The row needs both the map and an
        // entry for that state, because getTerm is called on the lookup result directly.
        livescoreDetailsHolder.minutes.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(matchState).getTerm());
        // set white color

        livescoreDetailsHolder.minutes.setTextColor(ContextCompat.getColor(context1, R.color.main_white_color));
        livescoreDetailsHolder.minutes.setTypeface((Typeface)MyApplication.getInstance().get("BariolDefault"));


        // The score is built from three spans so that only the numbers are red. Example: home 2
        // and away 1 give "2  :  1", with red on characters 0-1 and 6-7 and white on the separator
        // between them.
        SpannableStringBuilder spannable = new SpannableStringBuilder();

        String home  = String.valueOf(livescores.getHomeScore());
        SpannableString homeScoreSpan=  new SpannableString(home);
        homeScoreSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context1, R.color.main_color_red)), 0, home.length(), 0); // set color
        spannable.append(homeScoreSpan);

        SpannableString separatorSpan =  new SpannableString("  :  ");
        // The end index 5 equals the separator's length: two spaces, a colon and two spaces.
        separatorSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context1, R.color.main_white_color)), 0, 5, 0); // set color
        spannable.append(separatorSpan);

        String away = String.valueOf(livescores.getAwayScore());
        SpannableString awayScoreSpan=  new SpannableString(away);
        awayScoreSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context1, R.color.main_color_red)), 0, away.length(), 0); // set color
        spannable.append(awayScoreSpan);

        livescoreDetailsHolder.result.setText(spannable, TextView.BufferType.SPANNABLE);


        livescoreDetailsHolder.result.setTextSize(TypedValue.COMPLEX_UNIT_PX, context1.getResources().getDimension(R.dimen._23sp));

        livescoreDetailsHolder.datePlayed.setTextColor(ContextCompat.getColor(context1, R.color.main_white_color));
        livescoreDetailsHolder.littleLine.setVisibility(View.VISIBLE);
        livescoreDetailsHolder.littleLine.setBackgroundColor(ContextCompat.getColor(context1, R.color.main_color_red));

        // The prompt falls back to "Who will win?" when the whoWillWinn term is missing, and keeps
        // its layout text when appTerms itself is null.
        TextView whoWillWinView = (TextView) itemLayoutView.findViewById(R.id.who_will_win);
        if((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms") !=null){
            whoWillWinView.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("whoWillWinn")!=null?((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("whoWillWinn").getTerm():"Who will win?");
        }

    }

    /**
     * Fills an upcoming row with the date and kick-off time. When the bet game is enabled, it also
     * sets up three odd buttons: home passes bet type 1, draw passes 3 and away passes 2.
     */
    private void bindUpomingGame(LivescoreDetailsHolder livescoreDetailsHolder,final int position){
        View itemLayoutView = livescoreDetailsHolder.itemView;
        final RelativeLayout relativeLayout = (RelativeLayout) itemLayoutView.findViewById(R.id.linearLayoutRow);
        livescoreDetailsHolder.firstClub.setTypeface((Typeface)MyApplication.getInstance().get("BariolDefault"));
        livescoreDetailsHolder.secondClub.setTypeface((Typeface)MyApplication.getInstance().get("BariolDefault"));
        livescoreDetailsHolder.playDate.setTypeface((Typeface)MyApplication.getInstance().get("BariolBold"));
        livescoreDetailsHolder.playTime.setTypeface((Typeface)MyApplication.getInstance().get("BariolBold"));

        final ImageView firstClubImage = livescoreDetailsHolder.firstClubImage;
        final ImageView secondClubImage = livescoreDetailsHolder.secondClubImage;

        final LinearLayout liveOdds = livescoreDetailsHolder.liveOdds;
        final RelativeLayout homeOdd = livescoreDetailsHolder.homeOdd;
        final RelativeLayout xOdd = livescoreDetailsHolder.xOdd;
        final RelativeLayout awayOdd = livescoreDetailsHolder.awayOdd;

        final TextView homeOddTxt = livescoreDetailsHolder.homeOddTxt;
        final TextView xOddTxt = livescoreDetailsHolder.xOddTxt;
        final TextView awayOddTxt = livescoreDetailsHolder.awayOddTxt;

        livescoreDetailsHolder.littleLine.setVisibility(View.GONE);

        final TextView selecione = livescoreDetailsHolder.selecione;

        // The bet prompt uses the homeGameBetInfo term, or "Who will win?" when that term is
        // missing; with no appTerms map the text is left as it was.
        if(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")) !=null){
            selecione.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo")!=null?((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo").getTerm():"Who will win?");
        }

        // Only the value "1" shows the odds and the prompt; any other value hides both.
        if(allLinks.getDroidBetGameEnabled().equals("1")){
            selecione.setVisibility(View.VISIBLE);
            liveOdds.setVisibility(View.VISIBLE);
            // Alpha, text colour and listeners are reset before each button is set up, because a
            // recycled holder may still carry the dimmed state or listener from another game.
            homeOddTxt.setAlpha(1.0f);
            xOddTxt.setAlpha(1.0f);
            awayOddTxt.setAlpha(1.0f);

            homeOddTxt.setTextColor(ContextCompat.getColor(context1, R.color.main_black_color));
            xOddTxt.setTextColor(ContextCompat.getColor(context1, R.color.main_black_color));
            awayOddTxt.setTextColor(ContextCompat.getColor(context1, R.color.main_black_color));
            homeOdd.setOnClickListener(null);
            awayOdd.setOnClickListener(null);
            xOdd.setOnClickListener(null);
            // Home Odd
            if(allGames.get(position).getHomeOdd().equals("-")){
                // An odd of "-" keeps the button clickable, but the click only shows the no-odds
                // message, with "No odds to bet!" as the fallback when the term is missing.
                homeOddTxt.setTextColor(ContextCompat.getColor(context1, R.color.main_black_color));
                homeOdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String noOddToBet = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet")==null?"No odds to bet!":((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                        showDefaultNotification(noOddToBet);
                    }
                });
            }else{
                // betMatchIds holds match IDs as string keys. When the map is missing, betting is
                // allowed. When this match's ID is a key, the button is dimmed to alpha 0.3 and
                // its click reports the existing bet instead of opening a dialog.
                if(MyApplication.getInstance().get("betMatchIds")!=null){
                    if(!((LinkedHashMap<String,Integer>)MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(allGames.get(position).getMatchID()))){
                        homeOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // position is captured as final at bind time, and placeBet reads
                                // the game from allGames at that index when the click happens.
                                placeBet(position,1);
                            }
                        });
                    }else{
                        homeOddTxt.setAlpha(0.3f);
                        homeOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String betAlreadyExists = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists")==null?"Bet already placed!":((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                                showDefaultNotification(betAlreadyExists);
                            }
                        });
                    }
                }else{
                    homeOdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            placeBet(position,1);
                        }
                    });
                }
            }

            // X Odd
            if(allGames.get(position).getxOdd().equals("-")){
                // The draw button follows the same three cases as the home button: no odd, bet
                // already placed, or bet allowed.
                xOddTxt.setTextColor(ContextCompat.getColor(context1, R.color.main_black_color));
                xOdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String noOddToBet = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet")==null?"No odds to bet!":((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                        showDefaultNotification(noOddToBet);
                    }
                });
            }else{
                if(MyApplication.getInstance().get("betMatchIds")!=null){
                    if(!((LinkedHashMap<String,Integer>)MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(allGames.get(position).getMatchID()))){
                        xOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The draw button passes bet type 3, not 2; the away button below
                                // uses 2.
                                placeBet(position,3);
                            }
                        });
                    }else{
                        xOddTxt.setAlpha(0.3f);
                        xOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String betAlreadyExists = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists")==null?"Bet already placed!":((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                                showDefaultNotification(betAlreadyExists);
                            }
                        });
                    }
                }else{
                    xOdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            placeBet(position,3);
                        }
                    });
                }
            }

            // Away Odd
            if(allGames.get(position).getAwayOdd().equals("-")){
                // The away button follows the same three cases, using the away odd and bet type 2.
                awayOddTxt.setTextColor(ContextCompat.getColor(context1, R.color.main_black_color));
                awayOdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String noOddToBet = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet")==null?"No odds to bet!":((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                        showDefaultNotification(noOddToBet);
                    }
                });
            }else{
                if(MyApplication.getInstance().get("betMatchIds")!=null){
                    if(!((LinkedHashMap<String,Integer>)MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(allGames.get(position).getMatchID()))){
                        awayOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                placeBet(position,2);
                            }
                        });
                    }else{
                        awayOddTxt.setAlpha(0.3f);
                        awayOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String betAlreadyExists = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists")==null?"Bet already placed!":((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                                showDefaultNotification(betAlreadyExists);
                            }
                        });
                    }
                }else{
                    awayOdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            placeBet(position,2);
                        }
                    });
                }
            }




            // Button labels are the home short name, the draw term in upper case (or "DRAW" when
            // that term is missing) and the away short name. When appTerms is null, the draw label
            // keeps its previous text.
            homeOddTxt.setText(allGames.get(position).getHomeShortName());
            if(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")) !=null){
                xOddTxt.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"))
                        .get("betDraw") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw").getTerm().toUpperCase() : "DRAW");
            }
            awayOddTxt.setText(allGames.get(position).getAwayShortName());
        }else{
            // When betting is disabled, the odds row and prompt are hidden, but the listeners set
            // by an earlier bind stay on the hidden buttons.
            liveOdds.setVisibility(View.GONE);
            selecione.setVisibility(View.GONE);
        }
        // Names, the LIGA label and icons are set for upcoming rows whether or not betting is
        // enabled.
        livescoreDetailsHolder.firstClub.setText(allGames.get(position).getHomeName());
        livescoreDetailsHolder.secondClub.setText(allGames.get(position).getAwayName());
        if(allGames.get(position).getAwayID().equals("5257")){
            livescoreDetailsHolder.secondClub.setText("LIGA");
        }else if(allGames.get(position).getHomeID().equals("5257")){
            livescoreDetailsHolder.firstClub.setText("LIGA");
        }

        loadPictures(itemLayoutView, position, firstClubImage, secondClubImage);


        java.util.Date dateTime = allGames.get(position).getDtime();


        // The date goes through the same text round trip and zero padding as the other rows, and
        // the same calendar also supplies the kick-off hour and minute below.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        java.util.Date date = DateConverterUtil.convertDateWithTimezoneToDate(df.format(dateTime));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        String dayMonth = "";

        String sDay = "";
        String sMonth = "";
        if(day<10){
            sDay = "0"+String.valueOf(day);
        }else{
            sDay = String.valueOf(day);
        }

        if(month<10){
            sMonth = "0"+String.valueOf(month);
        }else{
            sMonth = String.valueOf(month);
        }

        dayMonth = sDay+" / "+sMonth;


        livescoreDetailsHolder.playDate.setTextColor(ContextCompat.getColor(context1, R.color.main_white_color));
        livescoreDetailsHolder.playTime.setTextColor(ContextCompat.getColor(context1, R.color.main_white_color));

        livescoreDetailsHolder.playDate.setText(dayMonth);
        livescoreDetailsHolder.playDate.setTypeface((Typeface)MyApplication.getInstance().get("BariolDefault"));
        // HOUR_OF_DAY gives 24-hour time: 9:05 in the evening gives hour 21 and minute 5, shown as
        // "21:05".
        int minute = calendar.get(Calendar.MINUTE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        String sMinute = "";
        String sHour = "";
        if(minute<10){
            sMinute = "0"+String.valueOf(minute);
        }else{
            sMinute = String.valueOf(minute);
        }

        if(hour<10){
            sHour = "0"+String.valueOf(hour);
        }else{
            sHour = String.valueOf(hour);
        }

        livescoreDetailsHolder.playTime.setText(sHour+":"+sMinute);
        // The kick-off time uses the same pixel-sized text as the score on finished and live rows.
        livescoreDetailsHolder.playTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, context1.getResources().getDimension(R.dimen._23sp));
    }

    /**
     * Chooses which bet dialog opens for a game and bet type. When the user R setting is "0", the
     * path leads only to PlaceBetDialog. Otherwise, a user with an empty nickname gets
     * Verification18Dialog. A user with a nickname gets PlaceBetDialog or GameBetDialog, depending
     * on the real-bet date, the bet popup setting and the user's bet count.
     */
    public void placeBet(int position,int betType){
        if(Settings.getUserR(context1).equals("0")) {
            if(allLinks.getDroidRealBet().equals("1")){
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date dateNow = Calendar.getInstance().getTime();
                Date dateActiveBet = new Date();

                try {
                    dateNow = new Date();
                    dateActiveBet = dateFormat.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception e) {
                }
                // The activation date is parsed as yyyy-MM-dd, which is midnight at the start of
                // that day, so the first branch runs only while the current time has not passed
                // that midnight. In this branch both outcomes open PlaceBetDialog.
                if(!allLinks.getActiveRealBetFromDate().equals("") && !dateNow.after(dateActiveBet) ) {
                    new PlaceBetDialog(context1,allGames.get(position),teamTerms,betType,leagueName, leagueId).showDialog();
                }else {
                    placeBetDialog = new PlaceBetDialog(context1,allGames.get(position),teamTerms,betType,leagueName, leagueId);
                    placeBetDialog.showDialog();
                }
            }else if(allLinks.getDroidRealBet().equals("0")){
                // A droidRealBet value other than "1" or "0" opens no dialog in either user
                // branch.
                new PlaceBetDialog(context1,allGames.get(position),teamTerms,betType,leagueName, leagueId).showDialog();
            }
        }else if(!Settings.getUserR(context1).equals("0")){
            // An empty nickname sends the user to Verification18Dialog instead of any bet dialog;
            // the dialog takes context1 cast to MainActivity and gets the same game, bet type and
            // league data.
            if(Settings.getNickName(context1).equals("")){
                verification18Dialog = new Verification18Dialog((MainActivity) context1,allGames.get(position),teamTerms,betType,leagueName, leagueId);
                verification18Dialog.showDialog();
            }else{
                if(allLinks.getDroidRealBet().equals("1")){
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date dateNow = Calendar.getInstance().getTime();
                    Date dateActiveBet = new Date();

                    try {
                        dateNow = new Date();
                        dateActiveBet = dateFormat.parse(allLinks.getActiveRealBetFromDate());
                    } catch (Exception e) {
                    }
                    // While the activation date has not passed, PlaceBetDialog opens no matter
                    // what the popup setting says.
                    if(!allLinks.getActiveRealBetFromDate().equals("") && !dateNow.after(dateActiveBet) ) {
                        new PlaceBetDialog(context1,allGames.get(position),teamTerms,betType,leagueName, leagueId).showDialog();
                    }else if(allLinks.getDroidBetPopup().equals("1")) {
                        gameBetDialog = new GameBetDialog(context1,allGames.get(position),teamTerms,betType,leagueName, leagueId);
                        gameBetDialog.showDialog();
                    }else if(allLinks.getDroidBetPopup().equals("0")) {
                        placeBetDialog = new PlaceBetDialog(context1,allGames.get(position),teamTerms,betType,leagueName, leagueId);
                        placeBetDialog.showDialog();
                    }else if(Integer.parseInt(allLinks.getDroidBetPopup())<(Integer.parseInt(com.quadeto.bernardo.settings.Settings.getNUmberUserBets(context1)))) {
                        gameBetDialog = new GameBetDialog(context1,allGames.get(position),teamTerms,betType,leagueName, leagueId);
                        gameBetDialog.showDialog();
                    }else if(Integer.parseInt(allLinks.getDroidBetPopup())>=Integer.parseInt(com.quadeto.bernardo.settings.Settings.getNUmberUserBets(context1))) {
                        placeBetDialog = new PlaceBetDialog(context1,allGames.get(position),teamTerms,betType,leagueName, leagueId);
                        placeBetDialog.showDialog();
                    }
                }else if(allLinks.getDroidRealBet().equals("0")){
                    new PlaceBetDialog(context1,allGames.get(position),teamTerms,betType,leagueName, leagueId).showDialog();
                }
            }
        }
    }

    /**
     * Loads both club icons with Glide, then sets the row click. The icon URL is the teamIconURL
     * prefix, the team ID, ".png" and "?pic=" plus the team's ts. It is built only when clubIcons
     * is "2" or "3"; otherwise Glide gets an empty path. Example: ID "12" with ts "abc" gives the
     * prefix followed by "12.png?pic=abc".
     */
    public void loadPictures(View itemLayoutView, final int position, ImageView firstClub, ImageView secondClub){
        String picturePathFirstClub = "";
        String picturePathSecondClub = "";
        final String homeID = allGames.get(position).getHomeID();
        final String  awayID = allGames.get(position).getAwayID();
            try {
                // The whole body is inside one try, so an error skips every later step, including
                // the row click listener.
                if(teamTerms.get(String.valueOf(homeID)) == null || teamTerms.get(String.valueOf(homeID)).getTs().equals("")){
                    // A team without terms or with an empty ts shows the placeholder without any
                    // network request.
                    Glide.with(context1).load("")
                            .placeholder(R.drawable.placeholder_clubs)
                            .error(R.drawable.placeholder_clubs)
                            .into(firstClub);
                }else{
                    if(allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3") ){
                        picturePathFirstClub= (String)MyApplication.getInstance().get("teamIconURL")+homeID+".png?pic="+teamTerms.get(String.valueOf(homeID)).getTs();
                    }
                    // The ts value is also the Glide signature, so a changed ts gives a new cache
                    // key and a fresh load. DiskCacheStrategy.SOURCE keeps the original downloaded
                    // data on disk.
                    Glide.with(context1).load(picturePathFirstClub)
                            .placeholder(R.drawable.placeholder_clubs)
                            .error(R.drawable.placeholder_clubs)
                            .signature(new StringSignature(teamTerms.get(String.valueOf(homeID)).getTs()))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(firstClub);
                }

                // The away icon follows the same rules, using awayID.
                if(teamTerms.get(String.valueOf(awayID)) == null || teamTerms.get(String.valueOf(awayID)).getTs().equals("")){
                    Glide.with(context1).load("")
                            .placeholder(R.drawable.placeholder_clubs)
                            .error(R.drawable.placeholder_clubs)
                            .into(secondClub);
                }else{
                    if(allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3") ){
                        picturePathSecondClub = (String)MyApplication.getInstance().get("teamIconURL")+awayID+".png?pic="+teamTerms.get(String.valueOf(awayID)).getTs();
                    }
                    Glide.with(context1).load(picturePathSecondClub)
                            .placeholder(R.drawable.placeholder_clubs)
                            .error(R.drawable.placeholder_clubs)
                            .signature(new StringSignature(teamTerms.get(String.valueOf(awayID)).getTs()))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(secondClub);
                }

                // The click counts toward the interstitial before navigating. It then passes the
                // game and league name in a Bundle to a new SportsRadarFragment, which replaces
                // R.id.fragment_main and is added to the back stack so that Back returns to this
                // list.
                itemLayoutView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addClickInterstitialBanner();
                        gamesPosition = position;
                        Games currentItem = new Games();
                        currentItem = allGames.get(gamesPosition);

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("game", currentItem);
                        bundle.putString("leaguename", leagueName);

                        SportsRadarFragment sportsRadarFragment = new SportsRadarFragment();
                        sportsRadarFragment.setArguments(bundle);

                        fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, sportsRadarFragment).addToBackStack(null).commit();

                    }
                });

            }catch (Exception e){

            }

    }


    /**
     * Counts list clicks in the shared clickInterstitialAdCounter and shows an ad when the count
     * matches. A type "4" banner for page "5001" uses its closeDelay as the target count and is
     * loaded through Commercial; without such a banner, AdMob loads on the fourth click exactly.
     * Example: closeDelay "3" fires only on the third click, since the check is for equality and
     * this method never resets the counter. Nothing is shown while gameShowed is true.
     */
    private void addClickInterstitialBanner(){

        // Global click counter decides when an interstitial is shown
        int clickCounter = (Integer) MyApplication.getInstance().get("clickInterstitialAdCounter") + 1;
        // The new count is stored before any check, so every click counts even when no ad follows
        // or banners is null or empty. The map must already hold an Integer under this key for the
        // unboxing above to succeed.
        MyApplication.getInstance().set("clickInterstitialAdCounter", clickCounter);
        boolean thereIsBanner = false;
        if(banners!=null){
            if(banners.size()>0){
                for(int i =0;i<banners.size();i++){

                    banners.get(i).getGoogleAdMobStatus();

                    if(banners.get(i).getBannerType().equals("4") && banners.get(i).getAppPageIndex().equals("5001")) {
                        thereIsBanner = true;
                        // closeDelay must parse as an integer. The loop stops at the first type
                        // "4" banner whose count equals the counter.
                        if( clickCounter==Integer.parseInt(banners.get(i).getCloseDelay())){

                            if(!(Boolean) MyApplication.getInstance().get("gameShowed")){
                                Commercial commercial = new Commercial(fragmentManager, banners.get(i));
                                commercial.loadData(0);
                            }
                            break;
                        }
                    }
                }
                // The AdMob fallback runs only when the banner list is non-empty but has no type
                // "4" banner for this page.
                if(!thereIsBanner && clickCounter==4){
                    if(!(Boolean) MyApplication.getInstance().get("gameShowed")){
                        loadAdMob();
                    }
                }
            }
        }
    }

    /**
     * Builds a new InterstitialAd on each call and requests an ad. The listener shows the ad as
     * soon as onAdLoaded reports it loaded, so it appears without waiting for another click.
     */
    private void loadAdMob(){
        if(!(Boolean) MyApplication.getInstance().get("gameShowed")){
            clickInterstitialAdMob = new InterstitialAd(context1);
            clickInterstitialAdMob.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            AdRequest adRequest = new AdRequest.Builder().build();
            clickInterstitialAdMob.loadAd(adRequest);
            clickInterstitialAdMob.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (clickInterstitialAdMob.isLoaded()) {
                        clickInterstitialAdMob.show();
                    }
                }
            });
        }
    }

    /**
     * Dispatches on the type computed from the same flag that onCreateViewHolder used, so each
     * bind method receives a holder built for its own layout; a type of -1 binds nothing.
     */
    @Override
    public void onBindViewHolder( LivescoreDetailsHolder livescoreDetailsHolder, int position) {

        switch (getItemViewType(position)) {
            case Item.TYPE_HISTORY_GAME:
                bindHistoryGame(livescoreDetailsHolder,position);
                break;
            case Item.TYPE_LIVE_GAME:

                bindLiveGame(livescoreDetailsHolder,position);
                break;
            case Item.TYPE_UPCOMING_GAME:
                bindUpomingGame(livescoreDetailsHolder,position);
                break;
            case Item.TYPE_BANNER:
                bindBannerItem(livescoreDetailsHolder,position);

        }
    }

    /**
     * With adMobBanner set, the picture banner is hidden and a LARGE_BANNER AdView fills adSpace,
     * which is shown when the ad loads and hidden when it fails. Otherwise the constructor's
     * chosen banner is shown in the PictureBanner through Commercial.
     */
    private void bindBannerItem(LivescoreDetailsHolder livescoreDetailsHolder,int position){
        View itemLayoutView = livescoreDetailsHolder.itemView;

        final PictureBanner pictureBanner = (PictureBanner) itemLayoutView.findViewById(R.id.banner_picture);
        final RelativeLayout adSpace = (RelativeLayout) itemLayoutView.findViewById(R.id.adspace);

        AdView mAdView = new AdView(itemLayoutView.getContext());
        // A new AdView is created on every bind of this row and takes the place of the earlier one.
        if(adMobBanner){
            pictureBanner.setVisibility(View.GONE);
            mAdView.setAdSize(AdSize.LARGE_BANNER);
            mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            adSpace.removeAllViews();
            adSpace.addView(mAdView);

            AdRequest adRequest = new AdRequest
                    .Builder()
                    .build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adSpace.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    adSpace.setVisibility(View.GONE);
                }
            });
        }else{
            pictureBanner.setVisibility(View.VISIBLE);
            // This path casts context1 to MainActivity to pass its openWeb, and loads the
            // Commercial with argument 5. Each bind stores a new Commercial in the field.
            commercial = new Commercial(context1, banner, pictureBanner, ((MainActivity) context1).openWeb);
            commercial.loadData(5);
        }


    }

    /**
     * Shows the message in MainActivity's notification view only while that view is hidden, so a
     * tap while a message is up is ignored. A Handler posted from this thread hides the view after
     * 2500 ms, the sum of the 2000 and 500 passed to makeNotification.
     */
    public void showDefaultNotification(String message){
        if(((MainActivity)context1).notification.getVisibility() == View.GONE) {
            ((MainActivity)context1).notification.setVisibility(View.VISIBLE);
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context1, message,
                    (Long) MyApplication.getInstance().get("notificationHeight"),
                    (Integer) MyApplication.getInstance().get("textSizeNotification"), ((MainActivity)context1).notification, 2000, 500);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity)context1).notification.setVisibility(View.GONE);

                }
            }, 2500);
        }
    }

    /**
     * Banner rows are entries of allGames with flag 3, so they are included in this count.
     */
    @Override
    public int getItemCount() {
        return allGames.size();
    }

    /**
     * Clears the old list, adopts the caller's list and rereads allLinks so that the bet-enabled
     * and icon settings follow the latest values, then rebinds every row. The banner choice,
     * banners and teamTerms keep the values read when the adapter was created.
     */
    public void refresh(ArrayList<Games> allGames) {
        this.allGames.clear();
        this.allGames = allGames;
        this.allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        this.notifyDataSetChanged();
    }

}
