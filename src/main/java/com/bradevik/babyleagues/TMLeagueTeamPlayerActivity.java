/*
 * Hosts a two-tab pager with the tabs "Player Selection" and "Fixtures", backed by
 * SectionPagerAdapter and titled from the launching intent. onCreate stores the team id, team name
 * and league id extras, and the public getters hand them out afterwards.
 */
package com.bradevik.babyleagues;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.bradevik.babyleagues.adapter.SectionPagerAdapter;

public class TMLeagueTeamPlayerActivity extends AppCompatActivity {


    Toolbar toolbar;

    TabLayout tabLayout;
    ViewPager viewPager;


    String team_id ,team_name, league_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tmleague_team_player);

        Intent i = getIntent();
        team_id = i.getStringExtra("team_id");
        // team_name is filled from the "league_name" extra, so that key supplies both the toolbar
        // title and what getTeam_name returns.
        team_name = i.getStringExtra("league_name");
        league_id = i.getStringExtra("league_id");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(team_name);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        tabLayout = (TabLayout) findViewById(R.id.tabs_layout);
        viewPager = (ViewPager) findViewById(R.id.pages_tmleague);

        String[] tab_titles = {"Player Selection", "Fixtures"};


        SectionPagerAdapter adapter = new SectionPagerAdapter(getSupportFragmentManager(), tab_titles,5);

        viewPager.setAdapter(adapter);

        // setupWithViewPager builds the tabs from the adapter's pages, so it must follow
        // setAdapter. MODE_FIXED spreads the tabs across the full width, and the first tab is then
        // selected explicitly.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.getTabAt(0).select();


    }


    /**
     * Up behaves like Back, and true is returned for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                onBackPressed();
                break;
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * These return null before onCreate has run or when the matching extra was absent.
     */
    public String getLeagueId() {
        return league_id;
    }

    public String getTeamId() {
        return team_id;
    }

    public String getTeam_name(){
        return team_name;
    }


}
