/*
 * Lets a team choose which of its league players take part in one fixture, then records the change
 * locally and queues it for the server. onCreate reads the fixture, league, team and age group
 * from the intent, fills the fixture's observable fields for the data-bound header, and loads the
 * already chosen players into both player_ids and player_ids_already. fetchMyPlayers lists players
 * from Realm and may trigger a sync, and selectPlayer toggles ids in player_ids. submit compares
 * player_ids with the initial selection and writes new FixturePlayer rows, deletes removed ones
 * and stores a PendingRequest for each change. It then returns the fixture id and selection count
 * to the caller.
 */
package com.bradevik.babyleagues;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevik.babyleagues.adapter.SelectFixturePlayerRecyclerAdapter;
import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.app.OnlineSync;
import com.bradevik.babyleagues.databinding.ActivityFixturePlayerSelectionBinding;
import com.bradevik.babyleagues.models.AgeGroup;
import com.bradevik.babyleagues.models.Fixture;
import com.bradevik.babyleagues.models.FixturePlayer;
import com.bradevik.babyleagues.models.LeaguePlayer;
import com.bradevik.babyleagues.models.PendingRequest;
import com.bradevik.babyleagues.models.Player;
import com.bradevik.babyleagues.models.Stage;
import com.bradevik.babyleagues.utils.CommonUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;
import com.bradevik.babyleagues.utils.StorageUtils;

import es.dmoral.toasty.Toasty;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;

public class FixturePlayerSelectionActivity extends AppCompatActivity {


    /**
     * Current selection, toggled by selectPlayer and read by submit; it starts as the stored
     * selection.
     */
    ArrayList<String> player_ids = new ArrayList<String>();
    /**
     * Selection as stored when the screen opened; submit uses it to skip players who already have
     * a FixturePlayer row.
     */
    ArrayList<String> player_ids_already = new ArrayList<String>();
    private String fixture_id, league_id,team_id;
    Integer age_group_id;
    private RecyclerView recyclerView;
    private SelectFixturePlayerRecyclerAdapter selectPlayerRecyclerAdapter;
    Realm realm;
    RealmResults<Player> players;
    String[] player_ids_init;

    ApiInterface apiService;

    /**
     * FixturePlayer rows for this team and fixture at open time; submit deletes those whose player
     * is no longer selected.
     */
    RealmResults<FixturePlayer> fixturePlayersInit;
    private Toolbar toolbar;
    private Fixture fixture;
    Date max_dob;

