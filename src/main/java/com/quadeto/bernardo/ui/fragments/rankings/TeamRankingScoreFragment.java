/*
 * Shows one team's ranking details: a header title, plus the team name and logo from the Standing
 * in the arguments. Below them sits a three-tab TabHost above a ViewPager of overall, home and
 * away standings pages. The TabHost only draws the tab strip, while TabsPagerAdapter supplies the
 * pages. The two stay on the same index because onTabChanged moves the pager and onPageScrolled
 * moves the tabs back. Sizes, texts, typefaces and links come from values stored in MyApplication,
 * which must be present with the types cast to here. Selecting any tab other than the first locks
 * the activity's navigation drawer.
 */
package com.quadeto.bernardo.ui.fragments.rankings;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AllLinks;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.pojo.Standing;
import com.quadeto.bernardo.models.pojo.TeamTerms;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.ui.activities.MainActivity;

import java.util.LinkedHashMap;

public class TeamRankingScoreFragment extends Fragment implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {
    private TabHost tabHost;
    private ViewPager viewPager;
    private TabsPagerAdapter tabsPagerAdapter;
    private AllLinks allLinks;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_team_ranking_score, container, false);
        Bundle bundle = this.getArguments();
        MainActivity activity = ((MainActivity) getActivity());
        viewPager = null;
        LinkedHashMap appTerms = (LinkedHashMap) MyApplication.getInstance().get("appTerms");
        LinkedHashMap teamTerms = (LinkedHashMap) MyApplication.getInstance().get("teamTerms");
        // The arguments bundle must not be null. The same bundle is later passed to all three
        // pages.
        Standing standing = (Standing) bundle.getSerializable("Standing");

        /*************************************************************************************************************/
        /* NOTE: getting the title from the AppTerms hashmap if available                                            */
        /*************************************************************************************************************/
        TextView header_text = (TextView) rootView.findViewById(R.id.appHeader);
        // A fixed uppercase title is used when appTerms has no rankingDetailTitle entry; the tab
        // terms below have no such fallback.
        if (appTerms.get("rankingDetailTitle") == null) {
            header_text.setText("Classificação DA EQUIPE".toUpperCase());
        } else {
            header_text.setText(((AppTerm) appTerms.get("rankingDetailTitle")).getTerm());
        }

        /*************************************************************************************************************/
        /* NOTE: getting the team the object is holding                                                              */
        /*************************************************************************************************************/
        TextView tv_clubName = (TextView) rootView.findViewById(R.id.tv_clubName);
        // With no standing or no team name, the label keeps the text from the layout.
        if (standing != null) {
            if (standing.getTeamName() != null) {
                tv_clubName.setText(standing.getTeamName());
            }
        }

        ImageView teamRankingLogo = (ImageView) rootView.findViewById(R.id.teamRankingLogo);
        // The logo is sized as a square from the stored screen width: below 6.6 inches diagonal
        // the side is sWidth / 4.2, otherwise sWidth / 5.5, truncated to int. With sWidth 1080
        // that gives 257 or 196 pixels. diagonalInches must be stored as a Double and sWidth as an
        // Integer, or the casts fail.
        if ((Double) MyApplication.getInstance().get("diagonalInches") < 6.6) {
            // small screen
            ViewGroup.LayoutParams layoutParams = teamRankingLogo.getLayoutParams();
            layoutParams.height = (int) ((Integer) MyApplication.getInstance().get("sWidth") / 4.2);
            // getLayoutParams returns the same params object again, so height and width are set on
            // one instance.
            layoutParams = teamRankingLogo.getLayoutParams();
            layoutParams.width = (int) ((Integer) MyApplication.getInstance().get("sWidth") / 4.2);
        } else {
            // large screen
            ViewGroup.LayoutParams layoutParams = teamRankingLogo.getLayoutParams();
            layoutParams.height = (int) ((Integer) MyApplication.getInstance().get("sWidth") / 5.5);
            layoutParams = teamRankingLogo.getLayoutParams();
            layoutParams.width = (int) ((Integer) MyApplication.getInstance().get("sWidth") / 5.5);
        }

        // TEAM LOGO
        String teamID = (standing != null && standing.getTeamID() != -1) ? String.valueOf(standing.getTeamID()) : "";
        String teamImageURL = "";
        this.allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

        // Icons are loaded only for club icon modes "2" and "3" when the team has an entry in
        // teamTerms under the same ID string. The getTs() value is appended as a query parameter,
        // so a new value gives a new URL and Glide does not reuse the cached image.
        if ((allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) && teamTerms.get(teamID) != null) {
            // teamID is empty when there is no standing or its ID is -1. Example: for teamID 42
            // and a ts of 7, the URL is teamIconURL followed by 42.png?pic=7.
            teamImageURL = MyApplication.getInstance().get("teamIconURL") + teamID + ".png" + "?pic=" + ((TeamTerms) teamTerms.get(teamID)).getTs();
        } else {
            teamImageURL = "";
        }

        Log.d("", "");

        // The placeholder drawable shows until the image is loaded. DiskCacheStrategy.SOURCE keeps
        // the original downloaded data on disk.
        Glide
                .with(getContext())
                .load(teamImageURL)
                .placeholder(R.drawable.team_ranking_details_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(teamRankingLogo);

        /*************************************************************************************************************/
        /* NOTE: first retrieving the TabHost                                                                        */
        /*************************************************************************************************************/
        tabHost = (TabHost) rootView.findViewById(R.id.tabHost);

        /*************************************************************************************************************/
        /* NOTE: second setup the tab host                                                                           */
        /*************************************************************************************************************/
        tabHost.setup();

        /*************************************************************************************************************/
        /* NOTE: third access the TabWidget inside the tabHost                                                       */
        /*************************************************************************************************************/
        TabWidget tabWidget = tabHost.getTabWidget();

        /*************************************************************************************************************/
        /* NOTE: fourth access viewPager                                                                             */
        /*************************************************************************************************************/
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);

        /*************************************************************************************************************/
        /* NOTE: fifth add each tab                                                                                  */
        /*************************************************************************************************************/
        TabHost.TabSpec tab1 = tabHost.newTabSpec(((AppTerm) appTerms.get("rankOverallT")).getTerm());
        // Each tab uses its appTerms text as both tag and label, so rankOverallT, rankHomeT and
        // rankAwayT must exist in appTerms. Tabs are added in the same order as the
        // TabsPagerAdapter pages, so tab i shows page i.
        tab1.setIndicator(((AppTerm) appTerms.get("rankOverallT")).getTerm());
        tab1.setContent(new DummyTabContent(rootView.getContext()));
        tabHost.addTab(tab1);

        // Tab for home standings
        TabHost.TabSpec tab2 = tabHost.newTabSpec(((AppTerm) appTerms.get("rankHomeT")).getTerm());
        tab2.setIndicator(((AppTerm) appTerms.get("rankHomeT")).getTerm());
        tab2.setContent(new DummyTabContent(rootView.getContext()));
        tabHost.addTab(tab2);

        // Tab for away standings
        TabHost.TabSpec tab3 = tabHost.newTabSpec(((AppTerm) appTerms.get("rankAwayT")).getTerm());
        tab3.setIndicator(((AppTerm) appTerms.get("rankAwayT")).getTerm());
        tab3.setContent(new DummyTabContent(rootView.getContext()));
        // The change listener is registered only after all tabs are added. This way the automatic
        // selection of tab 0 during the first addTab does not reach onTabChanged before the pager
        // has its adapter.
        tabHost.addTab(tab3);

        // register callback method to detect the view is changed
        tabHost.setOnTabChangedListener(this);

        /*************************************************************************************************************/
        /* NOTE: sixth set the background color and the selected tab color                                           */
        /*************************************************************************************************************/
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            View view = tabWidget.getChildAt(i); // setting the background res to the tab button
            tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#0F3060")); // unselected
            TextView title = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title); // accessing the tab button title

            if (i == 0) {
                // first tab is selected by default
                title.setTypeface((Typeface) MyApplication.getInstance().get("BariolBold"));
                title.setTextColor(ContextCompat.getColor(getContext(), R.color.main_white_color));
            } else {
                title.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
                title.setTextColor(ContextCompat.getColor(getContext(), R.color.main_white_color));
            }

            title.setGravity(Gravity.CENTER);
            title.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            title.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            if ((Double) MyApplication.getInstance().get("diagonalInches") >= 10) {
                title.setTextSize(19);
            } else if ((Double) MyApplication.getInstance().get("diagonalInches") >= 6.7) {
                title.setTextSize(18);
            } else {
                title.setTextSize(12);
            }
            view.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            // This drawable replaces the colour set earlier in the loop, so tab_selector is each
            // tab's final background.
            view.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.tab_selector));
        }
        tabsPagerAdapter = null;
        // Pages are created through the child fragment manager, so they are nested in this
        // fragment and tied to its lifecycle.
        viewPager.setAdapter(new TabsPagerAdapter(getChildFragmentManager(), bundle));
        viewPager.addOnPageChangeListener(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the pager reference once the fragment is destroyed.
        viewPager = null;
        tabsPagerAdapter = null;
    }

    @Override
    public void onTabChanged(String tabId) {
        // The chosen tab drives the pager. Only the other tabs are reset to the default typeface
        // here; the chosen one is bolded in onPageSelected when the pager changes page.
        int pos = tabHost.getCurrentTab();
        this.viewPager.setCurrentItem(pos);

        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            if (i != pos) { // unselected
                TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title); //Unselected Tabs
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.main_white_color));
                tv.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
            }
        }

        // The drawer is usable only on the first, overall tab; every other tab locks it.
        if (pos != 0) {
            ((MainActivity) getActivity()).lockNavigationDrawer();
        } else {
            ((MainActivity) getActivity()).unLockNavigationDrawer();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Called repeatedly during a swipe, so the tabs follow the pager's current item.
        // TabHost.setCurrentTab ignores the index that is already current, which ends the round
        // trip begun when onTabChanged moves the pager.
        tabHost.setCurrentTab(viewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        // The page position equals the tab index, so the matching tab title is bolded. The reset
        // of the other tabs happens in onTabChanged, reached through onPageScrolled.
        TextView tv = (TextView) tabHost.getTabWidget().getChildAt(position).findViewById(android.R.id.title); //Selected Tab
        tv.setTypeface((Typeface) MyApplication.getInstance().get("BariolBold"));
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.main_white_color));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Same call as in RankingsFragment except for the last argument. The user value is
        // getUserR when logged in, otherwise getUserD.
        if (Settings.isLoggedIn(getContext())) {
            Util.collectUserStats(getContext(), "29", Settings.getUserR(getContext()), "74002");
        } else {
            Util.collectUserStats(getContext(), "29", Settings.getUserD(getContext()), "74002");
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
