/*
 * Public statistics of one league age group: standings, fixtures and scoring stats in tabs from
 * SectionPagerAdapter type 3. The league id and age group id come from the launching intent and
 * are read by the tab fragments through getLeagueId and getAgeGroupId.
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

public class StatsActivity extends AppCompatActivity {
    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;

    String league_id;
    Integer age_group_id;
    String league_name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stats);

        Intent intent = getIntent();
        league_id = intent.getStringExtra("league_id");
        age_group_id = intent.getIntExtra("age_group_id", 0);
        league_name = intent.getStringExtra("league_name");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(intent.getStringExtra("group_name"));
        toolbar.setSubtitle(league_name);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tabLayout = (TabLayout) findViewById(R.id.tabs_stats);
        viewPager = (ViewPager) findViewById(R.id.pages_stats);

        // Three titles give the standing, fixtures and stats pages; the fourth page of type 3 is
        // an empty placeholder and is left out.
        String[] titles = {"Standings", "Fixtures", "Stats"};
        SectionPagerAdapter sectionPagerAdapter = new SectionPagerAdapter(getSupportFragmentManager(), titles, 3);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(sectionPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    public String getLeagueId() {
        return league_id;
    }

    public Integer getAgeGroupId() {
        return age_group_id;
    }
}
