/*
 * Shows two tabs as a pair of buttons and swaps the child fragment in the frament_matches_holder
 * container between LiveMatchesFragment (left button) and LiveScoresPreditcionFragment (right
 * button). Button labels come from appTerms, with English fallbacks when a term is missing. Two
 * flags record which child is shown, so that tapping the current tab again only restyles the
 * buttons and does not replace the child. onDestroyView copies the flags into a bundle held in a
 * field and then clears them. When the view is rebuilt on the same instance, onCreateView uses
 * that bundle to reopen the tab the user left.
 */
package com.quadeto.bernardo.ui.fragments.predicitions;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.storage.MyApplication;

import java.util.LinkedHashMap;

public class MatchesFragment extends Fragment {
    private Context context;
    private Button start, league;
    private FragmentManager fragmentManager;
    private FrameLayout frameLayout;
    private boolean firstFragmentOpened = false;
    private boolean secondFragmentOpened = false;
    /**
     * Held as a plain field rather than the framework's saved instance state, so it only lasts as
     * long as this fragment object.
     */
    private Bundle savedState;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_matches, container, false);
        this.context = v.getContext();
        // Uses the child manager so the nested list fragments are owned by this fragment and live
        // in its own layout.
        fragmentManager = getChildFragmentManager();
        start = (Button) v.findViewById(R.id.left_button);
        league = (Button) v.findViewById(R.id.right_button);
        // Gives the right button the unselected text colour to match the default first tab.
        league.setTextColor(ContextCompat.getColor(context, R.color.main_white_color));
        start.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
        league.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));


        // Each label falls back to fixed English text when appTerms has no entry for it.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("aboutToStart") != null) {
            start.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("aboutToStart").getTerm());
        } else {
            start.setText("ABOUT TO START");
        }
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("leaguesTxt") != null) {
            league.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("leaguesTxt").getTerm());
        } else {
            league.setText("LEAGUES");
        }
        frameLayout = (FrameLayout) v.findViewById(R.id.frament_matches_holder);
        //Getting the states and returning to the same position the user left
        if (savedState != null) {
            // Restore the left tab and its styling. If the bundle marks neither tab as open, no
            // child is placed.
            if (savedState.getBoolean("firstFragment", false)) {
                setupFrragment();
                firstButtonClicked();
            } else if (savedState.getBoolean("secondFragment", false)) {
                setupSecondFragment();
                secondButtonClicked();
            }
        } else {
            // On first creation only the left child is loaded, and the buttons keep their inflated
            // styling.
            setupFrragment();
        }

        setupButtonListeners();

        return v;
    }

    /**
     * Left button selected: left gets the dark text on its selected drawable, right gets white
     * text. View.setBackground needs API 16, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void firstButtonClicked() {
        start.setBackground(ContextCompat.getDrawable(context, R.drawable.left_button));
        start.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
        league.setBackground(ContextCompat.getDrawable(context, R.drawable.right_button));
        league.setTextColor(ContextCompat.getColor(context, R.color.main_white_color));
    }

    /**
     * Mirror of firstButtonClicked, with the right button shown as selected.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void secondButtonClicked() {
        start.setBackground(ContextCompat.getDrawable(context, R.drawable.left_button_white));
        start.setTextColor(ContextCompat.getColor(context, R.color.main_white_color));
        league.setBackground(ContextCompat.getDrawable(context, R.drawable.right_button_blue));
        league.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
    }

    private void setupFrragment() {
        // Example: tapping the left button twice commits a replace on the first tap only, because
        // the flag is already true on the second.
        if (!firstFragmentOpened) {
            firstFragmentOpened = true;
            // Clearing the other flag means switching back to the other tab later will commit its
            // replace again.
            secondFragmentOpened = false;
            // The replace goes through this fragment's child fragment manager, into the holder
            // found in this fragment's own layout.
            fragmentManager.beginTransaction().replace(R.id.frament_matches_holder, new LiveMatchesFragment()).commit();
        }
    }

    private void setupSecondFragment() {
        if (!secondFragmentOpened) {
            secondFragmentOpened = true;
            firstFragmentOpened = false;
            fragmentManager.beginTransaction().replace(R.id.frament_matches_holder, new LiveScoresPreditcionFragment()).commit();
        }
    }

    private void setupButtonListeners() {
        start.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                // Same styling as firstButtonClicked, applied before the guarded swap.
                start.setBackground(ContextCompat.getDrawable(context, R.drawable.left_button));
                start.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
                league.setBackground(ContextCompat.getDrawable(context, R.drawable.right_button));
                league.setTextColor(ContextCompat.getColor(context, R.color.main_white_color));
                setupFrragment();
            }
        });
        league.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                start.setBackground(ContextCompat.getDrawable(context, R.drawable.left_button_white));
                start.setTextColor(ContextCompat.getColor(context, R.color.main_white_color));
                league.setBackground(ContextCompat.getDrawable(context, R.drawable.right_button_blue));
                league.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
                setupSecondFragment();
            }
        });
    }

    /**
     * The flags are saved first and then cleared, because both setup methods skip the replace
     * while their flag is true. Without clearing them, a rebuilt view would never get its child
     * placed in the new holder.
     */
    @Override
    public void onDestroyView() {

        if (savedState == null)
            savedState = new Bundle();
        savedState.putBoolean("firstFragment", firstFragmentOpened);
        savedState.putBoolean("secondFragment", secondFragmentOpened);
        firstFragmentOpened = false;
        secondFragmentOpened = false;
        super.onDestroyView();
    }
}
