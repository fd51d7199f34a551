/*
 * Shows one team's players in a league so they can be reviewed, approved or rejected. Player and
 * league-player rows are read from Realm. They are refreshed first from the API when
 * CommonUtils.shouldSync allows it. The screen builds one in-memory players list: rows whose
 * league-player status is null come first, then the rest. That list is shared by the adapter, the
 * search box, the sort menu and the approval flow. Approving or rejecting updates the local rows,
 * queues a PendingRequest for OnlineSync and lowers the team's pending count, which onBackPressed
 * returns to the caller.
 */
package com.bradevik.babyleagues;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradevik.babyleagues.adapter.LOPlayerRecyclerAdapter;
import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.app.OnlineSync;
import com.bradevik.babyleagues.models.LeaguePlayer;
import com.bradevik.babyleagues.models.LeagueTeam;
import com.bradevik.babyleagues.models.PendingRequest;
import com.bradevik.babyleagues.models.Player;
import com.bradevik.babyleagues.models.TMLeaguePlayerResponse;
import com.bradevik.babyleagues.utils.CommonUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LOViewPlayerActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener{

    private Toolbar toolbar;
    Realm realm;
    String league_id;
    String team_id;
    String team_name;
    private RecyclerView recyclerView;
    /**
     * Rebuilt by every showDataFromRealm call. The adapter, filter and sort methods all work on
     * this same list object.
     */
    List<Player> players;
    /**
     * Points to the same list object as players, so sorting one reorders the other.
     */
    List<Player> allPlayers;
    RealmResults<LeaguePlayer> leaguePlayers;
    /**
     * League-player rows for this team whose status is null. processApprovePlayer searches only
     * these rows.
     */
    RealmResults<LeaguePlayer> leaguePlayersNotApproved;
    Spinner sortingSpinner;
    EditText playerSearch;
    ImageView moreBtn;
    String ApiToken;

    private LOPlayerRecyclerAdapter recyclerAdapter;

    private boolean ascending = true;

    /**
     * Labels in the order that onItemSelected expects: position 0 is Filter, 1 is by name, 2 is
     * original data and 3 is date.
     */
    String[] country = { "Filter", "By Name(A-Z)", "Original Data", "Date"};

    Button sortingBtn;

    @BindView(R.id.refresh_layout_players)
    SwipeRefreshLayout refreshLayout;

    ApiInterface apiService;

    RealmResults<Player> players_realm;

    ProgressDialog progressDialog;

    LinearLayout linearLayout, noData;

    Dialog dialog;

    /**
     * Looked up once in onCreate. processApprovePlayer and onBackPressed dereference it, so a
     * matching LeagueTeam row must exist.
     */
    LeagueTeam leagueTeam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lo_view_player);

        apiService = ApiClient.getClient().create(ApiInterface.class);

        noData = (LinearLayout) findViewById(R.id.nodata);

        linearLayout = (LinearLayout) findViewById(R.id.linearlayoutfilter);

        playerSearch = (EditText) findViewById(R.id.search_player);

        moreBtn = (ImageView) findViewById(R.id.more_btn);

        progressDialog = new ProgressDialog(this);

        // Must run before refreshLayout is used below, because the binding is the only thing that
        // fills that field.
        ButterKnife.bind(this);

        playerSearch.clearFocus();

        // Falls back to "0" when no token is stored. This value is sent with the API call and with
        // every queued PendingRequest.
        ApiToken = SharedPrefUtils.getFromPrefs(getApplicationContext(), "api_token", "0");

        Intent intent = getIntent();
        team_id = intent.getStringExtra("team_id");
        team_name = intent.getStringExtra("team_name");
        league_id = intent.getStringExtra("league_id");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("View Players - " + team_name);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressDialog.setMessage("Loading Players..."); // Setting Message
        progressDialog.setCanceledOnTouchOutside(false);
        // Every path through fetchMyPlayers that reaches showDataFromRealm or onFailure dismisses
        // this dialog.
        progressDialog.show(); // Display Progress Dialog

        realm = Realm.getDefaultInstance();
        leagueTeam = realm.where(LeagueTeam.class).equalTo("leagueId", league_id).equalTo("teamId", team_id).findFirst();

        recyclerView = (RecyclerView) findViewById(R.id.player_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Pull-to-refresh reloads the list and empties the search box. Emptying it fires the
        // TextWatcher with "", and every name contains "", so the full list shows again.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchMyPlayers();
                playerSearch.setText("");
            }
        });

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        fetchMyPlayers();

        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu menu = new PopupMenu(LOViewPlayerActivity.this.getApplicationContext(), v);
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        int id = item.getItemId();
                        switch (id) {
                            case R.id.remove_filter:
                                fetchMyPlayers();
                                playerSearch.setText("");
                                break;
                            case R.id.sort_name:
                                // Sorts the shared players list in place. The new adapter holds
                                // that same list, so it shows the sorted order.
                                sortListByName(players);
                                break;
                            case R.id.sort_date:
                                sortListByDate(players);
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
                menu.inflate(R.menu.sorting_menu);
                menu.show();
            }
        });

        playerSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search text is lowercased here, and filter lowercases the names, so matching
                // ignores case.
                filter((s.toString().toLowerCase()));
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // Positions 0 and 2 both reload the data, which restores the order showDataFromRealm
        // builds (pending first).
        if(position == 0) {
            fetchMyPlayers();
            playerSearch.setText("");
        }
        if(position == 1) {
            playerSearch.setText("");
            sortListByName(players);
        }
        if(position == 2) {
            playerSearch.setText("");
            fetchMyPlayers();
        }
        if(position == 3) {
            playerSearch.setText("");
            sortListByDate(players);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) { }

    /**
     * Attaches a new adapter over players, then sorts the given list in place. The sort is shown
     * when it is the same list object.
     */
    private void sortListByName(List<Player> playerList){
        recyclerAdapter = new LOPlayerRecyclerAdapter(players, this);
        recyclerView.setAdapter(recyclerAdapter);
        Collections.sort(playerList, new PlayerDetailSortByName());
    }

    /**
     * Reverses the shared players list in place, whatever list is passed in.
     */
    private void unsortListByName(List<Player> playerList){
        recyclerAdapter = new LOPlayerRecyclerAdapter(players, this);
        recyclerView.setAdapter(recyclerAdapter);
        Collections.reverse(players);
    }

    private void sortListByDate(List<Player> playersList)
    {
        recyclerAdapter = new LOPlayerRecyclerAdapter(players, this);
        recyclerView.setAdapter(recyclerAdapter);
        Collections.sort(playersList, new PlayerDetailSortByDate());
    }

    // Sort by player name
    private class PlayerDetailSortByName implements Comparator<Player>
    {
        public int compare(Player playername1, Player playername2)
        {
            // Names are trimmed and lowercased before comparison, so "  bob" and "Alice" become
            // "bob" and "alice". The result is positive, which puts Alice first.
            String name1 = playername1.getName().toLowerCase().trim();
            String name2 = playername2.getName().toLowerCase().trim();
            return name1.compareTo(name2);
        }
    }

    // Sort by player DOB
    private class PlayerDetailSortByDate implements Comparator<Player>
    {
        public int compare(Player playerdob1, Player playerdob2)
        {
            // Keeps the value 1 when year1 is greater than year2, so the later birth year sorts
            // after.
            int i = 1;
            Date DateObject1 = playerdob1.getDob();
            Date DateObject2 = playerdob2.getDob();
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(DateObject1);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(DateObject2);
            int year1 = cal1.get(Calendar.YEAR);
            int year2 = cal2.get(Calendar.YEAR);
            int month1 = cal1.get(Calendar.MONTH);
            int month2 = cal2.get(Calendar.MONTH);

            if(year1 < year2)
            {
                i = -1;
            }
            else {

                if (year1 == year2) {
                    if (month1 == month2) {
                        // Same year and month: the day difference decides. For example, days 5 and
                        // 12 give -7, so the earlier birthday comes first. When the months differ,
                        // the 0-based month difference decides instead.
                        return (cal1.get(Calendar.DAY_OF_MONTH) - cal2.get(Calendar.DAY_OF_MONTH));
                    } else {
                        return (cal1.get(Calendar.MONTH) - cal2.get(Calendar.MONTH));
                    }
                }
            }
            return i;
        }
    }

    /**
     * Matches against first and last names and builds a new subset list. players itself is left
     * alone, so clearing the search shows everyone again.
     */
    private void filter(String text) {
        if (recyclerAdapter == null) {
            return;
        }
        List<Player> filterdNames = new ArrayList<>();
        for (Player player : players) {
            if (player.getFirstName().toLowerCase().contains(text) || (player.getLastName() != null && player.getLastName().toLowerCase().contains(text))) {
                filterdNames.add(player);
            }
        }
        // recyclerAdapter is assigned only by showDataFromRealm when players is non-empty, or by
        // the sort methods. Until one of these has run, there is nothing to filter.
        recyclerAdapter.filterList(filterdNames);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    public void fetchMyPlayers() {
        // Stops the pull-to-refresh spinner at once. The data arrives later through
        // showDataFromRealm.
        refreshLayout.setRefreshing(false);
        // The sync key is per league and team, for example "LO-players-7-12", so each team's list
        // has its own refresh decision.
        if (CommonUtils.shouldSync(getApplicationContext(),"LO-players-"+league_id+"-"+team_id)) {
            Call<TMLeaguePlayerResponse> call = apiService.leaguePlayers(league_id, team_id, ApiToken);
            call.enqueue(new Callback<TMLeaguePlayerResponse>() {
                @Override
                public void onResponse(Call<TMLeaguePlayerResponse> call, Response<TMLeaguePlayerResponse> response) {
                    if (realm.isClosed()) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        // Both the league-player links and the player records are written in one
                        // transaction. showDataFromRealm then sees both kinds of row together.
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(response.body().getLeaguePlayers());
                        realm.copyToRealmOrUpdate(response.body().getPlayers());
                        realm.commitTransaction();

                        // Retrofit on Android delivers callbacks on the main thread, so the
                        // activity's Realm instance and views can be used here.
                        showDataFromRealm();
                        progressDialog.dismiss();
                    } else {
                        showDataFromRealm();
                        progressDialog.dismiss();
                    }
                }
                @Override
                public void onFailure(Call<TMLeaguePlayerResponse> call, Throwable t) {
                    // On a network failure only the dialog is dismissed, and the list keeps
                    // whatever it showed before.
                    progressDialog.dismiss();
                }
            });
        }else{
            showDataFromRealm();
            progressDialog.dismiss();
        }
    }

    /**
     * An empty list shows the no-data view and hides the more button and the filter bar. Any other
     * count reverses this.
     */
    private void showNoData(Integer total) {
        if(total == 0){
            noData.setVisibility(View.VISIBLE);
            moreBtn.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
        }else{
            noData.setVisibility(View.GONE);
            moreBtn.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showDataFromRealm(){
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        progressDialog.dismiss();

        // A fresh list each time, so adapters created earlier keep pointing at the old one.
        players = new ArrayList<>();

        // Starts in the empty state. It is called again after each add, so the content appears
        // once the first player is added.
        showNoData(players.size());

        //Show first unapproved players
        leaguePlayersNotApproved = realm.where(LeaguePlayer.class)
                .equalTo("LeagueId", league_id)
                .equalTo("teamId",team_id).isNull("status").findAll();

        // Collects player ids so the matching Player rows can be fetched with a single in() query.
        String[] player_ids = new String[leaguePlayersNotApproved.size()];
        for(int i = 0; i < leaguePlayersNotApproved.size(); i++){
            player_ids[i] = leaguePlayersNotApproved.get(i).getPlayerId();
        }
        // The query runs only when there is at least one id, so an empty id array is never passed
        // to in().
        if(player_ids.length>0){
            players_realm = realm.where(Player.class).in("id", player_ids).findAll();
            for(int i =0; i < players_realm.size(); i++){
                Player player = players_realm.get(i);
                // Status 0 marks a player as still pending in the list.
                player.setStatus(0);
                players.add(player);
                showNoData(players.size());
            }
        }

        //Show Approved players
        leaguePlayers = realm.where(LeaguePlayer.class)
                .equalTo("LeagueId", league_id)
                .equalTo("teamId", team_id).isNotNull("status").findAll();

        String[] player_ids2 = new String[leaguePlayers.size()];
        for(int i = 0; i < leaguePlayers.size(); i++){
            player_ids2[i] = leaguePlayers.get(i).getPlayerId();
        }

        if(player_ids2.length>0) {
            players_realm = realm.where(Player.class).in("id", player_ids2).findAll();


            // For each player, copies the status from its league-player row. For example, a player
            // with id "42" takes the status of the row whose playerId is "42".
            for (int i = 0; i < players_realm.size(); i++) {
                Player player = players_realm.get(i);
                for (int j = 0; j < leaguePlayers.size(); j++) {
                    if (leaguePlayers.get(j).getPlayerId().equals(player.getId())) {
                        Log.i("compare", leaguePlayers.get(j).getPlayerId() + " - " + player.getId() + " - " + leaguePlayers.get(j).getDobVerified());
                        player.setStatus(leaguePlayers.get(j).getStatus());
                    }
                }
                players.add(player);
                showNoData(players.size());
            }
        }

        // Recycler view setting.
        if(players.size() > 0) {
            allPlayers = players;
            recyclerAdapter = new LOPlayerRecyclerAdapter(players, this);
            recyclerView.setAdapter(recyclerAdapter);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }
    }

    /**
     * Opens the DOB proof viewer, passing the player's id, name and image url as extras.
     */
    public void showDOBPhoto(String player_id, String player_name, String url){
        Intent intent = new Intent(this, DOBProofViewActivity.class);
        intent.putExtra("player_id", player_id);
        intent.putExtra("player_name", player_name);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    public void viewPlayer(Player player){
        Intent intent = new Intent(this, ViewPlayerInfoActivity.class);
        intent.putExtra("player_id", player.getId());
        startActivity(intent);
    }

    /**
     * Both buttons call processApprovePlayer: "approve with DOB" passes type 1 and "approve
     * without DOB" passes type 2.
     */
    public void approvePlayer(final String player_id){

        dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(R.layout.approval_form);
        TextView view1 = (TextView) dialog.findViewById(R.id.venue_edit);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();
        dialog.getWindow().setAttributes(lp);

        Button app_with_dob = (Button) dialog.findViewById(R.id.btn_approve_dob);
        Button app_without_dob = (Button) dialog.findViewById(R.id.btn_approve_wo_dob);

        app_with_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processApprovePlayer(player_id, 1);
            }
        });

        app_without_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processApprovePlayer(player_id, 2);
            }
        });
    }


    /**
     * Confirming passes type 3 to processApprovePlayer. "No" only closes the dialog.
     */
    public void rejectPlayer(final String player_id) {

        dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(R.layout.rejection_form);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();
        dialog.getWindow().setAttributes(lp);

        Button btnReject = (Button) dialog.findViewById(R.id.btn_reject);
        Button btnRejectNo = (Button) dialog.findViewById(R.id.btn_reject_no);

        btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processApprovePlayer(player_id, 3);
            }
        });

        btnRejectNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sets the status in three places: the in-memory Player, the pending LeaguePlayer row in
     * Realm, and the team's pending count. Then it redraws the list.
     */
    public void processApprovePlayer(String player_id, Integer type) {
        // dialog is set by approvePlayer or rejectPlayer, so one of them must have run before
        // this.
        dialog.dismiss();
        // Updating the in-memory player lets the adapter show the new status without reading Realm
        // again.
        for (int i =0; i < players.size(); i ++){
            Player player = players.get(i);
            if(player.getId().equals(player_id)){
                player.setStatus(type);
            }
        }
        int count_changed = 0;
        // Only rows that were pending when the list was built are searched. Acting again on a
        // player who is already approved changes only the in-memory status.
        for(int i = 0; i < leaguePlayersNotApproved.size(); i++){
            LeaguePlayer leaguePlayer = leaguePlayersNotApproved.get(i);
            if(leaguePlayer.getPlayerId().equals(player_id)){
                PendingRequest request = new PendingRequest();
                // The league-player id is joined with a timestamp, so repeated actions on the same
                // row get separate request ids.
                request.setId(leaguePlayer.getId() + CommonUtils.getTimeStamp());
                request.setModelId(leaguePlayer.getId());
                request.setModelName("LeaguePlayer");
                request.setApiToken(ApiToken);
                realm.beginTransaction();
                leaguePlayer.setStatus(type);
                realm.copyToRealm(request);
                realm.commitTransaction();
                count_changed++;
                // Runs the queue after each request is stored, so the change is sent without
                // waiting for another screen.
                OnlineSync.processPendingQueue();
            }
        }
        Log.i("players approved", count_changed+"");
        // The count drops by one per call, however many rows matched, and never goes below zero.
        // For example, 3 pending becomes 2, and 0 stays 0.
        if(count_changed > 0) {
            realm.beginTransaction();
            if(leagueTeam.getPendingPlayers() > 0) {
                leagueTeam.setPendingPlayers(leagueTeam.getPendingPlayers() - 1);
            }
            realm.commitTransaction();
        }
        recyclerAdapter.notifyDataSetChanged();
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

    /**
     * Returns result code 2 with the team id and its updated pending count, both as strings.
     */
    @Override
    public void onBackPressed(){
        Intent intent = new Intent();
        intent.putExtra("id", "" + leagueTeam.getId());
        intent.putExtra("pending_players", "" + leagueTeam.getPendingPlayers());
        setResult(2, intent);
        finish();
    }

}
