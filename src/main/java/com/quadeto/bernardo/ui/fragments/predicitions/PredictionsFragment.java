/*
 * Builds the predictions screen: a header title, a row of TabHost tabs and a ViewPager whose pages
 * follow the tabs by position. Labels come from the app-wide "appTerms" map with English
 * fallbacks, and the sponsor rules come from the "allLinks" object read once in the constructor. A
 * tab press goes through onTabChanged to move the pager, and a swipe goes through the page
 * listener to move the tab, so the two stay on the same index. One path dims the unselected tabs
 * and the other lights the selected one. Each resume reports a usage statistic.
 */
package com.quadeto.bernardo.ui.fragments.predicitions;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AllLinks;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.ui.fragments.predicitions.adapters.PredictionsPageSelectAdapter;
import com.quadeto.bernardo.ui.fragments.rankings.DummyTabContent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * Listens to its own TabHost; the fields keep the views and tab specs reachable from the listeners
 * after onCreateView returns.
 */
public class PredictionsFragment extends Fragment implements TabHost.OnTabChangeListener{
    private TabHost                             tabHost;
    private TabHost.TabSpec                     rankings;
    private TabHost.TabSpec                     matches;
    private TabHost.TabSpec                     picks;
    private TabHost.TabSpec                     sponsor;
    private ViewPager                           viewPager;
    private PredictionsPageSelectAdapter        tabsPagerAdapter;
    private AllLinks                            allLinks;
    private Context                             context;

    /**
     * Takes the shared "allLinks" object when the fragment is constructed, before any view exists;
     * onCreateView dereferences it without a null check on the real-bet flag.
     */
    public PredictionsFragment() {
        allLinks = (AllLinks)MyApplication.getInstance().get("allLinks");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_predictions, container, false);
        // Kept in a field because the tab setup, the login checks and onResume all use it.
        context = rootView.getContext();

