/*
 * Binds a list of Games to RecyclerView rows, and each game's flag picks one of four layouts:
 * finished, live, upcoming or an ad banner. Shared settings, term maps, team icon data, banners
 * and placed-bet ids are read from the MyApplication key store. Row taps write back
 * lastKnownPosition and related keys, then open a SportsRadarFragment for the game. On upcoming
 * rows, odd buttons feed placeBet, which uses login state, nickname and the allLinks flags to
 * choose which bet dialog to show. refreshList swaps in a new game list and reloads allLinks so
 * that later binds use the current settings.
 */
package com.quadeto.bernardo.ui.adapters.liveScoreDetails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.quadeto.bernardo.fantasygame.FantasyLoginDialog;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Row count and row types both come from allGames. The constructor picks the banner source once,
 * so later changes to the stored banners only take effect in a new adapter.
 */
public class LiveScoresDetailsAdapter extends RecyclerView.Adapter<Holder> {

    private final Context mContext;
    /**
     * Filled only by addItem; getItemCount and binding read allGames, not this list.
     */
    private final List<Item> mItemList = new ArrayList<>();
    private final FragmentManager fragmentManager;
    private String leagueName = "";
    /**
     * Replaced as a whole by refreshList. Click listeners read it by the position captured at bind
     * time.
     */
    private ArrayList<Games> allGames;
    /**
     * True only when no in-app banner matched in the constructor and the last banner scanned has
     * AdMob status "1".
     */
    private boolean adMobBanner = false;
    /**
     * Taken from the store once in the constructor, so term lookups on bound rows use that
     * snapshot; placedBet, noBet and liveScoreBet read the store again instead.
     */
    private final LinkedHashMap<String, AppTerm> appTerms;
    private final LinkedHashMap<String, TeamTerms> teamTerms;
    private GameBetDialog gameBetDialog;
    private PlaceBetDialog placeBetDialog;
    private Verification18Dialog verification18Dialog;
    private int lastPosition;
    private AllLinks allLinks;
    private String leagueId;
    private static String BET_ERROR = "Can't bet on live match";
    /**
     * Outcome codes passed to the dialogs as their flag: home 1, away 2, draw 3. The numbers are
     * not in on-screen order.
     */
    private static int HOME_BET = 1;
    private static int DRAW_BET = 3;
    private static int AWAY_BET = 2;
    /**
     * Built on the first bind of a banner row and then reused, so later banner binds only make the
     * placeholder visible again.
     */
    private Commercial commercial = null;

    private ArrayList<Banner> banners;
    /**
     * The matching in-app banner, or null when none matched.
     */
    private Banner banner;
    private InterstitialAd clickInterstitialAdMob;
    private MyApplication myApp;


    /**
     * The layout manager argument is not stored. The context must be a MainActivity, because
     * banner binds, verification dialogs and notifications cast it.
     */
    public LiveScoresDetailsAdapter(Context context, GridLayoutManager mLayoutManager, FragmentManager fragmentManager, ArrayList<Games> allGames, String leagueName) {
        myApp = MyApplication.getInstance();
        this.leagueName = leagueName;
        this.mContext = context;
        this.fragmentManager = fragmentManager;
        teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTerms");
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        this.allGames = allGames;
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

        String googlaAdMobStatus = "";
        boolean googlAdMobINAPP = false;

        // A null or empty banner list leaves banner null and adMobBanner false, so banner rows
        // stay empty.
        banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        if (banners != null) {
            if (banners.size() > 0) {
                // googlaAdMobStatus is overwritten on each pass, so when nothing matches it holds
                // the last banner's status. Example: statuses "1","1","0" with no match give
                // adMobBanner false; "0","0","1" give true.
                for (int i = 0; i < banners.size(); i++) {
                    googlaAdMobStatus = banners.get(i).getGoogleAdMobStatus();
                    banner = null;
                    // The first banner with type "1", page index "5001" and position "0" wins. The
                    // break keeps googlAdMobINAPP true, which blocks the AdMob fallback below.
                    if (banners.get(i).getBannerType().equals("1") && banners.get(i).getAppPageIndex().equals("5001") && banners.get(i).getPosition().equals("0")) {
                        banner = banners.get(i);
                        adMobBanner = false;
                        googlAdMobINAPP = true;
                        break;
                    }
                }
                if (!googlAdMobINAPP && googlaAdMobStatus.equals("1")) {
                    adMobBanner = true;
                }
            }
        }
    }