    @BindView(R.id.refresh_layout_players_fixtures)
    SwipeRefreshLayout refreshLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        apiService = ApiClient.getClient().create(ApiInterface.class);
        super.onCreate(savedInstanceState);
        ActivityFixturePlayerSelectionBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_fixture_player_selection);
        fixture_id = getIntent().getStringExtra("fixture_id");
        league_id = getIntent().getStringExtra("league_id");
        team_id = getIntent().getStringExtra("team_id");
        // Defaults to 0 when the caller passes no age_group_id.
        age_group_id = getIntent().getIntExtra("age_group_id",0);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Player Selection for match");
        setSupportActionBar(toolbar);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = (RecyclerView) findViewById(R.id.player_recycler_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        realm = Realm.getDefaultInstance();
        // A Fixture with this id and a Stage for its stage id must exist locally, since both are
        // dereferenced directly.
        Fixture fixture = realm.where(Fixture.class).equalTo("id", fixture_id).findFirst();

        AgeGroup ag = realm.where(AgeGroup.class).equalTo("leagueId", fixture.getLeagueId()).equalTo("ageGroupId", fixture.getAgeGroupId()).findFirst();
        Stage stage = realm.where(Stage.class).equalTo("id", fixture.getStageId()).findFirst();

        // Date and time are formatted only when set; otherwise those observables keep whatever
        // they held.
        if(fixture.getDate()!=null) {
            fixture.date_observable.set(fixture.getFormattedDate());
        }
        if(fixture.getTime()!=null) {
            fixture.time_observable.set(fixture.getFormattedTime());
        }
        fixture.venue_observable.set(fixture.getVenueName());
        fixture.stage_name.set(stage.getStageName());
        // The group label is built from the age group id, so for example 12 becomes "U12".
        fixture.group_name.set("U"+fixture.getAgeGroupId());
        fixturePlayersInit = realm.where(FixturePlayer.class).equalTo("teamId",team_id).equalTo("fixtureId",fixture_id).findAll();
        Log.i("current_list",""+fixturePlayersInit.size());
        // Each stored player id goes into both lists, so submitting an unchanged selection adds
        // and deletes nothing.
        if(fixturePlayersInit.size()>0){
            for(int i=0;i<fixturePlayersInit.size();i++){
                player_ids.add(fixturePlayersInit.get(i).getPlayerId());
                player_ids_already.add(fixturePlayersInit.get(i).getPlayerId());
            }
        }
        binding.setFixture(fixture);

        // Binding must come before fetchMyPlayers, because showDataFromRealm stops the indicator
        // on refreshLayout.
        ButterKnife.bind(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {fetchMyPlayers();}
        });
        fetchMyPlayers();
    }

    /**
     * Shows local data first, then asks CommonUtils.shouldSync using a key built per team and
     * fixture; for example, team "7" and fixture "12" give "fixture-players-7-12". When it agrees,
     * StorageUtils.storeFixturePlayersFromOnlineToRealm is called, but the list is not redrawn
     * here afterwards.
     */
    public void fetchMyPlayers(){

        showDataFromRealm();
        if(CommonUtils.shouldSync(getApplicationContext(),"fixture-players-"+team_id+"-"+fixture_id)){
            StorageUtils.storeFixturePlayersFromOnlineToRealm(getApplicationContext(),team_id,fixture_id);
        }

    }

    /**
     * Finds the LeaguePlayer rows for this league, team and age group whose status is not 3 and
     * collects their player ids. It then shows the matching Player objects sorted by dob
     * ascending, so the earliest birth date comes first.
     */
    private void showDataFromRealm() {
        Integer user_id = Integer.parseInt(SharedPrefUtils.getFromPrefs(getApplicationContext(),"user_id","0"));
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        RealmResults<LeaguePlayer> leaguePlayers = realm.where(LeaguePlayer.class).equalTo("LeagueId", league_id).equalTo("teamId", team_id).equalTo("ageGroupId", age_group_id).notEqualTo("status", 3).findAll();
        // With no league players, any existing adapter stays in place and only the refresh
        // indicator is stopped.
        if(leaguePlayers.size()>0) {
            Log.i("no player", "" + leaguePlayers.size());
            player_ids_init = new String[leaguePlayers.size()];
            for(int i=0;i<leaguePlayers.size();i++){
                player_ids_init[i] = leaguePlayers.get(i).getPlayerId();
            }
            players = realm.where(Player.class).in("id",player_ids_init).sort("dob", Sort.ASCENDING).findAll();

            // A new adapter is built on every refresh and given the current player_ids list and
            // this activity.
            selectPlayerRecyclerAdapter = new   SelectFixturePlayerRecyclerAdapter(players,player_ids, this);
            recyclerView.setAdapter(selectPlayerRecyclerAdapter);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

        }
        else{
            Log.i("no player","No players found - "+league_id +" - "+team_id+"-"+age_group_id);
        }


        refreshLayout.setRefreshing(false);

    }



    /**
     * Toggles an id in player_ids: with ["A"], passing "A" empties the list, while passing "B"
     * gives ["A","B"]. Ids are compared with equals, so this method never adds a duplicate.
     */
    public void selectPlayer(String team_id) {
        if (player_ids.contains(team_id)) {
            player_ids.remove(team_id);
        } else {
            player_ids.add(team_id);
        }
        Log.i("players",player_ids.toString());
    }

    @OnClick(R.id.submit)
    public void submit() {
        // At least one player must be selected; an empty selection writes nothing and keeps the
        // screen open.
        if (player_ids.size()==0) {
            Toasty.error(getApplicationContext(), "Please select some players", Toast.LENGTH_SHORT).show();
        } else {
            String ApiToken = SharedPrefUtils.getFromPrefs(getApplicationContext(), "api_token", "");
            RealmList<FixturePlayer> fixturePlayers = new RealmList<FixturePlayer>();
            RealmList<PendingRequest> requests = new RealmList<PendingRequest>();
            // Worked case: stored [A,B], selected [B,C]. C gets a FixturePlayer and a
            // PendingRequest sharing the id C plus a timestamp. B is skipped because it is already
            // stored. A's row is deleted in the next loop and a "delete-" request is queued for
            // it.
            for (int i = 0; i < player_ids.size(); i++) {
                if(!player_ids_already.contains(player_ids.get(i))) {
                    String id = player_ids.get(i) + CommonUtils.getTimeStamp();
                    FixturePlayer fixturePlayer = new FixturePlayer();
                    fixturePlayer.setId(id);
                    fixturePlayer.setPlayerId(player_ids.get(i));
                    fixturePlayer.setTeamId(team_id);
                    fixturePlayer.setFixtureId(fixture_id);
                    fixturePlayers.add(fixturePlayer);
                    PendingRequest request = new PendingRequest();
                    request.setId(id);
                    request.setModelId(id);
                    request.setModelName("FixturePlayer");
                    request.setApiToken(ApiToken);
                    requests.add(request);
                }
            }
            for (int i = fixturePlayersInit.size() - 1; i >= 0; i--) {
                Log.i("player",fixturePlayersInit.get(i).getPlayerId());
                if(!player_ids.contains(fixturePlayersInit.get(i).getPlayerId())){
                    //delete the player
                    Log.i("fixture_player",fixturePlayersInit.get(i).getId());
                    PendingRequest request = new PendingRequest();
                    request.setId("delete-"+fixturePlayersInit.get(i).getId());
                    request.setModelId(fixturePlayersInit.get(i).getId());
                    request.setModelName("FixturePlayerDelete");
                    request.setApiToken(ApiToken);
                    requests.add(request);
                    realm.beginTransaction();
                    fixturePlayersInit.get(i).deleteFromRealm();
                    realm.commitTransaction();
                }
            }
            // New rows and all requests, including the delete requests, are committed together in
            // one transaction.
            realm.beginTransaction();
            realm.copyToRealm(fixturePlayers);
            realm.copyToRealm(requests);
            realm.commitTransaction();
            Intent intent = new Intent();
            intent.putExtra("fixture_id",fixture_id);
            intent.putExtra("selected_players",player_ids.size());
            // Result code 2 carries the fixture id and the size of the whole selection, not just
            // the newly added players.
            setResult(2, intent);

            // Runs only after the commit, so the new PendingRequest rows are already stored in
            // Realm when the queue is processed.
            OnlineSync.processPendingQueue();
            finish();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int _item = menuItem.getItemId();
        switch (_item) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Every menu item is reported as handled.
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
}
