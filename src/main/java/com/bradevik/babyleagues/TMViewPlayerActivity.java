/*
 * Lists the current user's players enrolled in one league, team and age group, read from the local
 * Realm database, and lets the user remove a player from the league. The selection comes from
 * intent extras. showDataFromRealm finds the LeaguePlayer links for it, loads the matching Player
 * rows sorted by date of birth and hands a detached copy to the recycler adapter. Deletion asks
 * for confirmation, then removes the link and queues a PendingRequest in one transaction for
 * OnlineSync. The list and the empty view are updated in place.
 */
package com.bradevik.babyleagues;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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

import com.bradevik.babyleagues.adapter.ViewPlayerRecyclerAdapter;
import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.app.OnlineSync;
import com.bradevik.babyleagues.models.LeaguePlayer;
import com.bradevik.babyleagues.models.PendingRequest;
import com.bradevik.babyleagues.models.Player;
import com.bradevik.babyleagues.utils.SharedPrefUtils;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TMViewPlayerActivity extends AppCompatActivity {


    private Toolbar toolbar;
    String league_id,team_id,team_name;
    /**
     * Defaults to 0 when the extra is missing, and filters both the link query and the delete
     * lookup.
     */
    Integer age_group_id ;
    /**
     * Parsed from the "max_dob" extra as year-month-day. It stays null if parsing fails, because
     * the exception is only printed.
     */
    Date max_dob;
    private RecyclerView recyclerView;

    @BindView(R.id.refresh_layout_players)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.nodata)
    LinearLayout noData;

    /**
     * Detached copy of the displayed players, shared with the adapter; processDeletePlayer removes
     * entries from it directly.
     */
    List<Player> players;

    /**
     * Opened by showDataFromRealm and reused by processDeletePlayer, so a delete can only run
     * after the list has been loaded.
     */
    Realm realm;

    ApiInterface apiService;


    private ViewPlayerRecyclerAdapter viewPlayerRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_player);

        apiService = ApiClient.getClient().create(ApiInterface.class);


        ButterKnife.bind(this);
        Intent intent = getIntent();
        team_id = intent.getStringExtra("team_id");
        team_name = intent.getStringExtra("team_name");
        league_id = intent.getStringExtra("league_id");
        age_group_id = intent.getIntExtra("age_group_id",0);
        String dtStart = intent.getStringExtra("max_dob");
        Log.i("date22",dtStart);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            max_dob = format.parse(dtStart);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // With team T and age group 10 the title reads "Players - T U10".
        toolbar.setTitle("Players - "+ team_name +" U"+ age_group_id);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        //Fetch my players list
        recyclerView = (RecyclerView) findViewById(R.id.player_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));




        // Pull-to-refresh reloads from Realm only; no network request is made.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                fetchMyPlayers();
            }
        });


        recyclerView.setItemAnimator(new DefaultItemAnimator());
        fetchMyPlayers();

    }


    /**
     * Reloads whenever the screen returns to the foreground, so link changes made elsewhere are
     * reflected.
     */
    @Override
    public void onResume() {
        super.onResume();

        fetchMyPlayers();
    }

    /**
     * Stops the refresh spinner at once, since loading from Realm completes synchronously.
     */
    public void fetchMyPlayers(){

        refreshLayout.setRefreshing(false);
        showDataFromRealm();
    }

    public void viewPlayer(Player pl)
    {
        Intent intent = new Intent(this, ViewPlayerInfoActivity.class);
        intent.putExtra("player_id", pl.getId());
        startActivity(intent);
    }

    private void showDataFromRealm() {

        // The user id comes from preferences, defaults to "0", and must parse as an integer.
        Integer user_id = Integer.parseInt(SharedPrefUtils.getFromPrefs(getApplicationContext(), "user_id", "0"));
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }

        // LeaguePlayer rows link players to this league, team and age group. Their player ids are
        // collected into an array for the in() filter below.
        RealmResults<LeaguePlayer> existing_players = realm.where(LeaguePlayer.class).equalTo("LeagueId", league_id).equalTo("teamId",team_id).equalTo("ageGroupId",age_group_id).findAll();
        String[] player_ids_existing = new String[existing_players.size()];
        for(int i=0 ; i<existing_players.size();i++)
        {
            player_ids_existing[i] = existing_players.get(i).getPlayerId();
        }

        // With no links the Player query is skipped and an empty list is shown.
        if (existing_players.size() != 0){

            // Only players owned by the current user are kept, ordered by ascending dob.
            RealmResults<Player> players_realm = realm.where(Player.class).equalTo("user_id", user_id).in("id",player_ids_existing).sort("dob", Sort.ASCENDING).findAll();
            // copyFromRealm detaches the objects, so the list can be changed outside a
            // transaction.
            players = realm.copyFromRealm(players_realm);
        } else {
            players = new ArrayList<>();
        }

        // A new adapter is created on each load and replaces the previous one.
        viewPlayerRecyclerAdapter = new ViewPlayerRecyclerAdapter(players,this);
        recyclerView.setAdapter(viewPlayerRecyclerAdapter);
        showNoData(players.size());
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }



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

    @Override
    protected void onDestroy() {
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        super.onDestroy();
    }


    /**
     * Only OK goes on to processDeletePlayer; Cancel just closes the dialog.
     */
    public void deletePlayer(final Player tmpl) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure to delete this Player from League?");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                processDeletePlayer(tmpl);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        AlertDialog alertDialog = builder.create();
        // show alert
        alertDialog.show();
    }


    public void processDeletePlayer(final Player tmpl) {


        String api_token = SharedPrefUtils.getFromPrefs(getApplicationContext(), "api_token", "");

        // Finds the link for this exact league, team, player and age group. Its id names the
        // queued request and identifies the record the request refers to.
        LeaguePlayer pl = realm.where(LeaguePlayer.class).equalTo("LeagueId", league_id).equalTo("teamId",team_id).equalTo("playerId",tmpl.getId()).equalTo("ageGroupId",age_group_id).findFirst();

        PendingRequest pendingRequest = new PendingRequest();
        // A link id of 42 gives the request id "delete-42". The id is read before deleteFromRealm,
        // since a deleted managed object can no longer be read.
        pendingRequest.setId("delete-" + pl.getId() );
        pendingRequest.setModelId(pl.getId());
        pendingRequest.setModelName("LeaguePlayerDelete");
        pendingRequest.setApiToken(api_token);

        // Deleting the link and storing the request in one transaction means either both changes
        // persist or neither does.
        realm.beginTransaction();

        pl.deleteFromRealm();
        realm.copyToRealm(pendingRequest);// Persist unmanaged objects
        realm.commitTransaction();
        // The in-memory list is updated directly rather than reloaded from Realm.
        players.remove(tmpl);

        viewPlayerRecyclerAdapter.notifyDataSetChanged();


        // Runs after the commit, so the new request is already stored when the queue is processed.
        OnlineSync.processPendingQueue();

        showNoData(players.size());
    }


    /**
     * A zero count shows the empty-state layout; any other count hides it.
     */
    private void showNoData(Integer total) {
        if (total == 0)
            noData.setVisibility(View.VISIBLE);

        else
            noData.setVisibility(View.GONE);
    }

}
