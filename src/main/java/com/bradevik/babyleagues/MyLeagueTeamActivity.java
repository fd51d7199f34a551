/*
 * Lists the teams of one league from the local Realm database. onCreate reads league_id and
 * league_name from the launching intent, puts the name in the toolbar title and calls fetchTeams.
 * fetchTeams looks up the stored League by id, binds its team list to TMLeagueTeamRecyclerAdapter
 * and shows or hides the empty-state view according to the list's size. The toolbar's up arrow
 * goes back just as the back button does.
 */
package com.bradevik.babyleagues;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradevik.babyleagues.adapter.TMLeagueTeamRecyclerAdapter;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.app.OnlineSync;
import com.bradevik.babyleagues.models.League;
import com.bradevik.babyleagues.models.LeagueTeam;
import com.bradevik.babyleagues.utils.SharedPrefUtils;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class MyLeagueTeamActivity extends AppCompatActivity {

    private Toolbar toolbar;

    private RecyclerView recyclerView;
    private TMLeagueTeamRecyclerAdapter leagueTeamRecylerAdapter;
    ApiInterface apiService;

    private List<League> leagues = new ArrayList<>();


    @BindView(R.id.nodata) LinearLayout noData;

    String league_id, league_name;

    Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_league_team);
        ButterKnife.bind(this);

        recyclerView = (RecyclerView) findViewById(R.id.league_teams_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        Intent intent = getIntent();
        league_id = intent.getStringExtra("league_id");
        league_name = intent.getStringExtra("league_name");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // A league_name of "U12", for example, gives the title "Teams - U12".
        toolbar.setTitle("Teams - "+league_name);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        fetchTeams();
    }


    public void fetchTeams() {

        final String api_token = SharedPrefUtils.getFromPrefs(getApplicationContext(), "api_token", "");
        final String user_id = SharedPrefUtils.getFromPrefs(getApplicationContext(), "user_id", "");
        OnlineSync.processPendingQueue();
        // The default Realm instance is kept in a field; the team list given to the adapter is
        // read through it, so the instance must stay open while the list is shown.
        realm = Realm.getDefaultInstance();

        Log.i("league_id", league_id);

        // The id is matched as the String received from the intent, and findFirst returns the
        // first League stored with that id.
        League league = realm.where(League.class).equalTo("id", league_id).findFirst();
        RealmList<LeagueTeam> teams = league.getTeams();
        Log.i("teams_length", ""+teams.size());

        // The adapter receives the league's own RealmList directly.
        leagueTeamRecylerAdapter = new TMLeagueTeamRecyclerAdapter(teams);
        recyclerView.setAdapter(leagueTeamRecylerAdapter);
        showNoData(teams.size());
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    private void showNoData(Integer total) {
        // With zero teams the nodata layout is shown in place of an empty list.
        if (total == 0) {
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home arrow acts like back, and the method returns true for every item,
            // marking it as handled.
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


    @Override
    protected void onDestroy() {
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }
}