    /**
     * Flags 0 to 3 map to history, live, upcoming and banner. Any other flag returns -1, which
     * onCreateViewHolder inflates nothing for and onBindViewHolder ignores.
     */
    @Override
    public int getItemViewType(int position) {
        int type = -1;
        if (allGames.get(position).getFlag() == 0) {
            type = Item.TYPE_HISTORY_GAME;
        } else if (allGames.get(position).getFlag() == 1) {
            type = Item.TYPE_LIVE_GAME;
        } else if (allGames.get(position).getFlag() == 2) {
            type = Item.TYPE_UPCOMING_GAME;
        } else if (allGames.get(position).getFlag() == 3) {
            type = Item.TYPE_BANNER;
        }
        return type;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // For a view type outside the four known ones, view stays null and is passed to Holder as
        // it is.
        View view = null;
        if (viewType == Item.TYPE_HISTORY_GAME) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.history_game, parent, false);
        } else if (viewType == Item.TYPE_LIVE_GAME) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.live_game, parent, false);
        } else if (viewType == Item.TYPE_UPCOMING_GAME) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.upcoming_game, parent, false);
        } else if (viewType == Item.TYPE_BANNER) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.banner_holder, parent, false);
        }
        return new Holder(view, viewType);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The type is computed again from the position rather than read from the holder, so it
        // follows allGames as it stands at bind time.
        int typeIem = getItemViewType(position);
        switch (typeIem) {
            case Item.TYPE_HISTORY_GAME:
                bindHistoryGame(holder, position);
                break;
            case Item.TYPE_LIVE_GAME:
                bindLiveGame(holder, position);
                break;
            case Item.TYPE_UPCOMING_GAME:
                bindUpomingGame(holder, position);
                break;
            case Item.TYPE_BANNER:
                bindBannerItem(holder, position);
                break;
        }
    }

    /**
     * The position is not used: every banner row shows the same ad source, picked in the
     * constructor.
     */
    private void bindBannerItem(Holder holder, final int position) {
        View view = holder.itemView;
        PictureBanner commercialPlaceHolder = view.findViewById(R.id.banner_picture);
        final RelativeLayout adSpace = view.findViewById(R.id.adspace);
        if (banners != null) {
            if (banners.size() > 0) {
                // A new AdView is created on each bind, even when the in-app banner path is taken
                // and the view is never attached.
                final AdView homeHeaderAdMob = new AdView(view.getContext());
                if (banner != null) {
                    commercialPlaceHolder.setVisibility(View.VISIBLE);
                    // Commercial keeps the placeholder from the first bind. If that row view is
                    // later recycled for a different holder, this branch does not rebind it.
                    if (commercial == null) {
                        commercial = new Commercial(mContext, this.banner, commercialPlaceHolder, ((MainActivity) mContext).openWeb);
                        commercial.loadData(5);
                    }
                } else if (adMobBanner) {
                    commercialPlaceHolder.setVisibility(View.GONE);
                    adSpace.setVisibility(View.VISIBLE);
                    // The ad space is cleared and filled only from onAdLoaded. Until an ad
                    // arrives, the space keeps whatever it held before, and if loading fails
                    // nothing is added.
                    homeHeaderAdMob.setAdSize(AdSize.LARGE_BANNER);
                    homeHeaderAdMob.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adRequest.isTestDevice(mContext);
                    homeHeaderAdMob.loadAd(adRequest);
                    // The listener is set after loadAd; it captures this AdView and adSpace, so a
                    // load finishing after the row is recycled still inserts the ad into that
                    // view.
                    homeHeaderAdMob.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            adSpace.removeAllViews();
                            adSpace.addView(homeHeaderAdMob);
                        }
                    });
                }
            }
        }
    }

    /**
     * Draws an upcoming fixture: odd buttons when betting is enabled, team names and logos, date
     * and kick-off time, and a tap that opens match details.
     */
    private void bindUpomingGame(Holder holder, final int position) {
        View view = holder.itemView;
        TextView firstClubName = holder.firstClub;
        TextView secondClubName = holder.secondClub;
        final View littleLine = holder.littleLine;
        TextView gameDate = holder.gameDate;
        TextView gameResult = holder.gameResult;
        TextView minutes = holder.minutes;
        ImageView firstClubImage = holder.firstClubImage;
        ImageView secondClubImage = holder.secondClubImage;
        LinearLayout liveOdds = holder.liveOdds;
        RelativeLayout homeOdd = holder.homeOdd;
        RelativeLayout xOdd = holder.xOdd;
        RelativeLayout awayOdd = holder.awayOdd;
        TextView homeOddTxt = holder.homeOddTxt;
        TextView xOddTxt = holder.xOddTxt;
        TextView awayOddTxt = holder.awayOddTxt;
        final TextView selection = holder.selection;

        // When appTerms is null the selection label is left unchanged, so a recycled row keeps its
        // previous text.
        if (appTerms != null) {
            if (appTerms.get("homeGameBetInfo") != null) {
                selection.setText(appTerms.get("homeGameBetInfo").getTerm());
            } else {
                selection.setText("");
            }
        }

        // Only the exact value "1" shows the odd buttons; any other value hides the odds strip and
        // the selection label.
        if (allLinks.getDroidBetGameEnabled().equals("1")) {
            liveOdds.setVisibility(View.VISIBLE);
            selection.setVisibility(View.VISIBLE);
            // Alpha is reset to full and listeners are cleared first, because noBet and placedBet
            // dim views to 0.3 and recycled holders would keep that state and the old listeners.
            homeOddTxt.setAlpha(1.0f);
            xOddTxt.setAlpha(1.0f);
            awayOddTxt.setAlpha(1.0f);
            homeOdd.setOnClickListener(null);
            awayOdd.setOnClickListener(null);
            xOdd.setOnClickListener(null);
            // Each of the three outcomes is checked the same way: an odd of "-" means no bet, a
            // match id already in betMatchIds means a placed bet, and otherwise a tap starts
            // placeBet with that outcome's code.
            if (allGames.get(position).getHomeOdd().equals("-")) {
                noBet(homeOdd, homeOddTxt);
            } else {
                // betMatchIds is looked up by the match id turned into a string, so a key stored
                // in any other form does not count as placed.
                if (MyApplication.getInstance().get("betMatchIds") != null) {
                    LinkedHashMap<String, Item> betMatchIds = (LinkedHashMap<String, Item>) MyApplication.getInstance().get("betMatchIds");
                    if (betMatchIds.containsKey(String.valueOf(allGames.get(position).getMatchID()))) {
                        placedBet(homeOdd, homeOddTxt);
                    } else {
                        // placeBet runs before lastKnownPosition is stored, so the dialog is built
                        // before the stored position changes.
                        homeOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                placeBet(position, HOME_BET);
                                MyApplication.getInstance().set("lastKnownPosition", position);
                            }
                        });
                    }
                } else {
                    homeOdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            placeBet(position, HOME_BET);
                            MyApplication.getInstance().set("lastKnownPosition", position);
                        }
                    });
                }
            }
            if (allGames.get(position).getxOdd().equals("-")) {
                noBet(xOdd, xOddTxt);
            } else {
                if (MyApplication.getInstance().get("betMatchIds") != null) {
                    LinkedHashMap<String, Item> betMatchIds = (LinkedHashMap<String, Item>) MyApplication.getInstance().get("betMatchIds");
                    if (betMatchIds.containsKey(String.valueOf(allGames.get(position).getMatchID()))) {
                        placedBet(xOdd, xOddTxt);
                    } else {
                        xOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                placeBet(position, DRAW_BET);
                                MyApplication.getInstance().set("lastKnownPosition", position);
                            }
                        });
                    }
                } else {
                    xOdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            placeBet(position, DRAW_BET);
                            MyApplication.getInstance().set("lastKnownPosition", position);
                        }
                    });
                }
            }
            if (allGames.get(position).getAwayOdd().equals("-")) {
                noBet(awayOdd, awayOddTxt);
            } else {
                if (MyApplication.getInstance().get("betMatchIds") != null) {
                    LinkedHashMap<String, Item> betMatchIds = (LinkedHashMap<String, Item>) MyApplication.getInstance().get("betMatchIds");
                    if (betMatchIds.containsKey(String.valueOf(allGames.get(position).getMatchID()))) {
                        placedBet(awayOdd, awayOddTxt);
                    } else {
                        awayOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                placeBet(position, AWAY_BET);
                                MyApplication.getInstance().set("lastKnownPosition", position);
                            }
                        });
                    }
                } else {
                    awayOdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            placeBet(position, AWAY_BET);
                            MyApplication.getInstance().set("lastKnownPosition", position);
                        }
                    });
                }
            }
            // Buttons show the home and away short names, with the draw term between them, instead
            // of the numeric odds.
            homeOddTxt.setText(allGames.get(position).getHomeShortName());
            if (appTerms != null) {
                // The draw label is upper-cased from the term, or set to "DRAW" when the term is
                // missing; with appTerms null it keeps its old text.
                xOddTxt.setText(appTerms.get("betDraw") != null ? appTerms.get("betDraw").getTerm().toUpperCase() : "DRAW");
            }
            awayOddTxt.setText(allGames.get(position).getAwayShortName());
        } else {
            liveOdds.setVisibility(View.GONE);
            selection.setVisibility(View.GONE);
        }
        String result;
        firstClubName.setText(allGames.get(position).getHomeName());
        secondClubName.setText(allGames.get(position).getAwayName());
        // The game time is formatted to text and parsed back by DateConverterUtil; the Calendar
        // then reads fields in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(allGames.get(position).getDtime());
        Date dateHelper = DateConverterUtil.convertDateWithTimezoneToDate(date);
        int month, day;
        String dayStr, monthStr;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateHelper);
        // Calendar months start at 0, hence the +1. Example: 5 March gives day 5 and month 3,
        // padded to "05" and "03".
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        if (day < 10) {
            dayStr = "0" + String.valueOf(day);
        } else {
            dayStr = String.valueOf(day);
        }
        if (month < 10) {
            monthStr = "0" + String.valueOf(month);
        } else {
            monthStr = String.valueOf(month);
        }
        // The team ids are parsed outside the try below, so a non-numeric id throws out of the
        // bind instead of being caught.
        int homeId = Integer.parseInt(allGames.get(position).getHomeID());
        int AwayId = Integer.parseInt(allGames.get(position).getAwayID());

        // Any exception in this block skips every later step, including the row's click listener.
        try {
            allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
            String homeLogoUrl = "";
            // Logo URLs are built only when ClubIcons is "2" or "3" and the team has terms, and
            // otherwise the load is given an empty string. The ts value goes into the query, so a
            // changed ts gives a new URL and a new disk-cache key.
            if ((allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) && teamTerms.get(String.valueOf(homeId)) != null) {
                homeLogoUrl = MyApplication.getInstance().get("teamIconURL") + String.valueOf(homeId) + ".png?pic=" + teamTerms.get(String.valueOf(homeId)).getTs();
            }
            Glide
                    .with(mContext)
                    .load(homeLogoUrl)
                    .placeholder(R.drawable.placeholder_live_details)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(firstClubImage);

            String awayLogoUrl = "";
            if ((allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) && teamTerms.get(String.valueOf(AwayId)) != null) {
                awayLogoUrl = MyApplication.getInstance().get("teamIconURL") + String.valueOf(AwayId) + ".png?pic=" + teamTerms.get(String.valueOf(AwayId)).getTs();
            }
            Glide
                    .with(mContext)
                    .load(awayLogoUrl)
                    .placeholder(R.drawable.placeholder_live_details)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(secondClubImage);

            // For flag 2 the date goes in gameResult and the kick-off time in minutes, while
            // gameDate and the divider are hidden. Other flags leave these views as they are.
            if (allGames.get(position).getFlag() == 2) {
                resetTextViews(gameResult, minutes, gameDate);
                minutes.setVisibility(View.VISIBLE);
                gameResult.setVisibility(View.VISIBLE);
                minutes.setTextColor(ContextCompat.getColor(mContext, R.color.main_white_color));
                gameResult.setTextColor(ContextCompat.getColor(mContext, R.color.main_white_color));
                minutes.setTypeface((Typeface) MyApplication.getInstance().get("BariolBold"));
                gameResult.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
                gameResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                minutes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                gameDate.setVisibility(View.INVISIBLE);
                littleLine.setVisibility(View.INVISIBLE);
                // Shown as day then month. Example: 5 March becomes "05 / 03".
                result = dayStr + " / " + monthStr;
                gameResult.setText(result);
                // HOUR_OF_DAY gives 0 to 23, so a 9:07 start shows "09:07" and a 21:30 start shows
                // "21:30".
                int minute = calendar.get(Calendar.MINUTE);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                String hourStr, minuteStr;
                if (minute < 10) {
                    minuteStr = "0" + String.valueOf(minute);
                } else {
                    minuteStr = String.valueOf(minute);
                }
                if (hour < 10) {
                    hourStr = "0" + String.valueOf(hour);
                } else {
                    hourStr = String.valueOf(hour);
                }
                result = hourStr + ":" + minuteStr;
                minutes.setText(result);
            }
            // Three keys are written before opening details: livescoreOrRankingsSecondScreen,
            // lastKnownPosition and SRScreen, and rViewAdapter is cleared. Only this row type
            // writes livescoreOrRankingsSecondScreen.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Games data = allGames.get(position);
                    myApp.set("livescoreOrRankingsSecondScreen", position);
                    MyApplication.getInstance().set("lastKnownPosition", position);
                    MyApplication.getInstance().set("rViewAdapter", null);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("game", data);
                    bundle.putString("leaguename", leagueName);
                    MyApplication.getInstance().set(SingletoneMapKeys.SRScreen, true);
                    final Fragment fragmentOne = new SportsRadarFragment();
                    fragmentOne.setArguments(bundle);
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                            .replace(R.id.fragment_main, fragmentOne)
                            .addToBackStack(null)
                            .commit();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses which dialog opens for a tapped outcome. flag is HOME_BET, DRAW_BET or AWAY_BET and
     * is passed through unchanged.
     */
    private void placeBet(int position, int flag) {
        Calendar calendar;
        // A user value of "0" skips the nickname check. With real bets set to "1" or "0" it always
        // ends in PlaceBetDialog, and any other value opens nothing.
        if (Settings.getUserR(mContext).equals("0")) {
            if (allLinks.getDroidRealBet().equals("1")) {
                SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date();
                calendar = Calendar.getInstance();
                Date userJoinDate = new Date();
                try {
                    // A parse failure is swallowed here and date stays as the moment it was
                    // created. Whichever way the check below goes, a PlaceBetDialog is shown.
                    date = myFormat.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception e) {
                }
                if (!allLinks.getActiveRealBetFromDate().equals("") && userJoinDate.after(date) == false) {
                    placeBetDialog = new PlaceBetDialog(mContext, allGames.get(position), teamTerms, flag, leagueName, leagueId);
                    placeBetDialog.showDialog();
                } else {
                    placeBetDialog = new PlaceBetDialog(mContext, allGames.get(position), teamTerms, flag, leagueName, leagueId);
                    placeBetDialog.showDialog();
                }
            } else if (allLinks.getDroidRealBet().equals("0")) {
                placeBetDialog = new PlaceBetDialog(mContext, allGames.get(position), teamTerms, flag, leagueName, leagueId);
                placeBetDialog.showDialog();
            }
        } else if (!Settings.getUserR(mContext).equals("0")) {
            // An empty nickname sends the user through the 18+ verification dialog, which gets the
            // same game and outcome.
            if (Settings.getNickName(mContext).equals("")) {
                verification18Dialog = new Verification18Dialog((MainActivity) mContext, allGames.get(position), teamTerms, flag, leagueName, leagueId);
                verification18Dialog.showDialog();
            } else {
                // userJoinDate is the current time. A non-empty start date that is not yet before
                // now gives PlaceBetDialog; otherwise droidBetPopup decides.
                if (allLinks.getDroidRealBet().equals("1")) {
                    SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = new Date();
                    calendar = Calendar.getInstance();
                    Date userJoinDate = new Date();
                    try {
                        date = myFormat.parse(allLinks.getActiveRealBetFromDate());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!allLinks.getActiveRealBetFromDate().equals("") && userJoinDate.after(date) == false) {
                        PlaceBetDialog placeBet = new PlaceBetDialog(mContext, allGames.get(position), teamTerms, flag, leagueName, leagueId);
                        placeBet.showDialog();
                    } else {
                        // A popup value of "1" always gives GameBetDialog and "0" always gives
                        // PlaceBetDialog. Any other value is read as a threshold on the user's
                        // stored bet count.
                        if (allLinks.getDroidBetPopup().equals("1")) {
                            gameBetDialog = new GameBetDialog(mContext, allGames.get(position), teamTerms, flag, leagueName, leagueId);
                            gameBetDialog.showDialog();
                        } else if (allLinks.getDroidBetPopup().equals("0")) {
                            placeBetDialog = new PlaceBetDialog(mContext, allGames.get(position), teamTerms, flag, leagueName, leagueId);
                            placeBetDialog.showDialog();
                        } else if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.quadeto.bernardo.settings.Settings.getNUmberUserBets(mContext))) {
                            gameBetDialog = new GameBetDialog(mContext, allGames.get(position), teamTerms, flag, leagueName, leagueId);
                            gameBetDialog.showDialog();
                        } else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.quadeto.bernardo.settings.Settings.getNUmberUserBets(mContext))) {
                            placeBetDialog = new PlaceBetDialog(mContext, allGames.get(position), teamTerms, flag, leagueName, leagueId);
                            placeBetDialog.showDialog();
                        }
                    }
                } else if (allLinks.getDroidRealBet().equals("0")) {
                    // When droidRealBet is neither "1" nor "0", no dialog opens.
                    PlaceBetDialog placeBet = new PlaceBetDialog(mContext, allGames.get(position), teamTerms, flag, leagueName, leagueId);
                    placeBet.showDialog();
                }
            }
        }
    }

    /**
     * Marks an outcome whose match is already bet on: the label is dimmed and a tap shows the
     * betAlreadyExists term, or a default message when that term is missing.
     */
    private void placedBet(RelativeLayout oddButton, TextView textView) {
        textView.setAlpha(0.3f);
        oddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String errorMessage;
                errorMessage = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                showDefaultNotification(errorMessage);
            }
        });
    }

    /**
     * Marks an outcome with no odd. The field appTerms decides whether the term exists, but the
     * text itself is read again from the store.
     */
    private void noBet(RelativeLayout oddButton, TextView textView) {
        textView.setAlpha(0.3f);
        oddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String errorMessage;
                errorMessage = appTerms.get("noOddToBet") == null ? "No odds to bet!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                showDefaultNotification(errorMessage);
            }
        });
    }

    /**
     * Draws a finished game with its date and final score. The tap action matches the upcoming
     * row, except it does not write livescoreOrRankingsSecondScreen.
     */
    @SuppressLint("SetTextI18n")
    private void bindHistoryGame(Holder holder, final int position) {
        View view = holder.itemView;
        TextView firstClubName = holder.firstClub;
        TextView secondClubName = holder.secondClub;
        final View littleLine = holder.littleLine;
        TextView gameDate = holder.gameDate;
        TextView gameResult = holder.gameResult;
        TextView minutes = holder.minutes;
        ImageView firstClubImage = holder.firstClubImage;
        ImageView secondClubImage = holder.secondClubImage;

        String result;
        firstClubName.setText(allGames.get(position).getHomeName());
        secondClubName.setText(allGames.get(position).getAwayName());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(allGames.get(position).getDtime());
        Date dateHelper = DateConverterUtil.convertDateWithTimezoneToDate(date);
        int month, day;
        String dayStr, monthStr;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateHelper);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        if (day < 10) {
            dayStr = "0" + String.valueOf(day);
        } else {
            dayStr = String.valueOf(day);
        }
        if (month < 10) {
            monthStr = "0" + String.valueOf(month);
        } else {
            monthStr = String.valueOf(month);
        }
        // As in the other binders, a non-numeric id throws here, before the try.
        int homeId = Integer.parseInt(allGames.get(position).getHomeID());
        int AwayId = Integer.parseInt(allGames.get(position).getAwayID());

        try {
            allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
            String homeLogoUrl = "";
            if ((allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) && teamTerms.get(String.valueOf(homeId)) != null) {
                homeLogoUrl = MyApplication.getInstance().get("teamIconURL") + String.valueOf(homeId) + ".png?pic=" + teamTerms.get(String.valueOf(homeId)).getTs();
            }
            Glide
                    .with(mContext)
                    .load(homeLogoUrl)
                    .placeholder(R.drawable.placeholder_live_details)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(firstClubImage);

            String awayLogoUrl = "";
            if ((allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) && teamTerms.get(String.valueOf(AwayId)) != null) {
                awayLogoUrl = MyApplication.getInstance().get("teamIconURL") + String.valueOf(AwayId) + ".png?pic=" + teamTerms.get(String.valueOf(AwayId)).getTs();
            }
            Glide
                    .with(mContext)
                    .load(awayLogoUrl)
                    .placeholder(R.drawable.placeholder_live_details)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(secondClubImage);

            // Clearing the texts after setting visibility still comes before any new text, so no
            // stale score from a recycled row shows.
            if (allGames.get(position).getFlag() == 0) {
                gameResult.setVisibility(View.VISIBLE);
                minutes.setVisibility(View.VISIBLE);
                resetTextViews(gameResult, minutes, gameDate);
                littleLine.setVisibility(View.INVISIBLE);
                result = dayStr + " / " + monthStr;
                gameResult.setText(result);

                // The score shows only when both sides are non-empty, as "2 : 1". Otherwise
                // minutes is blanked and keeps its previous colour.
                if (!allGames.get(position).getHomeScore().isEmpty() && !allGames.get(position).getAwayScore().isEmpty()) {
                    minutes.setText(allGames.get(position).getHomeScore() + " : " + allGames.get(position).getAwayScore());
                    minutes.setTextColor(ContextCompat.getColor(mContext, R.color.main_white_color));
                } else {
                    minutes.setText("");
                }
                gameResult.setTextColor(ContextCompat.getColor(mContext, R.color.main_white_color));
                minutes.setTypeface((Typeface) MyApplication.getInstance().get("BariolBold"));
                gameResult.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
                gameResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                minutes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                gameDate.setVisibility(View.INVISIBLE);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Games data = allGames.get(position);
                    MyApplication.getInstance().set("lastKnownPosition", position);
                    MyApplication.getInstance().set("rViewAdapter", null);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("game", data);
                    bundle.putString("leaguename", leagueName);
                    MyApplication.getInstance().set(SingletoneMapKeys.SRScreen, true);
                    final Fragment fragmentOne = new SportsRadarFragment();
                    fragmentOne.setArguments(bundle);
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                            .replace(R.id.fragment_main, fragmentOne)
                            .addToBackStack(null)
                            .commit();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears all three texts so a recycled holder does not show text from its previous row before
     * the new values are set.
     */
    private void resetTextViews(TextView first, TextView second, TextView third) {
        first.setText("");
        second.setText("");
        third.setText("");
    }

    /**
     * Draws a game in progress: a red running score, the match-state term as the minute, and the
     * date with a red divider.
     */
    @SuppressLint("SetTextI18n")
    private void bindLiveGame(Holder holder, final int position) {
        View view = holder.itemView;
        TextView firstClubName = holder.firstClub;
        TextView secondClubName = holder.secondClub;
        final View littleLine = holder.littleLine;
        TextView gameDate = holder.gameDate;
        TextView gameResult = holder.gameResult;
        TextView minutes = holder.minutes;
        ImageView firstClubImage = holder.firstClubImage;
        ImageView secondClubImage = holder.secondClubImage;

        // The prompt falls back to "Who will win?" only when appTerms exists but has no term; with
        // appTerms null the old text stays.
        if (appTerms != null) {
            if (appTerms.get("whoWillWinn") != null) {
                holder.selection.setText(appTerms.get("whoWillWinn").getTerm());
            } else {
                holder.selection.setText("Who will win?");
            }
        }

        String result;
        firstClubName.setText(allGames.get(position).getHomeName());
        secondClubName.setText(allGames.get(position).getAwayName());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(allGames.get(position).getDtime());
        Date dateHelper = DateConverterUtil.convertDateWithTimezoneToDate(date);
        int month, day;
        String dayStr, monthStr;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateHelper);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        if (day < 10) {
            dayStr = "0" + String.valueOf(day);
        } else {
            dayStr = String.valueOf(day);
        }
        if (month < 10) {
            monthStr = "0" + String.valueOf(month);
        } else {
            monthStr = String.valueOf(month);
        }
        int homeId = Integer.parseInt(allGames.get(position).getHomeID());
        int AwayId = Integer.parseInt(allGames.get(position).getAwayID());

        try {
            allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
            String homeLogoUrl = "";
            if ((allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) && teamTerms.get(String.valueOf(homeId)) != null) {
                homeLogoUrl = MyApplication.getInstance().get("teamIconURL") + String.valueOf(homeId) + ".png?pic=" + teamTerms.get(String.valueOf(homeId)).getTs();
            }
            Glide
                    .with(mContext)
                    .load(homeLogoUrl)
                    .placeholder(R.drawable.placeholder_live_details)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(firstClubImage);

            String awayLogoUrl = "";
            if ((allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) && teamTerms.get(String.valueOf(AwayId)) != null) {
                awayLogoUrl = MyApplication.getInstance().get("teamIconURL") + String.valueOf(AwayId) + ".png?pic=" + teamTerms.get(String.valueOf(AwayId)).getTs();
            }
            Glide
                    .with(mContext)
                    .load(awayLogoUrl)
                    .placeholder(R.drawable.placeholder_live_details)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(secondClubImage);

            // The date goes in gameDate here, while the upcoming and history rows put it in
            // gameResult.
            if (allGames.get(position).getFlag() == 1) {
                gameDate.setVisibility(View.VISIBLE);
                resetTextViews(gameResult, minutes, gameDate);
                String matchState = allGames.get(position).getMatchState();
                // The match state is used as an appTerms key, so an unknown state shows an empty
                // minute. A null appTerms throws here and is caught below.
                String matchMinute = appTerms.get(matchState) != null ? appTerms.get(matchState).getTerm() : "";
                minutes.setText(matchMinute);
                minutes.setTextColor(ContextCompat.getColor(mContext, R.color.main_white_color));
                minutes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                // This replaces any custom typeface on minutes left by another row type, because
                // binders only set what their own layout needs.
                minutes.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC), Typeface.ITALIC);
                gameResult.setTextColor(ContextCompat.getColor(mContext, R.color.main_color_red));
                // Scores are joined as they are, so empty values give " : ".
                gameResult.setText(allGames.get(position).getHomeScore() + " : " + allGames.get(position).getAwayScore());
                gameResult.setTypeface((Typeface) MyApplication.getInstance().get("BariolBold"));
                gameResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                result = dayStr + " / " + monthStr;

                gameDate.setText(result);
                gameDate.setTextColor(ContextCompat.getColor(mContext, R.color.main_white_color));
                gameDate.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
                gameDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                littleLine.setVisibility(View.VISIBLE);
                littleLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_color_red));
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Games data = allGames.get(position);
                    MyApplication.getInstance().set("lastKnownPosition", position);
                    MyApplication.getInstance().set("rViewAdapter", null);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("game", data);
                    bundle.putString("leaguename", leagueName);
                    MyApplication.getInstance().set(SingletoneMapKeys.SRScreen, true);
                    final Fragment fragmentOne = new SportsRadarFragment();
                    fragmentOne.setArguments(bundle);
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                            .replace(R.id.fragment_main, fragmentOne)
                            .addToBackStack(null)
                            .commit();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Not logged in ("0") opens the login dialog; an empty nickname opens verification with the
     * draw code; otherwise the liveMatchBet term, or its default, is shown as an error.
     */
    private void liveScoreBet(int position) {
        if (Settings.getUserR(mContext).equals("0")) {
            FantasyLoginDialog fantasyLoginDialog = new FantasyLoginDialog((MainActivity) mContext);
            fantasyLoginDialog.showDialog();
        } else if (!Settings.getUserR(mContext).equals("0")) {
            if (Settings.getNickName(mContext).equals("")) {
                verification18Dialog = new Verification18Dialog((MainActivity) mContext, allGames.get(position), teamTerms, DRAW_BET, leagueName, leagueId);
                verification18Dialog.showDialog();
            } else {
                String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveMatchBet") == null ? "Cannot bet on match that is live." : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveMatchBet").getTerm();
                showDefaultNotification(message);
            }
        }
    }

    /**
     * A null allGames would throw here, so callers must pass a list, even an empty one.
     */
    @Override
    public int getItemCount() {
        return allGames.size();
    }

    /**
     * Appends to mItemList and redraws every row; the count and contents shown still come from
     * allGames.
     */
    public void addItem(Item item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }

    /**
     * allLinks is read again so the bet-enabled and club-icon flags follow the stored settings;
     * notifyDataSetChanged then rebinds every visible row.
     */
    public void refreshList(ArrayList<Games> allGames) {
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        this.allGames = allGames;
        notifyDataSetChanged();

    }

    /**
     * Shows an error banner in MainActivity's notification view. The message is used only when
     * that view is GONE, so messages arriving while one is on screen are dropped.
     */
    public void showDefaultNotification(String message) {
        if (((MainActivity) mContext).notification.getVisibility() == View.GONE) {
            ((MainActivity) mContext).notification.setVisibility(View.VISIBLE);
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, mContext, message, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), ((MainActivity) mContext).notification, 2000, 500);
            // The no-argument Handler binds to the calling thread's Looper, so this must run on a
            // Looper thread such as the UI thread. After 2500 ms the view is set back to GONE,
            // which lets the next message show.
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            ((MainActivity) mContext).notification.setVisibility(View.GONE);
                        }
                    },
                    2500);
        }
    }
}
