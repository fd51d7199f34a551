/*
 * Hosts a league's five tabbed pages and connects them to the event bus. onCreate reads the league
 * id, the title and the starting tab from the intent, then builds the pager. Fragments can read
 * the league id, the starting tab and the tab selection through public methods. Bus registration
 * is tied to onStart and onStop, and the Realm instance lives from onCreate to onDestroy.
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
import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.app.Events;
import com.bradevik.babyleagues.app.GlobalBus;
import com.bradevik.babyleagues.app.OnlineSync;
import com.bradevik.babyleagues.models.League;

import io.realm.Realm;

import org.greenrobot.eventbus.Subscribe;

public class LeagueActivity extends AppCompatActivity {
    Realm realm;
    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    ApiInterface apiService;

    String league_id;
    Integer initialTab;

    Events.LeagueToFragment leagueToFragment;

    League league;

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so subscriber methods receive events only
        // while the activity is started.
        GlobalBus.getBus().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.league);
        realm = Realm.getDefaultInstance();
        apiService = ApiClient.getClient().create(ApiInterface.class);

        Intent intent = getIntent();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(intent.getStringExtra("league_name"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tabLayout = (TabLayout) findViewById(R.id.tabs_league);
        viewPager = (ViewPager) findViewById(R.id.pages_league);
        String[] titles = {"Age Groups","Teams","Venues", "Fixtures", "More"};

        league_id = intent.getStringExtra("league_id");

        // The "page" extra defaults to 0 and must be a valid index from 0 to 4. getTabAt returns
        // null for any other value.
        initialTab = intent.getIntExtra("page",0);
        SectionPagerAdapter sectionPagerAdapter = new SectionPagerAdapter(getSupportFragmentManager(),titles,2);

        // With five pages, a limit of 4 keeps every page alive alongside the visible one.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(sectionPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // 0 is TabLayout.MODE_SCROLLABLE, so the five titles scroll instead of being squeezed into
        // a fixed width.
        tabLayout.setTabMode(0);

        // setupWithViewPager must run first, because it creates the tabs that this selects.
        tabLayout.getTabAt(initialTab).select();

        // Sends any locally queued PendingRequests each time this screen is created.
        OnlineSync.processPendingQueue();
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
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Subscribe
    public void getMessage(Events.LeagueToFragment leagueInfoEvent) {
    }

    public String getLeagueId(){
        return league_id;
    }

    public Integer getInitialTab(){
        return initialTab;
    }

    public void setTab(int tab){
        // Same index rule as the initial tab: it must be from 0 to 4.
        tabLayout.getTabAt(tab).select();
    }

    public void sendLeagueToFragments(){
        // Wraps the current league field in an event and posts it to every bus subscriber.
        leagueToFragment = new Events.LeagueToFragment(league);
        GlobalBus.getBus().post(leagueToFragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate.
        realm.close();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GlobalBus.getBus().unregister(this);
    }
}
