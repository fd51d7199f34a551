/*
 * Lets the user pick players from their own roster for one team within one age group of a league.
 * Each pick is stored locally with its age group and queued for upload. The team, league, age
 * group id and age cutoff come from the Intent. onCreate, onResume and pull-to-refresh all rebuild
 * the list through fetchMyPlayers and showDataFromRealm. Taps come back through selectPlayer,
 * which toggles ids in player_ids, the list every rebuilt adapter receives and submit reads.
 * submit writes one LeaguePlayer and one matching PendingRequest per id in a single Realm
 * transaction, then starts the sync queue and closes.
 */
package com.bradevik.babyleagues;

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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevik.babyleagues.adapter.SelectPlayerRecyclerAdapter;
import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.app.OnlineSync;
import com.bradevik.babyleagues.models.LeaguePlayer;
import com.bradevik.babyleagues.models.PendingRequest;
import com.bradevik.babyleagues.models.Player;
import com.bradevik.babyleagues.utils.CommonUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;

import es.dmoral.toasty.Toasty;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SelectPlayerAgeGroupActivity extends AppCompatActivity {
    Realm realm;
    /**
     * Ids the user has currently ticked; the list outlives every list rebuild, and it is the only
     * input submit() reads.
     */
    ArrayList<String> player_ids = new ArrayList<String>();
    /**
     * Cutoff date from the Intent; only players whose dob is after it are listed.
     */
    Date max_dob;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private SelectPlayerRecyclerAdapter selectPlayerRecyclerAdapter;
    RealmResults<Player> players;
    private String league_id;
    private String team_id;
    private String team_name;
    /**
     * Age group id from the Intent, 0 when the extra is absent. It is used in the title, the
     * exclusion query and every LeaguePlayer written.
     */
    private Integer age_group_id;
    ApiInterface apiService;
    @BindView(R.id.nodata) LinearLayout noData;
    @BindView(R.id.refresh_layout_players)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.submit)
    Button submit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_player);
        apiService = ApiClient.getClient().create(ApiInterface.class);
        ButterKnife.bind(this);
        Calendar now = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        league_id = getIntent().getStringExtra("league_id");
        team_id = getIntent().getStringExtra("team_id");
        team_name = getIntent().getStringExtra("team_name");
        age_group_id = getIntent().getIntExtra("age_group_id",0);
        String dtStart = getIntent().getStringExtra("max_dob");
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Expects yyyy-MM-dd, e.g. "2012-01-01"; on a ParseException the stack trace is
            // printed and onCreate carries on.
            max_dob = format1.parse(dtStart);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        toolbar = findViewById(R.id.toolbar);
        // Example: team "Tigers" with age group 10 gives the title "Select Players - Tigers U10".
        toolbar.setTitle("Select Players - "+team_name+" U"+age_group_id);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Realm handle used by submit(); showDataFromRealm reuses it while it is open.
        realm = Realm.getDefaultInstance();

        recyclerView = findViewById(R.id.player_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Pull-to-refresh reruns the same local Realm query; nothing is fetched over the network
        // here.
        refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        fetchMyPlayers();
                    }
                }
        );
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Fills the list at once; onResume then runs the same reload again, so a fresh launch
        // queries twice.
        fetchMyPlayers();
    }

    @Override
    public void onResume(){
        super.onResume();

        // Reloads every time the screen comes back, so the exclusions match the current Realm
        // contents.
        fetchMyPlayers();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    @OnClick(R.id.submit)
    public void submit(){
        // Nothing ticked: show an error and stay on screen, writing nothing.
        if(player_ids.size()==0){
            Toasty.error(getApplicationContext(),"Please select some players", Toast.LENGTH_SHORT).show();
        }else {
            // The stored token is copied onto each queued request; an empty string is used when
            // none is saved.
            String ApiToken = SharedPrefUtils.getFromPrefs(getApplicationContext(), "api_token", "");
            RealmList<LeaguePlayer> leaguePlayers = new RealmList<>();
            RealmList<PendingRequest> requests = new RealmList<>();
            for(int i =0 ; i< player_ids.size(); i++){
                // Row id is the player id with a timestamp appended, e.g. player "7" and stamp T
                // give "7T". The same id keys both the LeaguePlayer and its PendingRequest.
                String id = player_ids.get(i)+ CommonUtils.getTimeStamp();
                LeaguePlayer leaguePlayer = new LeaguePlayer();
                leaguePlayer.setId(id);
                leaguePlayer.setPlayerId(player_ids.get(i));
                leaguePlayer.setTeamId(team_id);
                leaguePlayer.setLeagueId(league_id);
                // Recording the age group on each row is what lets the exclusion query in
                // showDataFromRealm match these rows later.
                leaguePlayer.setAgeGroupId(age_group_id);
                leaguePlayers.add(leaguePlayer);

                PendingRequest request = new PendingRequest();
                request.setId(id);
                request.setModelId(id);
                request.setModelName("LeaguePlayer");
                request.setApiToken(ApiToken);

                requests.add(request);
            }

            // Both lists go into one transaction, so either all picks and their queue entries are
            // saved or none are.
            realm.beginTransaction();
            realm.copyToRealm(leaguePlayers);
            realm.copyToRealm(requests);
            realm.commitTransaction();

            // Runs only after the commit, so the queue can see the new requests.
            OnlineSync.processPendingQueue();

            finish();
        }

    }

    public void fetchMyPlayers(){
        // Stops the pull-to-refresh spinner first; the reload below runs synchronously on this
        // thread.
        refreshLayout.setRefreshing(false);
        showDataFromRealm();

    }

    private void showDataFromRealm(){

        // user_id is stored as a string. When it is missing, "0" is used; parseInt throws on a
        // non-numeric value.
        Integer user_id = Integer.parseInt(SharedPrefUtils.getFromPrefs(getApplicationContext(), "user_id", "0"));

        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }

        // Players already in this age group, or already in another team of the league, are excluded
        RealmResults<LeaguePlayer> existing_players = realm.where(LeaguePlayer.class)
                .equalTo("LeagueId",league_id)
                .beginGroup()
                .equalTo("ageGroupId",age_group_id)
                .or()
                .notEqualTo("teamId",team_id)
                .endGroup()
                .findAll();

        // Example for the query above: in a league with rows (player 4, age group 12, team A),
        // (player 9, age group 10, team B) and (player 6, age group 10, team A), picking for team
        // A in age group 12 collects 4 and 9 but not 6. Player 6 can therefore still be chosen.
        String[] player_ids_existing = new String[existing_players.size()];

        for(int i=0; i< existing_players.size(); i++){
            player_ids_existing[i] = existing_players.get(i).getPlayerId();
        }
        // The not-in filter is built only when there is at least one id to exclude; otherwise the
        // plain query runs.
        if(existing_players.size()==0) {
            players = realm.where(Player.class)
                    .equalTo("user_id", user_id)
                    .greaterThan("dob", max_dob)
                    .sort("dob", Sort.ASCENDING)
                    .findAll();
        }else{
            // Lists the user's players born after max_dob, minus the collected ids, oldest first
            // by ascending dob.
            players = realm.where(Player.class)
                    .equalTo("user_id", user_id)
                    .greaterThan("dob", max_dob)
                    .beginGroup()
                    .not()
                    .in("id", player_ids_existing)
                    .endGroup()
                    .sort("dob", Sort.ASCENDING)
                    .findAll();
        }

        // Each reload builds a new adapter but hands it the same player_ids list, so earlier ticks
        // remain in the list submit() reads.
        selectPlayerRecyclerAdapter = new SelectPlayerRecyclerAdapter(players, player_ids, this);
        recyclerView.setAdapter(selectPlayerRecyclerAdapter);
        // An empty result shows the no-data view and hides submit.
        showNoData(players.size());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Toggles one id: a present id is removed and an absent one added. For example, ["3"] plus "5"
     * gives ["3","5"], and then "3" gives ["5"]. The value stored is what submit() uses as the
     * player id.
     */
    public void selectPlayer(String team_id){

        if(player_ids.contains(team_id)){
            player_ids.remove(team_id);
        }else{
            player_ids.add(team_id);
        }

        Log.i("players", player_ids.toString());
    }

    /**
     * The up arrow acts like Back; every menu item is reported as handled by returning true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
            default:
                break;
        }
        return true;
    }

    /**
     * Opens ViewPlayerInfoActivity for the given player, passing its id as the "player_id" extra.
     */
    public void viewPlayer(Player player){
        Intent intent = new Intent(this, ViewPlayerInfoActivity.class);
        intent.putExtra("player_id",player.getId());
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Keeps submit hidden whenever there is nothing to pick, so it is offered only when the list
     * has rows.
     */
    private void showNoData(Integer total){
        if(total==0){
            noData.setVisibility(View.VISIBLE);
            submit.setVisibility(View.GONE);
        }else{
            noData.setVisibility(View.GONE);
            submit.setVisibility(View.VISIBLE);
        }
    }




}
