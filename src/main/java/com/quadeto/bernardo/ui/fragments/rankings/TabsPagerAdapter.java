/*
 * Supplies the three standings pages for a ViewPager: overall, home and away at indices 0 to 2.
 * Each page is created fresh and receives, as its arguments, the same Bundle instance given at
 * construction.
 */
package com.quadeto.bernardo.ui.fragments.rankings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/*
 * Class responsible for managing specific fragments with their corresponding tab
 *
 * */
class TabsPagerAdapter extends FragmentPagerAdapter
{
    private Bundle bundle = null;
    public TabsPagerAdapter(FragmentManager fm, Bundle bundle) {
        super(fm);
        this.bundle = bundle;
    }

    @Override
    public Fragment getItem(int index)
    {
        switch (index) {
            case 0:
                OverallFragment overallFragment = new OverallFragment();
                overallFragment.setArguments(this.bundle);
                return overallFragment;
            case 1:
                HomeStandingsFragment homeFragment = new HomeStandingsFragment();
                homeFragment.setArguments(this.bundle);
                return homeFragment;
            case 2:
                AwayFragment awayFragment = new AwayFragment();
                awayFragment.setArguments(this.bundle);
                return awayFragment;
            default:
                notifyDataSetChanged();
                return null;
        }
    }

    @Override
    public int getCount()
    {
        // Keep this in step with the cases in getItem and the three tabs of
        // TeamRankingScoreFragment, which treats tab index and page index as the same thing. The
        // pager only requests indices below this count.
        return 3;
    }
}
