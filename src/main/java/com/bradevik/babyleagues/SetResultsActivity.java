/*
 * Lets an organiser enter the final score of one fixture, with optional penalty shoot-out scores
 * and a scorer and minute for each goal, and saves it locally for later upload. onCreate loads the
 * fixture and its stage from Realm, then getFixturePlayers fills the player pick lists from Realm
 * or from the API, and showDataFromRealm rebuilds the goal rows if a result already exists. The
 * plus and minus handlers change the scores and keep one goal row per goal. Submitting runs a
 * fixed chain: submitScore, createOfflineRequest, createEvents, storeOfflineEvents,
 * finishActivity. Each step writes to the shared Realm and queues PendingRequest rows for
 * OnlineSync.
 */
package com.bradevik.babyleagues;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.app.OnlineSync;
import com.bradevik.babyleagues.databinding.SetResultsBinding;
import com.bradevik.babyleagues.models.Event;
import com.bradevik.babyleagues.models.Fixture;
import com.bradevik.babyleagues.models.FixturePlayer;
import com.bradevik.babyleagues.models.FixturePlayerResponse;
import com.bradevik.babyleagues.models.LeaguePlayer;
import com.bradevik.babyleagues.models.PendingRequest;
import com.bradevik.babyleagues.models.Stage;
import com.bradevik.babyleagues.utils.CommonUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetResultsActivity extends AppCompatActivity {

    LayoutInflater inflater;

    private Toolbar toolbar;

    @BindView(R.id.team1_score)
    TextView team1_score;

    @BindView(R.id.team2_score)
    TextView team2_score;

    @BindView(R.id.penalty_text)
    TextView penalty_text;

    @BindView(R.id.team1_penalty_score)
    TextView team1_penalty_score;

    @BindView(R.id.team2_penalty_score)
    TextView team2_penalty_score;

    @BindView(R.id.penalty_layout)
    LinearLayout penalty_layout;

    @BindView(R.id.submit_score)
    Button submit_score;

    @BindView(R.id.team1_goals)
    LinearLayout team1_goals_layout;

    @BindView(R.id.team2_goals)
    LinearLayout team2_goals_layout;

    @BindView(R.id.team1_plus)
    Button team1_plus;

    @BindView(R.id.team1_minus)
    Button team1_minus;

    @BindView(R.id.team2_plus)
    Button team2_plus;

    @BindView(R.id.team2_minus)
    Button team2_minus;

    @BindView(R.id.team1_penalty_plus)
    Button team1_penalty_plus;

    @BindView(R.id.team1_penalty_minus)
    Button team1_penalty_minus;

    @BindView(R.id.team2_penalty_plus)
    Button team2_penalty_plus;

    @BindView(R.id.team2_penalty_minus)
    Button team2_penalty_minus;

    /**
     * Working copies of the four scores; every path that leaves the screen reads them. The plus
     * and minus handlers take the current value from the TextView text and then write it back
     * here, so the text and the field must stay in step.
     */
    Integer team1_goal_score = 0;
    Integer team2_goal_score = 0;
    Integer team1_penalty_goal_score = 0;
    Integer team2_penalty_goal_score = 0;

    private Fixture fixture;
    private RealmList<Event> events;

    /**
     * show_penalty stays null until onCreate sets it from the stage type, so hideShowPenalty must
     * not run before that. forceRefresh makes the next getFixturePlayers call skip the sync check
     * and go to the network.
     */
    Boolean show_penalty, forceRefresh = false;

    @BindView(R.id.unverified_players)
    LinearLayout unverified_players;

    @BindView(R.id.unverified_1)
    TextView unverified_1;

    @BindView(R.id.unverified_2)
    TextView unverified_2;

    @BindView(R.id.refresh_layout_fixture)
    SwipeRefreshLayout refreshLayout;

    /**
     * Parallel lists: position i in a names list is the player whose id is at position i in the
     * matching ids list. A spinner's selected position is used directly as an index into the ids
     * list. Position 0 is always the "Select Player" placeholder with id "0".
     */
    private ArrayList<String> player_1_names = new ArrayList<>();
    private ArrayList<String> player_1_ids = new ArrayList<>();
    private ArrayList<String> player_2_names = new ArrayList<>();
    private ArrayList<String> player_2_ids = new ArrayList<>();
    private Realm realm;
    ApiInterface apiService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        apiService = ApiClient.getClient().create(ApiInterface.class);

        SetResultsBinding binding = DataBindingUtil.setContentView(this, R.layout.set_results);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ButterKnife.bind(this);

        refreshLayout.setOnRefreshListener (new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always hits the API, even if the sync check would allow the
                // cached data.
                forceRefresh = true;
                getFixturePlayers();
            }
        });

        //Register Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Set Match Results");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The caller must pass a fixture_id that exists in Realm. Its stage must also be stored,
        // because both lookups below are used without a null check.
        String fixture_id = getIntent().getStringExtra("fixture_id");

        fixture = realm.where(Fixture.class).equalTo("id", fixture_id).findFirst();

        //hide penalties for stages of type 1
        Stage stage = realm.where(Stage.class).equalTo("id", fixture.getStageId()).findFirst();

        if (stage.getType() == 1){
            show_penalty = false;
        } else {
            show_penalty = true;
        }

        // The observable fields feed the data-bound layout, which gets the fixture only at the end
        // of onCreate.
        if(fixture.getDate() != null){
            fixture.date_observable.set(fixture.getFormattedDate());
        }
        if(fixture.getTime() != null){
            fixture.time_observable.set(fixture.getFormattedTime());
        }

        fixture.venue_observable.set(fixture.getVenueName());
        fixture.stage_name.set(stage.getStageName());
        fixture.group_name.set("U"+fixture.getAgeGroupId());

        // The player lists must be loaded before any goal row is built, since every row's spinner
        // uses them.
        getFixturePlayers();

        // When a result already exists, initializeTeams calls hideShowPenalty once the players are
        // loaded, possibly after a network reply. With no result, both scores start at 0 and 0, so
        // penalties are shown unless the stage has type 1.
        if (fixture.getTeam1Score() == null){
            hideShowPenalty();
        }

        binding.setFixture(fixture);
    }

    /**
     * Rebuilds the four player lists from scratch, so repeated refreshes never duplicate entries.
     * It then fills them from Realm, either at once or after a network fetch.
     */
    public void getFixturePlayers(){

        player_1_names = new ArrayList<>();
        player_1_ids = new ArrayList<>();
        player_2_names = new ArrayList<>();
        player_2_ids = new ArrayList<>();

        player_1_ids.add("0");
        player_1_names.add("Select Player");
        player_2_ids.add("0");
        player_2_names.add("Select Player");

        // The network is used only when CommonUtils.shouldSync says the per-fixture key is due, or
        // when a refresh was forced.
        if (!CommonUtils.shouldSync(getApplicationContext(), "LO-players-" + fixture.getId())  && !forceRefresh){
            showDataFromRealm();
        } else {

            refreshLayout.setRefreshing(true);
            // Cleared before the request is sent, so only the refresh that set the flag bypasses
            // the sync check.
            forceRefresh = false;

            final String ApiToken = SharedPrefUtils.getFromPrefs(getApplicationContext(), "api_token", "0");

            Call<FixturePlayerResponse> call = apiService.getfixturePlayers(fixture.getId(), ApiToken);
            call.enqueue(new Callback<FixturePlayerResponse>() {
                @Override
                public void onResponse(Call<FixturePlayerResponse> call, Response<FixturePlayerResponse> response) {
                    if (realm.isClosed()) {
                        return;
                    }

                    // Both team rosters and the league registrations are written in one
                    // transaction before the lists are read back. For a non-2xx reply, the lists
                    // are filled from what Realm already holds.
                    if (response.isSuccessful()) {
                        Log.i("league_players", "" + response.body().getLeaguePlayers().size());
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(response.body().getPlayers1());
                        realm.copyToRealmOrUpdate(response.body().getPlayers2());
                        realm.copyToRealmOrUpdate(response.body().getLeaguePlayers());
                        realm.commitTransaction();
                    }
                    showDataFromRealm();
                    refreshLayout.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<FixturePlayerResponse> call, Throwable t) {
                    if (realm.isClosed()) {
                        return;
                    }
                    //Show updates from realm
                    showDataFromRealm();
                    refreshLayout.setRefreshing(false);
                }
            });
        }
    }

    /**
     * Appends to the player lists only those fixture players whose league registration for this
     * league, age group and team has status 1 or 2. Players with status 0 are counted as
     * unverified instead.
     */
    public void showDataFromRealm(){

        RealmResults<FixturePlayer> team1 = realm.where(FixturePlayer.class).equalTo("fixtureId", fixture.getId()).equalTo("teamId", fixture.getTeam1Id()).findAll();
        RealmResults<FixturePlayer> team2 = realm.where(FixturePlayer.class).equalTo("fixtureId", fixture.getId()).equalTo("teamId", fixture.getTeam2Id()).findAll();

        RealmResults<LeaguePlayer> league1 = realm.where(LeaguePlayer.class).equalTo("LeagueId", fixture.getLeagueId()).equalTo("ageGroupId", fixture.getAgeGroupId()).equalTo("teamId", fixture.getTeam1Id()).findAll();
        RealmResults<LeaguePlayer> league2 = realm.where(LeaguePlayer.class).equalTo("LeagueId", fixture.getLeagueId()).equalTo("ageGroupId", fixture.getAgeGroupId()).equalTo("teamId", fixture.getTeam2Id()).findAll();

        int count_unverified1 = 0, count_unverified2 = 0;

        // Nested scan of fixture players against registrations. A player is added once for every
        // matching registration, so duplicate registration rows would list that player twice.
        for (int i=0; i<team1.size(); i++){
            FixturePlayer fixturePlayer = team1.get(i);
            for (int j=0; j<league1.size(); j++){
                LeaguePlayer leaguePlayer = league1.get(j);
                if (leaguePlayer.getPlayerId().equals(fixturePlayer.getPlayerId())){
                    if (leaguePlayer.getStatus() == 1 || leaguePlayer.getStatus() == 2) {
                        player_1_ids.add(fixturePlayer.getPlayerId());
                        player_1_names.add(fixturePlayer.getPlayerName());
                    }
                    else if (leaguePlayer.getStatus() == 0){
                        count_unverified1 ++;
                    }
                }
            }
        }

        for (int i=0; i<team2.size(); i++){
            FixturePlayer fixturePlayer = team2.get(i);
            for (int j=0; j<league2.size(); j++){
                LeaguePlayer leaguePlayer = league2.get(j);
                if (leaguePlayer.getPlayerId().equals(fixturePlayer.getPlayerId())){
                    if (leaguePlayer.getStatus() == 1 || leaguePlayer.getStatus() == 2) {
                        player_2_ids.add(fixturePlayer.getPlayerId());
                        player_2_names.add(fixturePlayer.getPlayerName());
                    }
                    else if (leaguePlayer.getStatus() == 0){
                        count_unverified2 ++;
                    }
                }
            }
        }

        // The banner appears only when at least one team has unverified players. Each team's line
        // is shown only for its own non-zero count. For example, with counts 2 and 0 the banner
        // reads "Verify 2 players of Team A" and Team B's line is hidden.
        if (count_unverified1 + count_unverified2 > 0){
            unverified_players.setVisibility(View.VISIBLE);

            if (count_unverified1 > 0){
                unverified_1.setVisibility(View.VISIBLE);
                unverified_1.setText("Verify " + count_unverified1 + " players of Team A");
            } else {
                unverified_1.setVisibility(View.GONE);
            }

            if (count_unverified2 > 0){
                unverified_2.setVisibility(View.VISIBLE);
                unverified_2.setText("Verify " + count_unverified2 + " players of Team B");
            } else {
                unverified_2.setVisibility(View.GONE);
            }

            unverified_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Open to view team players
                    Intent intent = new Intent(getApplicationContext(), LOViewPlayerActivity.class);
                    intent.putExtra("team_id", fixture.getTeam1Id());
                    intent.putExtra("league_id", fixture.getLeagueId());
                    intent.putExtra("team_name", fixture.getTeam1Name());
                    // Request code 2 is sent, but onActivityResult checks only the result code. A
                    // result code of 2 from the player screen reloads the lists.
                    startActivityForResult(intent, 2);
                }
            });

            unverified_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Open to view team players
                    Intent intent = new Intent(getApplicationContext(), LOViewPlayerActivity.class);
                    intent.putExtra("team_id", fixture.getTeam2Id());
                    intent.putExtra("league_id", fixture.getLeagueId());
                    intent.putExtra("team_name", fixture.getTeam2Name());
                    startActivityForResult(intent, 2);
                }
            });
        } else {
            unverified_players.setVisibility(View.GONE);
        }

        // Goal rows are rebuilt only when the fixture already has a stored result. For a new
        // result they are created by the plus buttons.
        if (fixture.getTeam1Score() != null){
            initializeTeams();
        }
    }

    /**
     * Restores a saved result. It clears both goal lists, copies the stored scores into the fields
     * and text views, and adds one row per saved event with the minute and scorer filled in. It
     * then pads or trims the rows to match the scores and applies the penalty rule.
     */
    public void initializeTeams(){

        // Clearing first matters because this method can run again after every player refresh.
        // Without it, rows would pile up.
        team1_goals_layout.removeAllViews();
        team2_goals_layout.removeAllViews();

        team1_goal_score = fixture.getTeam1Score();
        team2_goal_score = fixture.getTeam2Score();

        team1_score.setText(team1_goal_score + "");
        team2_score.setText(team2_goal_score + "");

        team1_penalty_goal_score = fixture.getTeam1PenaltyScore();
        team2_penalty_goal_score = fixture.getTeam2PenaltyScore();

        team1_penalty_score.setText(team1_penalty_goal_score + "");
        team2_penalty_score.setText(team2_penalty_goal_score + "");

        // One adapter per team is shared by all of that team's restored rows, while rows added
        // later each get their own adapter. Both are backed by the same names list.
        ArrayAdapter<String> spinner_values_1 = new ArrayAdapter<String>(SetResultsActivity.this, android.R.layout.simple_spinner_dropdown_item, player_1_names);
        ArrayAdapter<String>  spinner_values_2 = new ArrayAdapter<String>(SetResultsActivity.this, android.R.layout.simple_spinner_dropdown_item, player_2_names);

        for (int i = 0; i < fixture.getEvents().size(); i++ ){
            Event event = fixture.getEvents().get(i);
            View goal_view = inflater.inflate(R.layout.goal_row, null);
            Spinner spinner = (Spinner) goal_view.findViewById(R.id.player_dd);
            EditText goal_min = (EditText) goal_view.findViewById(R.id.goal_min);

            // A minute of 0 means no minute was entered, so the field is left blank. createEvents
            // turns a blank field back into 0.
            if (event.getEventMinute() != 0){
                goal_min.setText(event.getEventMinute() + "");
            }

            // A row's team decides both its list and its adapter. The scorer's position is found
            // by id in the matching ids list. If the id is not in the list, the spinner keeps the
            // placeholder at position 0.
            if (event.getTeamId().equals(fixture.getTeam1Id())){
                spinner.setAdapter(spinner_values_1);
                for (int j = 0; j < player_1_ids.size(); j++){
                    if (player_1_ids.get(j).equals(event.getPlayerId())){
                        spinner.setSelection(j);
                    }
                }
                team1_goals_layout.addView(goal_view);
            }

            if (event.getTeamId().equals(fixture.getTeam2Id())){
                spinner.setAdapter(spinner_values_2);
                for (int j = 0; j < player_2_ids.size(); j++){
                    if (player_2_ids.get(j).equals(event.getPlayerId())){
                        spinner.setSelection(j);
                    }
                }
                team2_goals_layout.addView(goal_view);
            }
        }

        // Makes the row count match the stored score. For example, a stored score of 3 with two
        // saved events gets one blank row added.
        update_players_1_layout();
        update_players_2_layout();
        hideShowPenalty();
    }

    @OnClick(R.id.team1_plus)
    public void team1_score_increase(){
        Log.i("team1_plus","yes");
        // The current score is parsed from the TextView text, not taken from team1_goal_score.
        // Both are updated together, so they agree.
        int score = Integer.parseInt(team1_score.getText().toString());
        score += 1;
        team1_score.setText(score + "");
        team1_goal_score = score;

        update_players_1_layout();
    }

    @OnClick(R.id.team1_minus)
    public void team1_score_decrease(){
        int score = Integer.parseInt(team1_score.getText().toString());
        score -= 1;
        // Clamped at zero, so pressing minus at 0 gives -1, then 0, and leaves the score at 0.
        if (score < 0) {
            score = 0;
        }
        team1_score.setText(score + "");
        team1_goal_score = score;

        // A decrease of one removes exactly one goal row, namely the last one, along with any
        // scorer chosen in it.
        update_players_1_layout();
    }

    @OnClick(R.id.team2_plus)
    public void team2_score_increase(){
        int score = Integer.parseInt(team2_score.getText().toString());
        score += 1;
        team2_score.setText(score + "");
        team2_goal_score = score;

        update_players_2_layout();
    }

    @OnClick(R.id.team2_minus)
    public void team2_score_decrease(){
        int score = Integer.parseInt(team2_score.getText().toString());
        score -= 1;
        if (score < 0) {
            score = 0;
        }
        team2_score.setText(score + "");
        team2_goal_score = score;

        update_players_2_layout();
    }

    @OnClick(R.id.team1_penalty_plus)
    public void team1_penalty_score_increase(){
        Log.i("team1_plus","yes");
        // The penalty handlers only change the counters. They do not touch goal rows or
        // visibility.
        int score = Integer.parseInt(team1_penalty_score.getText().toString());
        score += 1;
        team1_penalty_goal_score = score;
        team1_penalty_score.setText(score + "");

    }

    @OnClick(R.id.team1_penalty_minus)
    public void team1_penalty_score_decrease(){
        int score = Integer.parseInt(team1_penalty_score.getText().toString());
        score -= 1;
        if (score < 0) {
            score = 0;
        }
        team1_penalty_goal_score = score;
        team1_penalty_score.setText(score + "");

    }

    @OnClick(R.id.team2_penalty_plus)
    public void team2_pentalty_score_increase(){
        int score = Integer.parseInt(team2_penalty_score.getText().toString());
        score += 1;
        team2_penalty_goal_score = score;
        team2_penalty_score.setText(score + "");

    }

    @OnClick(R.id.team2_penalty_minus)
    public void team2_pentalty_score_decrease(){
        int score = Integer.parseInt(team2_penalty_score.getText().toString());

        score -= 1;
        if (score < 0) {
            score = 0;
        }
        team2_penalty_goal_score = score;
        team2_penalty_score.setText(score + "");
    }

    /**
     * Makes Team A's goal rows follow team1_goal_score. If the score is below the row count, only
     * the last row is removed, which is enough because the buttons change the score by one.
     * Otherwise rows are added until they match: with a score of 3 and one row, two new rows with
     * unselected spinners are added.
     */
    public void update_players_1_layout(){

        int count = team1_goals_layout.getChildCount();

        if (team1_goal_score < count){
            team1_goals_layout.removeViewAt(count - 1);
        } else {
            // When the score equals the row count, the loop bound is 0 and nothing changes.
            for (int i = 0; i < team1_goal_score - count; i++){
                View goal_view = inflater.inflate(R.layout.goal_row, null);
                Spinner spinner = (Spinner) goal_view.findViewById(R.id.player_dd);
                ArrayAdapter<String> spinner_values = new ArrayAdapter<String>(SetResultsActivity.this, android.R.layout.simple_spinner_dropdown_item, player_1_names);
                spinner.setAdapter(spinner_values);

                team1_goals_layout.addView(goal_view);
            }
        }

        // Any change to a team's goals can create or break a draw, so the penalty panel is checked
        // again each time.
        hideShowPenalty();
    }

    /**
     * Same as update_players_1_layout, but for Team B's rows, score and player list.
     */
    public void update_players_2_layout(){
        int count = team2_goals_layout.getChildCount();

        if (team2_goal_score < count){
            team2_goals_layout.removeViewAt(count - 1);
        } else {
            for (int i = 0; i < team2_goal_score - count; i++){
                View goal_view = inflater.inflate(R.layout.goal_row, null);
                Spinner spinner = (Spinner) goal_view.findViewById(R.id.player_dd);
                ArrayAdapter<String> spinner_values = new ArrayAdapter<String>(SetResultsActivity.this, android.R.layout.simple_spinner_dropdown_item, player_2_names);
                spinner.setAdapter(spinner_values);
                team2_goals_layout.addView(goal_view);
            }
        }

        hideShowPenalty();
    }

    /**
     * Penalties can be entered only when the stage allows them and the normal-time scores are
     * level. In every other case the panel is hidden and both penalty scores are reset to 0. For
     * example, at 2-2 with penalties 4-3, a Team A plus gives 3-2, and the penalties go back to
     * 0-0 before submission.
     */
    public void hideShowPenalty(){
        if (show_penalty) {
            if (team1_goal_score != team2_goal_score) {
                penalty_text.setVisibility(View.GONE);
                penalty_layout.setVisibility(View.GONE);

                team1_penalty_goal_score = 0;
                team2_penalty_goal_score = 0;

                team1_penalty_score.setText("0");
                team2_penalty_score.setText("0");
            } else {
                penalty_text.setVisibility(View.VISIBLE);
                penalty_layout.setVisibility(View.VISIBLE);
            }
        } else {
            penalty_text.setVisibility(View.GONE);
            penalty_layout.setVisibility(View.GONE);

            team1_penalty_goal_score = 0;
            team2_penalty_goal_score = 0;

            team1_penalty_score.setText("0");
            team2_penalty_score.setText("0");
        }
    }

    @OnClick(R.id.submit_score)
    public void submitScore(){
        SharedPrefUtils.getFromPrefs(getApplicationContext(),"api_token","");
        //Get Winning Team rule
        String winning_team_id = CommonUtils.getWinningTeam(fixture.getTeam1Id(), fixture.getTeam2Id(),team1_goal_score, team2_goal_score, team1_penalty_goal_score, team2_penalty_goal_score);

        //Remove old events from Fixture
        final RealmResults<Event> old_events = realm.where(Event.class).equalTo("fixtureId", fixture.getId()).findAll();

        // The scores, winner, version bump and event deletion are made in a single transaction, so
        // they are committed together.
        realm.beginTransaction();
        fixture.setTeam1Score(team1_goal_score);
        fixture.setTeam2Score(team2_goal_score);
        fixture.setTeam1PenaltyScore(team1_penalty_goal_score);
        fixture.setTeam2PenaltyScore(team2_penalty_goal_score);
        fixture.setWinningTeamId(winning_team_id);

        // The version goes up on every submit. Each new event is stamped with this number in
        // createEvents.
        int version = fixture.getVersion() + 1;
        fixture.setVersion(version);

        for(Event e: old_events) {
            e.deleteFromRealm();
        }
        realm.commitTransaction();

        // Starts the save chain. Each step calls the next, ending in finishActivity.
        createOfflineRequest();
    }

    /**
     * Queues a FixtureScore request for the fixture and asks OnlineSync to process the queue. The
     * request id combines the fixture id with a timestamp, so submitting the same fixture again
     * adds a new request instead of replacing the old one.
     */
    public void createOfflineRequest(){
        Log.i("in_off_score","yes");
        final String ApiToken = SharedPrefUtils.getFromPrefs(getApplicationContext(),"api_token","");

        PendingRequest request = new PendingRequest();
        request.setId(fixture.getId() + "-" + CommonUtils.getTimeStamp());
        request.setModelId(fixture.getId());
        request.setModelName("FixtureScore");
        request.setApiToken(ApiToken);

        realm.beginTransaction();
        realm.copyToRealm(request);
        realm.commitTransaction();

        OnlineSync.processPendingQueue();
        createEvents();
    }

    /**
     * Builds one goal event per row whose spinner has a real player selected, for both teams. It
     * then attaches the new list to the fixture. Rows left on "Select Player" add nothing, so
     * there can be fewer events than goals.
     */
    public void createEvents(){

        events = new RealmList<>();

        String player_id, user_id;
        int event_minute;

        user_id = SharedPrefUtils.getFromPrefs(getApplicationContext(), "user_id", "");

        for (int i=0; i<team1_goals_layout.getChildCount(); i++){
            View layout = (View) team1_goals_layout.getChildAt(i);
            Spinner spinner = (Spinner) layout.findViewById(R.id.player_dd);
            // The selected position indexes the parallel ids list. Position 0 maps to the
            // placeholder id "0", which the check below rejects.
            player_id = player_1_ids.get(spinner.getSelectedItemPosition());
            EditText minute = (EditText) layout.findViewById(R.id.goal_min);

            // An empty minute field is stored as minute 0.
            if (minute.getText().toString().equals("")){
                event_minute = 0;
            } else {
                event_minute = Integer.parseInt(minute.getText().toString());
            }

            if (spinner.getSelectedItemPosition() != 0) {
                Event event = new Event();
                // Each id combines the user id, a team marker ("-1-" or "-2-"), a timestamp and
                // the row index. For example, row 2 of Team A becomes userId-1-timestamp-2, so
                // rows saved in the same submit cannot collide.
                event.setId(user_id + "-1-" + CommonUtils.getTimeStamp() + "-" + i);
                event.setType(1);

                event.setFixtureId(fixture.getId());
                event.setLeagueId(fixture.getLeagueId());
                event.setTeamId(fixture.getTeam1Id());
                event.setPlayerId(player_id);
                event.setEventMinute(event_minute);
                event.setVersion(fixture.getVersion());

                events.add(event);
            }
        }

        for (int i=0; i<team2_goals_layout.getChildCount(); i++){
            View layout = (View) team2_goals_layout.getChildAt(i);
            Spinner spinner = (Spinner) layout.findViewById(R.id.player_dd);
            player_id = player_2_ids.get(spinner.getSelectedItemPosition());
            EditText minute = (EditText) layout.findViewById(R.id.goal_min);

            if (minute.getText().toString().equals("")){
                event_minute = 0;
            } else {
                event_minute = Integer.parseInt(minute.getText().toString());
            }

            if (spinner.getSelectedItemPosition() != 0) {
                Event event = new Event();
                event.setId(user_id + "-2-" + CommonUtils.getTimeStamp() + "-" + i);
                event.setType(1);

                event.setFixtureId(fixture.getId());
                event.setLeagueId(fixture.getLeagueId());
                event.setTeamId(fixture.getTeam2Id());
                event.setPlayerId(player_id);
                event.setEventMinute(event_minute);
                event.setVersion(fixture.getVersion());

                events.add(event);
            }
        }

        //Convert Events to JSON
        List<JsonObject> jsonObjects = new ArrayList<>();
        for (int i = 0; i < events.size(); i++){
            jsonObjects.add(events.get(i).getJson());
        }

        realm.beginTransaction();

        // The fixture is copied out of Realm, given the new unmanaged event list, and written back
        // with copyToRealmOrUpdate. This inserts the events and links them to the fixture in one
        // transaction.
        Fixture fixture_nr = realm.copyFromRealm(fixture);
        fixture_nr.setEvents(events);

        realm.copyToRealmOrUpdate(fixture_nr);
        realm.commitTransaction();

        storeOfflineEvents();
    }

    /**
     * Queues one Event request per new event, keyed by the event's own id, then runs the pending
     * queue again and closes the screen. The events list must already have been filled by
     * createEvents.
     */
    public void storeOfflineEvents(){
        Log.i("in_off_events","yes");
        final String ApiToken = SharedPrefUtils.getFromPrefs(getApplicationContext(),"api_token","");

        RealmList<PendingRequest> requests = new RealmList<>();

        for (int i = 0; i < events.size(); i++){
            PendingRequest request = new PendingRequest();
            request.setId(events.get(i).getId());
            request.setModelId(events.get(i).getId());
            request.setModelName("Event");
            request.setApiToken(ApiToken);

            requests.add(request);
        }

        realm.beginTransaction();
        realm.copyToRealm(requests);
        realm.commitTransaction();

        OnlineSync.processPendingQueue();
        finishActivity();
    }

    /**
     * Returns result code 1 with the fixture id and all four final scores, so the caller can
     * update its display without reading Realm again.
     */
    public void finishActivity(){
        Intent intent = new Intent();
        intent.putExtra("fixture_id", fixture.getId());
        intent.putExtra("team1_goal_score", team1_goal_score);
        intent.putExtra("team2_goal_score", team2_goal_score);
        intent.putExtra("team1_penalty_goal_score", team1_penalty_goal_score);
        intent.putExtra("team2_penalty_goal_score", team2_penalty_goal_score);
        setResult(1, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 2 signals that player verification may have changed, so the lists are
        // reloaded through the usual sync check.
        if(resultCode == 2){
            //Refresh Players list if necessary
            getFixturePlayers();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance opened in onCreate. Every Realm access in this screen uses it.
        realm.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every menu item, not only Home.
        return true;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(2, intent);
        finish();
    }
}
