/*
 * Supplies the fragments and tab titles for a ViewPager and picks one fixed set of fragment
 * classes according to the page type passed in. The number of tabs comes from the length of the
 * title array, not from the switch, so the caller's titles decide which positions are ever
 * requested. As a FragmentStatePagerAdapter, it has getItem build a fresh fragment instance
 * whenever the pager needs a page it does not hold.
 */
package com.bradevik.babyleagues.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.bradevik.babyleagues.fragments.AgeGroupFragment;
import com.bradevik.babyleagues.fragments.BulletinBoardFragment;
import com.bradevik.babyleagues.fragments.BulletinFixturesFragment;
import com.bradevik.babyleagues.fragments.BulletinFragment;
import com.bradevik.babyleagues.fragments.FixtureAgeGroupFragment;
import com.bradevik.babyleagues.fragments.LeagueManagementFragmentRecycler;
import com.bradevik.babyleagues.fragments.MatchResultsFragment;
import com.bradevik.babyleagues.fragments.MoreLeagueFragment;
import com.bradevik.babyleagues.fragments.PlayerFragment;
import com.bradevik.babyleagues.fragments.PlayerSelectionFragment;
import com.bradevik.babyleagues.fragments.StandingFragment;
import com.bradevik.babyleagues.fragments.StatsFragment;
import com.bradevik.babyleagues.fragments.TMFixtureFragment;
import com.bradevik.babyleagues.fragments.TMLeagueFragment;
import com.bradevik.babyleagues.fragments.TeamLeagueFragment;
import com.bradevik.babyleagues.fragments.VenueLeagueFragment;

/**
 * Fragment statepager adapter for viewpager.
 */

public class SectionPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Titles by tab position; their count also sets getCount.
     */
    String[] tab_titles;
    int mNumOfTabs;
    int type;

    public SectionPagerAdapter(FragmentManager fm, String[] tab_titles, Integer type_of_page) {
        super(fm);
        this.tab_titles = tab_titles;
        // Fixed at construction: three titles give positions 0 to 2.
        mNumOfTabs = tab_titles.length;
        // Unboxing means a null type_of_page throws NullPointerException here.
        type = type_of_page;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        Log.i("type", "" + type);
        // The type picks which table of fragments is used, and any value other than 1 to 4 falls
        // through to the last table.
        if (type == 1) {
            switch (position) {
                case 0:
                    fragment = new LeagueManagementFragmentRecycler();
                    break;
                case 1:
                    fragment = new MatchResultsFragment();
                    break;
                // The default covers position 2 and anything past it. With three titles, the third
                // tab is a BulletinFragment, and extra titles would each get another
                // BulletinFragment.
                default:
                    fragment = new BulletinFragment();
                    break;
            }
        } else if (type == 2) {
            switch (position) {
                case 0:
                    fragment = new AgeGroupFragment();
                    break;
                case 1:
                    fragment = new TeamLeagueFragment();
                    break;
                case 2:
                    fragment = new VenueLeagueFragment();
                    break;
                case 3:
                    fragment = new FixtureAgeGroupFragment();
                    break;
                // With type 2 and five titles, positions 0 to 3 match explicit cases and position
                // 4 lands here.
                default:
                    fragment = new MoreLeagueFragment();
                    break;
            }
        } else if (type == 3) {
            switch (position) {
                case 0:
                    fragment = new StandingFragment();
                    break;
                case 1:
                    fragment = new BulletinFixturesFragment();
                    break;
                case 2:
                    fragment = new StatsFragment();
                    break;
                default:
                    fragment = new BulletinBoardFragment();
                    break;
            }
        } else if (type == 4) {

            switch (position) {
                case 0:
                    fragment = new BulletinFragment();
                    break;
                case 1:
                    fragment = new PlayerFragment();
                    break;
                default:
                    fragment = new TMLeagueFragment();
                    break;
            }
        } else {

            // This table has one explicit case, so every position from 1 up gets a
            // TMFixtureFragment.
            switch (position) {
                case 0:
                    fragment = new PlayerSelectionFragment();
                    break;

                default:
                    fragment = new TMFixtureFragment();
                    break;
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position must be below tab_titles.length, which holds for positions the pager
        // requests because getCount returns that length.
        return tab_titles[position];
    }
}