        TextView predictionsText = rootView.findViewById(R.id.header_image);
        // Falls back to a fixed English title when the terms map has no entry for this key.
        if(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("menuBetPredictions") == null){
            predictionsText.setText( "PREDICTIONS");
        }else{
            predictionsText.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("menuBetPredictions").getTerm());
        }

        tabHost = rootView.findViewById(R.id.tabHost);
        // A TabHost found by id must be set up before any tab can be added to it.
        tabHost.setup();

        tabHost.getTabWidget();

        viewPager = rootView.findViewById(R.id.viewPager);

        //Create Tabs
        //Account tab, only for logged in users
        View myTab1View = LayoutInflater.from(context).inflate(R.layout.tab_layout, null);
        ImageView myTab1ImageView = myTab1View.findViewById(R.id.image);
        myTab1ImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.account_black_x4));
        TextView account = myTab1View.findViewById(R.id.text);
        // The Account tab exists only for logged-in users, which shifts every later tab by one:
        // logged in gives Account 0, Matches 1, Rank 2, Sponsor 3, while logged out gives Matches
        // 0 and Rank 1.
        if(Settings.isLoggedIn(context)){
            if(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("accountTxt") != null){
                // The tab tag is the same text as its label; tabs are later addressed by index, so
                // the tag is never read back.
                picks = tabHost.newTabSpec(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("accountTxt").getTerm());
                account.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("accountTxt").getTerm());
            }
            else{
                picks = tabHost.newTabSpec("Account");
                account.setText("Account");
            }
           picks.setIndicator(myTab1View);
            // Each tab's content is a DummyTabContent; what the user sees comes from the
            // ViewPager, kept on the same index as the tab.
            picks.setContent(new DummyTabContent(rootView.getContext()));
            tabHost.addTab(picks);
        }

        //Matches tab
        View myTab2View = LayoutInflater.from(context).inflate(R.layout.tab_layout, null);
        ImageView myTab2ImageView = myTab2View.findViewById(R.id.image);
        myTab2ImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.matches_x4));
        TextView matchesTxt = myTab2View.findViewById(R.id.text);
        if(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("matchesTxt") != null){
            matches = tabHost.newTabSpec(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("matchesTxt").getTerm());
            matchesTxt.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("matchesTxt").getTerm());
        }
        else{
            matches = tabHost.newTabSpec("Matches");
            matchesTxt.setText("Matches");
        }
        matches.setIndicator(myTab2View);
        matches.setContent(new DummyTabContent(rootView.getContext()));
        tabHost.addTab(matches);


        //Rankings tab
        View myTab3View = LayoutInflater.from(context).inflate(R.layout.tab_layout, null);
        ImageView myTab3ImageView = myTab3View.findViewById(R.id.image);
        myTab3ImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ranking_black_x3));
        TextView rankingTxt = myTab3View.findViewById(R.id.text);
        if(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("rankingsTxt") != null){
            rankings = tabHost.newTabSpec(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("rankingsTxt").getTerm());
            rankingTxt.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("rankingsTxt").getTerm());
        }
        else{
            rankings = tabHost.newTabSpec("Rank");
            rankingTxt.setText("Rank");
        }
        rankings.setIndicator(myTab3View);

        rankings.setContent(new DummyTabContent(rootView.getContext()));
        tabHost.addTab(rankings);

        // The Sponsor tab needs three things: the real-bet flag equal to "1", a logged-in user,
        // and a start date that is either unset or already passed.
        if(allLinks.getDroidRealBet().equals("1")){
            if(Settings.isLoggedIn(context)){
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date startRealBetDate = new Date();
                Calendar.getInstance();
                Date today = new Date();
                try{
                    // On a parse failure, such as an empty value, the stack trace is printed and
                    // startRealBetDate keeps the current time set a few lines above.
                    startRealBetDate = simpleDateFormat.parse(allLinks.getActiveRealBetFromDate());
                }catch (Exception e){
                    e.printStackTrace();
                }

                // A "yyyy-MM-dd" value parses to midnight at the start of that day in the default
                // time zone. So the tab shows from the first moment of the start day, and a future
                // date keeps it hidden.
                if(allLinks.getActiveRealBetFromDate().equals("") || today.after(startRealBetDate)) {
                    //Sponsor tab
                    View myTab4View = LayoutInflater.from(context).inflate(R.layout.tab_layout, null);
                    ImageView myTab4ImageView = myTab4View.findViewById(R.id.image);
                    myTab4ImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sponsor_black_x4));
                    TextView sponsorTitle = myTab4View.findViewById(R.id.text);
                    if (allLinks != null) {
                        // A missing sponsor title gives an empty label and tag, not a skipped tab.
                        sponsor = tabHost.newTabSpec(allLinks.getSponsorTitle() != null ? allLinks.getSponsorTitle() : "");
                        sponsorTitle.setText(allLinks.getSponsorTitle() != null ? allLinks.getSponsorTitle() : "");
                    }
                    sponsor.setIndicator(myTab4View);
                    sponsor.setContent(new DummyTabContent(rootView.getContext()));
                    tabHost.addTab(sponsor);
                }
            }
        }

        // Attached only after all tabs exist. The first addTab, which makes tab 0 current,
        // therefore reaches no listener before the pager has its adapter.
        tabHost.setOnTabChangedListener(this);
        tabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        FragmentManager fm = getChildFragmentManager();
        tabsPagerAdapter = new PredictionsPageSelectAdapter(fm, context);

        // Read once per view creation, so a login change while this view is alive is not reflected
        // in the page listener below.
        final boolean isLoggedIn = Settings.isLoggedIn(context);

        viewPager.setAdapter(tabsPagerAdapter);

        // Gives the initial look: tab 0 gets the arrow, bold font and yellow tint, and the rest
        // get the default font and white. The child indices follow tab_layout's order: arrow at 0,
        // image at 1, text at 2.
        for(int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            ViewGroup linearLayout = (ViewGroup) tabHost.getTabWidget().getChildAt(i);
            TextView tv = (TextView) linearLayout.getChildAt(2).findViewById(R.id.text);
            ImageView iv = (ImageView) linearLayout.getChildAt(0).findViewById(R.id.arrow);
            ImageView tabImage = (ImageView) linearLayout.getChildAt(1).findViewById(R.id.image);
            if(i == 0){
                iv.setVisibility(View.VISIBLE);
                tv.setTypeface((Typeface) MyApplication.getInstance().get("BariolBold"));
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.main_yellow_color));
                tabImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.main_yellow_color));
            }else{
                iv.setVisibility(View.INVISIBLE);
                tv.setTypeface(((Typeface) MyApplication.getInstance().get("BariolDefault")));
                tv.setTextColor(ContextCompat.getColor(getContext(),R.color.main_white_color));
                tabImage.setColorFilter(ContextCompat.getColor(getContext(),R.color.main_white_color));
            }
        }


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires repeatedly while dragging. Once the pager's current item differs from the
                // tab, setCurrentTab moves the tab and triggers onTabChanged; calling it with the
                // already current tab changes nothing.
                tabHost.setCurrentTab(viewPager.getCurrentItem());

            }
            // Only lights the selected tab; dimming the others is left to onTabChanged, which runs
            // when the tab follows the pager.
            public void onPageSelected(int position) {
                ViewGroup linearLayout = (ViewGroup) tabHost.getTabWidget().getChildAt(position);
                TextView tv = (TextView) linearLayout.getChildAt(2).findViewById(R.id.text);
                ImageView iv = (ImageView) linearLayout.getChildAt(0).findViewById(R.id.arrow);
                ImageView tabImage = (ImageView) linearLayout.getChildAt(1).findViewById(R.id.image);

                iv.setVisibility(View.VISIBLE);
                tv.setTypeface((Typeface) MyApplication.getInstance().get("BariolBold"));
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.main_yellow_color));
                tabImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.main_yellow_color));

                // With a logged-in user, page 0 is the Account tab, and each time it is selected
                // the same adapter is set again on the pager.
                if (isLoggedIn && position == 0) {
                    viewPager.setAdapter(tabsPagerAdapter);
                }
            }

            public void onPageScrollStateChanged(int state) {

            }
        });

        return rootView;
    }

    /**
     * Drops the pager and adapter references when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        viewPager = null;
        tabsPagerAdapter = null;
    }

    /**
     * The tabId is ignored; the tab index is used as the pager index, so the pages must be in the
     * same order as the tabs added in onCreateView. Moving the pager fires onPageSelected, which
     * then lights the current tab.
     */
    public void onTabChanged(String tabId) {
        int currentTab = tabHost.getCurrentTab();
        viewPager.setCurrentItem(currentTab);
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            // Every tab except the current one is reset to the default font, white tint and hidden
            // arrow.
            if(i != currentTab) {
                ViewGroup linearLayout = (ViewGroup) tabHost.getTabWidget().getChildAt(i);
                TextView tv = (TextView) linearLayout.getChildAt(2).findViewById(R.id.text);
                ImageView iv = (ImageView) linearLayout.getChildAt(0).findViewById(R.id.arrow);
                ImageView tabImage = (ImageView) linearLayout.getChildAt(1).findViewById(R.id.image);

                iv.setVisibility(View.INVISIBLE);
                tv.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.main_white_color));
                tabImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.main_white_color));
            }
        }
    }

    /**
     * Reports a statistic on every resume, so returning to this screen counts again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(Settings.isLoggedIn(context)){
            // A logged-in user is reported with getUserR, anyone else with getUserD; the other two
            // arguments are the same in both branches.
            Util.collectUserStats(context, "29", Settings.getUserR(context), "620");
        }else{
            Util.collectUserStats(context, "29", Settings.getUserD(context), "620");
        }
    }
}
