/*
 * Lets a user record a fixture's final score, shootout score and goal scorers, then saves them to
 * Realm and sends them to the server. onCreate loads the fixture by the id passed in the intent
 * and, when a score already exists, rebuilds the goal rows from its stored events. The plus and
 * minus handlers keep the score fields and TextViews in step and grow or shrink each team's goal
 * rows, while the penalty section shows only for a level score. Submitting commits the score
 * locally, posts it, and then createEvents turns the rows into Event objects. A failed network
 * call at either stage queues PendingRequest records and calls OnlineSync before the activity
 * returns its result.
 */
package com.bradevik.babyleagues;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.app.OnlineSync;
import com.bradevik.babyleagues.databinding.SetResultsBinding;
import com.bradevik.babyleagues.models.BLAPIError;
import com.bradevik.babyleagues.models.BLGeneralResponse;
import com.bradevik.babyleagues.models.Event;
import com.bradevik.babyleagues.models.Fixture;
import com.bradevik.babyleagues.models.PendingRequest;
import com.bradevik.babyleagues.models.Stage;
import com.bradevik.babyleagues.utils.CommonUtils;
import com.bradevik.babyleagues.utils.ErrorUtils;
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

public class SetResultsActivityOnlineFirst extends AppCompatActivity{

    /**
     * Bound by ButterKnife.bind in onCreate; the click handlers parse this text back with
     * Integer.parseInt, so it must always hold a plain integer.
     */
    @BindView(R.id.team1_score) TextView team1_score;
    @BindView(R.id.team2_score) TextView team2_score;

    @BindView(R.id.team1_penalty_score) TextView team1_penalty_score;
    @BindView(R.id.team2_penalty_score) TextView team2_penalty_score;
    /**
     * Each child is an inflated goal_row holding a player_dd spinner and a goal_min field;
     * createEvents reads the children by position, and the child count is compared with the team's
     * goal score to decide how many rows to add or remove.
     */
    @BindView(R.id.team1_goals) LinearLayout team1_goals_layout;
    @BindView(R.id.team2_goals) LinearLayout team2_goals_layout;

    @BindView(R.id.team1_plus) Button team1_plus;
    @BindView(R.id.team2_plus) Button team2_plus;
    @BindView(R.id.team1_minus) Button team1_minus;
    @BindView(R.id.team2_minus) Button team2_minus;
    @BindView(R.id.team1_penalty_plus) Button team1_penalty_plus;
    @BindView(R.id.team2_penalty_plus) Button team2_penalty_plus;
    @BindView(R.id.team1_penalty_minus) Button team1_penalty_minus;
    @BindView(R.id.team2_penalty_minus) Button team2_penalty_minus;

    @BindView(R.id.penalty_layout) LinearLayout penalty_layout;
    @BindView(R.id.penalty_text) TextView penalty_text;

    @BindView(R.id.submit_score) Button submit_score;

    /**
     * These fields mirror the displayed scores and are what hideShowPenalty, the row-update
     * methods, submitScore and finishActivity read; every handler writes the TextView and the
     * field together to keep them equal.
     */
    Integer team1_goal_score = 0;
    Integer team2_goal_score = 0;
    Integer team1_penalty_goal_score = 0;
    Integer team2_penalty_goal_score = 0;


    private Toolbar toolbar;

    private Realm realm;
    /**
     * Filled by createEvents and read again by storeOfflineEvents when the events call fails, so
     * storeOfflineEvents depends on createEvents having run first.
     */
    private RealmList<Event> events;
    private Fixture fixture;
    LayoutInflater inflater;

    ApiInterface apiService;


    /**
     * Names and ids are parallel lists: a spinner's selected position indexes straight into the
     * ids list, so both lists must keep the same order and length. Entry 0 pairs "Select Player"
     * with id "0", and createEvents skips rows left at position 0.
     */
    private ArrayList<String> player_1_names = new ArrayList<>();
    private ArrayList<String> player_1_ids = new ArrayList<>();

    private ArrayList<String> player_2_names = new ArrayList<>();
    private ArrayList<String> player_2_ids = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // One Realm instance serves every query and transaction here and is closed in onDestroy.
        realm = Realm.getDefaultInstance();

        apiService = ApiClient.getClient().create(ApiInterface.class);

        // The content view is set through the binding before ButterKnife.bind, because the bound
        // views only exist once the layout is inflated.
        SetResultsBinding binding = DataBindingUtil.setContentView(this, R.layout.set_results);

        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ButterKnife.bind(this);

        // Top Bar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Set Match Results");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Realm's findFirst returns null when nothing matches, and the next lines dereference both
        // the fixture and its stage directly, so the caller must pass the id of a fixture already
        // stored.
        String fixture_id = getIntent().getStringExtra("fixture_id");

        fixture = realm.where(Fixture.class).equalTo("id",fixture_id).findFirst();
        Stage stage = realm.where(Stage.class).equalTo("id", fixture.getStageId()).findFirst();

        // These observable fields feed the layout bound at the end of onCreate.
        if (fixture.getDate() != null) {
            fixture.date_observable.set(fixture.getFormattedDate());
        }

        if (fixture.getTime() != null) {
            fixture.time_observable.set(fixture.getFormattedTime());
        }


        fixture.stage_name.set(stage.getStageName());
        // The group label is the age group id prefixed with "U"; an id of 12 shows as "U12".
        fixture.group_name.set("U" + fixture.getAgeGroupId());

        // DD dummy values
        player_1_ids.add("0");
        player_1_ids.add("1");
        player_1_ids.add("2");

        player_1_names.add("Select Player");
        player_1_names.add("Player11");
        player_1_names.add("Player12");

        player_2_ids.add("0");
        player_2_ids.add("3");
        player_2_ids.add("4");

        player_2_names.add("Select Player");
        player_2_names.add("Player21");
        player_2_names.add("Player22");

        // A non-null team-1 score marks a fixture whose results were saved earlier; otherwise all
        // scores stay at 0 from their initializers and no goal rows exist yet.
        if (fixture.getTeam1Score() != null)
        {
            initializeTeams();
        }

        binding.setFixture(fixture);


    }

    /**
     * Restores the screen from the stored fixture: copies the four scores into the fields and
     * TextViews, then adds one goal row per stored event to that event's team layout, preselecting
     * the scorer and minute. Afterwards the row-update methods reconcile the row counts with the
     * scores; a score of 3 with 2 stored events adds one blank row.
     */
    public void initializeTeams() {

        team1_goal_score = fixture.getTeam1Score();
        team2_goal_score = fixture.getTeam2Score();

        team1_score.setText(""+team1_goal_score);
        team2_score.setText(""+team2_goal_score);


        team1_penalty_goal_score = fixture.getTeam1PenaltyScore();
        team2_penalty_goal_score = fixture.getTeam2PenaltyScore();

        team1_penalty_score.setText(""+team1_penalty_goal_score);
        team2_penalty_score.setText(""+team2_penalty_goal_score);


        // One adapter per team is built here and shared by every restored row of that team.
        ArrayAdapter<String> spinner_values_1 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, player_1_names);
        ArrayAdapter<String> spinner_values_2 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, player_2_names);

        // An event whose team id matches neither fixture team gets a row inflated for it but never
        // added to a layout.
        for (int i = 0; i < fixture.getEvents().size(); i++)
        {
            Event event = fixture.getEvents().get(i);

            View goal_view = inflater.inflate(R.layout.goal_row, null);
            final Spinner spinner = (Spinner) goal_view.findViewById(R.id.player_dd);
            final EditText goal_min = (EditText) goal_view.findViewById(R.id.goal_min);

            // A stored minute of 0 is left blank, the same value createEvents stores for a blank
            // field.
            if (event.getEventMinute() != 0) {
                goal_min.setText("" + event.getEventMinute());
            }

            if (event.getTeamId().equals(fixture.getTeam1Id())) {
                spinner.setAdapter(spinner_values_1);

                // Picks the spinner position whose id equals the event's player id; if none
                // matches, the spinner stays at position 0 and createEvents will skip that row on
                // the next submit.
                for (int j = 0; j < player_1_ids.size(); j++) {
                    if (player_1_ids.get(j).equals(event.getPlayerId())
                            )
                        spinner.setSelection(j);
                }

                team1_goals_layout.addView(goal_view);
            }

            if (event.getTeamId().equals(fixture.getTeam2Id())) {
                spinner.setAdapter(spinner_values_2);

                for (int j = 0; j < player_2_ids.size(); j++) {
                    if (player_2_ids.get(j).equals(event.getPlayerId())
                            )
                        spinner.setSelection(j);
                }

                team2_goals_layout.addView(goal_view);
            }

        }

        update_players_1_layout();
        update_players_2_layout();
        hideShowPenalty();


    }

    @OnClick(R.id.team1_plus)
    public void team1_score_increase()
    {

        Log.i("team1_plus", "yes");

        // The current value is read back from the TextView, incremented and written to both the
        // view and the field before the rows are updated.
        int score = Integer.parseInt(team1_score.getText().toString());
        score++;
        team1_score.setText("" + score);
        team1_goal_score = score;

        update_players_1_layout();

    }

    @OnClick(R.id.team1_minus)
    public void team1_score_decrease()
    {
        int score = Integer.parseInt(team1_score.getText().toString());
        score--;
        // Clamped at zero, so pressing minus at 0 leaves the score, and therefore the row count,
        // unchanged.
        if (score < 0)
            score = 0;
        team1_score.setText("" + score);
        team1_goal_score = score;

        update_players_1_layout();

    }

    @OnClick(R.id.team2_plus)
    public void team2_score_increase()
    {
        int score = Integer.parseInt(team2_score.getText().toString());
        score++;
        team2_score.setText("" + score);
        team2_goal_score = score;

        update_players_2_layout();

    }

    @OnClick(R.id.team2_minus)
    public void team2_score_decrease()
    {
        int score = Integer.parseInt(team2_score.getText().toString());
        score--;
        if (score < 0)
            score = 0;
        team2_score.setText("" + score);
        team2_goal_score = score;

        update_players_2_layout();

    }


    /**
     * Shootout goals have no scorer rows, so the penalty handlers only change the count and never
     * touch the goal layouts.
     */
    @OnClick(R.id.team1_penalty_plus)
    public void team1_penalty_score_increase() {

        Log.i("team1_plus", "yes");

        int score = Integer.parseInt(team1_penalty_score.getText().toString());
        score++;
        team1_penalty_goal_score = score;
        team1_penalty_score.setText("" + score);

    }

    @OnClick(R.id.team1_penalty_minus)
    public void team1_penalty_score_decrease() {
        int score = Integer.parseInt(team1_penalty_score.getText().toString());
        score--;
        if (score < 0)
            score = 0;
        team1_penalty_goal_score = score;
        team1_penalty_score.setText("" + score);

    }

    @OnClick(R.id.team2_penalty_plus)
    public void team2_pentalty_score_increase() {
        int score = Integer.parseInt(team2_penalty_score.getText().toString());
        score++;
        team2_penalty_goal_score = score;
        team2_penalty_score.setText("" + score);

    }

    @OnClick(R.id.team2_penalty_minus)
    public void team2_pentalty_score_decrease() {
        int score = Integer.parseInt(team2_penalty_score.getText().toString());
        score--;
        if (score < 0)
            score = 0;
        team2_penalty_goal_score = score;
        team2_penalty_score.setText("" + score);

    }

    /**
     * When the score is below the row count, only the last row is removed, which fits the single
     * decrement each minus click makes. Otherwise it adds score minus count blank rows: score 3
     * with 1 row adds 2, and equal values add none.
     */
    public void update_players_1_layout()
    {
        int count = team1_goals_layout.getChildCount();
        if (team1_goal_score < count) {
            team1_goals_layout.removeViewAt(count-1);
        }
        else
        {
            // add view
            for (int i = 0; i < team1_goal_score - count; i++)
            {
                View goal_view = inflater.inflate(R.layout.goal_row, null);
                final Spinner spinner = (Spinner) goal_view.findViewById(R.id.player_dd);

                // Each new row gets its own adapter over the shared team-1 names list, starting at
                // "Select Player".
                ArrayAdapter<String> spinner_values_1 = new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_dropdown_item, player_1_names);
                spinner.setAdapter(spinner_values_1);

                team1_goals_layout.addView(goal_view);
            }
        }

        hideShowPenalty();

    }

    public void update_players_2_layout()
    {
        int count = team2_goals_layout.getChildCount();
        if (team2_goal_score < count) {
            team2_goals_layout.removeViewAt(count-1);
        }
        else
        {
            // add view
            for (int i = 0; i < team2_goal_score - count; i++)
            {
                View goal_view = inflater.inflate(R.layout.goal_row, null);
                final Spinner spinner = (Spinner) goal_view.findViewById(R.id.player_dd);

                ArrayAdapter<String> spinner_values_2 = new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_dropdown_item, player_2_names);
                spinner.setAdapter(spinner_values_2);

                team2_goals_layout.addView(goal_view);
            }
        }

        hideShowPenalty();

    }

    /**
     * When the two goal-score fields compare unequal, hides the penalty section and resets both
     * shootout scores and labels to 0, so an outdated shootout result is not submitted alongside a
     * decisive scoreline; otherwise shows the section and keeps the existing values.
     */
    public void hideShowPenalty()
    {
        if (team1_goal_score != team2_goal_score)
        {
            penalty_text.setVisibility(View.GONE);
            penalty_layout.setVisibility(View.GONE);

            team1_penalty_goal_score = 0;
            team2_penalty_goal_score = 0;

            team1_penalty_score.setText("0");
            team2_penalty_score.setText("0");
        }
        else
        {
            penalty_text.setVisibility(View.VISIBLE);
            penalty_layout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick (R.id.submit_score)
    public void submitScore()
    {
        // The token is read from shared preferences with an empty-string default.
        String ApiToken = SharedPrefUtils.getFromPrefs(getApplicationContext(),"api_token","");

        // The winning team is derived from both goal and penalty scores before anything is
        // written, so the value saved matches the scores committed alongside it.
        String winning_team_id = CommonUtils.getWinningTeam(fixture.getTeam1Id(),fixture.getTeam2Id(),
                team1_goal_score,team2_goal_score,team1_penalty_goal_score,team2_penalty_goal_score);

        // All existing events for this fixture are deleted in the same transaction as the score
        // update; createEvents later writes the fresh list built from the rows.
        RealmResults<Event> old_events = realm.where(Event.class).equalTo("fixtureId", fixture.getId()).findAll();

        realm.beginTransaction();
        fixture.setTeam1Score(team1_goal_score);
        fixture.setTeam2Score(team2_goal_score);
        fixture.setTeam1PenaltyScore(team1_penalty_goal_score);
        fixture.setTeam2PenaltyScore(team2_penalty_goal_score);
        fixture.setWinningTeamId(winning_team_id);

        for (Event event : old_events )
        {
            event.deleteFromRealm();
        }

        realm.commitTransaction();

        // The JSON is built after the commit, so it carries the scores just saved.
        JsonObject score_data = fixture.getJsonScore();

        Call<BLGeneralResponse> call = apiService.submitScore(score_data,ApiToken);
        call.enqueue(new Callback<BLGeneralResponse>() {
            @Override
            public void onResponse(Call<BLGeneralResponse>call, Response<BLGeneralResponse> response) {
                if (realm.isClosed()) return;

                // On an error response the activity stays open with a toast and no events are
                // sent, although the new score is already committed locally.
                if (response.isSuccessful()) {
                    createEvents();
                } else {
                    // Display error message here
                    BLAPIError apiError = ErrorUtils.parseError(response);
                    Toast.makeText(getApplicationContext(), apiError.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }

            // With no response at all, the score is queued and the flow still continues to
            // createEvents, so offline submission completes.
            @Override
            public void onFailure(Call<BLGeneralResponse>call, Throwable t) {
                if (realm.isClosed()) return;

                // store the score as a pending request
                createOfflineRequest();

            }
        });


    }

    /**
     * Queues the score for later upload. The id joins the fixture id and a timestamp, so repeated
     * offline submits of one fixture produce separate queue entries; the model name and fixture id
     * are stored with the token.
     */
    public void createOfflineRequest()
    {
        Log.i("in_off_score", "yes");

        String ApiToken = SharedPrefUtils.getFromPrefs(getApplicationContext(), "api_token", "");

        PendingRequest request = new PendingRequest();
        request.setId(fixture.getId() + "-" + CommonUtils.getTimeStamp());
        request.setModelId(fixture.getId());
        request.setModelName("FixtureScore"   );
        request.setApiToken(ApiToken);

        realm.beginTransaction();
        realm.copyToRealm(request);
        realm.commitTransaction();

        // The queue is processed only after the commit, so the new request is already stored;
        // createEvents then runs just as it does after a successful score call.
        OnlineSync.processPendingQueue();
        createEvents();


    }


    public void createEvents()
    {
        // A new list replaces any previous one on every call.
        events = new RealmList<>();

        String ApiToken = SharedPrefUtils.getFromPrefs(getApplicationContext(),"api_token","");
        String user_id = SharedPrefUtils.getFromPrefs(getApplicationContext(),"user_id","");

        for (int i = 0; i < team1_goals_layout.getChildCount(); i++)
        {
            View layout = team1_goals_layout.getChildAt(i);

            Spinner spinner  = (Spinner) layout.findViewById(R.id.player_dd);
            // The spinner position indexes the id list; position 0 yields the placeholder id "0".
            String player_id = player_1_ids.get(spinner.getSelectedItemPosition());

            EditText minute = (EditText) layout.findViewById(R.id.goal_min);
            int event_minute;

            // A blank minute field is stored as 0.
            if (minute.getText().toString().equals("")) {
                event_minute = 0;
            }
            else
            {
                event_minute = Integer.parseInt(minute.getText().toString());
            }

            // Rows with no player chosen produce no event, so the event count can be smaller than
            // the score.
            if (spinner.getSelectedItemPosition() != 0) {

                Event event = new Event();
                // The team marker and row index keep ids distinct within one call even when the
                // timestamp is shared; user "7", timestamp T and row 2 give "7-1-T-2".
                event.setId(user_id + "-1-" + CommonUtils.getTimeStamp() + "-" + i);
                event.setType(1);
                event.setFixtureId(fixture.getId());
                event.setLeagueId(fixture.getLeagueId());
                event.setTeamId(fixture.getTeam1Id());
                event.setPlayerId(player_id);
                event.setEventMinute(event_minute);

                events.add(event);

            }
        }

        for (int i = 0; i < team2_goals_layout.getChildCount(); i++)
        {
            View layout = team2_goals_layout.getChildAt(i);

            Spinner spinner  = (Spinner) layout.findViewById(R.id.player_dd);

            String player_id = player_2_ids.get(spinner.getSelectedItemPosition());

            EditText minute = (EditText) layout.findViewById(R.id.goal_min);
            int event_minute;

            if (minute.getText().toString().equals("")) {
                event_minute = 0;
            }
            else
            {
                event_minute = Integer.parseInt(minute.getText().toString());
            }

            if (spinner.getSelectedItemPosition() != 0)
            {
                Event event = new Event();
                // Same scheme as team 1 with the marker "-2-", so rows at the same index on both
                // teams never share an id within one call.
                event.setId(user_id + "-2-" + CommonUtils.getTimeStamp() + "-" + i);
                event.setType(1);
                event.setFixtureId(fixture.getId());
                event.setLeagueId(fixture.getLeagueId());
                event.setTeamId(fixture.getTeam2Id());
                event.setPlayerId(player_id);
                event.setEventMinute(event_minute);

                events.add(event);
            }
        }

        // Every event is converted to JSON for the request body; with no scorers chosen, an empty
        // list is sent.
        List<JsonObject> jsonObjects = new ArrayList<JsonObject>();

        for (int i = 0; i < events.size(); i++)
        {
            jsonObjects.add(events.get(i).getJson());
        }

        Log.i("events",events.toString());

        // copyFromRealm gives an unmanaged copy that can take the unmanaged event list;
        // copyToRealmOrUpdate then writes the fixture and its events back over the stored row.
        realm.beginTransaction();
        Fixture fixture_nr = realm.copyFromRealm(fixture);
        fixture_nr.setEvents(events);
        realm.copyToRealmOrUpdate(fixture_nr);
        realm.commitTransaction();

        // Events are saved locally before the upload, so the offline path below finds them already
        // stored.
        Call<BLGeneralResponse> call = apiService.submitEvents(jsonObjects,ApiToken);

        call.enqueue(new Callback<BLGeneralResponse>() {
            @Override
            public void onResponse(Call<BLGeneralResponse> call, Response<BLGeneralResponse> response) {
                if (realm.isClosed()) return;
                // An error response shows a toast and leaves the activity open; no pending request
                // is queued in that case.
                if (response.isSuccessful()) {
                    finishActivity();
                }
                else
                {
                    // Display error message here
                    BLAPIError apiError = ErrorUtils.parseError(response);
                    Toast.makeText(getApplicationContext(), apiError.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BLGeneralResponse> call, Throwable t) {
                if (realm.isClosed()) return;

                Log.i("failed","failed");

                // Store the events as pending API requests.

                storeOfflineEvents();


            }
        });
    }

    /**
     * Queues one PendingRequest per event built by the last createEvents call, using the event id
     * as both request id and model id. With no events, nothing is queued but the activity still
     * finishes.
     */
    public void storeOfflineEvents()
    {
        Log.i("in_off_events", "yes");

        String ApiToken = SharedPrefUtils.getFromPrefs(getApplicationContext(), "api_token", "");
        RealmList<PendingRequest> requests = new RealmList<PendingRequest>();

        for (int i = 0; i < events.size(); i++) {
            PendingRequest request = new PendingRequest();
            request.setId(events.get(i).getId());
            request.setModelId(events.get(i).getId());
            request.setModelName("Event"   );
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
     * Returns result code 1 with the fixture id and all four scores; onBackPressed uses code 2
     * with no extras, which lets the caller tell a submit from a cancel.
     */
    public void finishActivity()
    {
        Intent intent = new Intent();
        intent.putExtra("fixture_id", fixture.getId());
        intent.putExtra("team1_goal_score", team1_goal_score);
        intent.putExtra("team2_goal_score", team2_goal_score);
        intent.putExtra("team1_penalty_goal_score", team1_penalty_goal_score);        intent.putExtra("team2_penalty_goal_score", team2_penalty_goal_score);
        setResult(1, intent);
        finish();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        realm.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        // Every menu item reports itself handled, whether or not it is the home button.
        switch(item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;

        }

        return true;
    }

    /**
     * Cancels with result code 2 and no data. Changes made on screen but not submitted never reach
     * Realm, since only the submit path writes.
     */
    @Override
    public void onBackPressed() {


        Intent intent = new Intent();
        setResult(2, intent);
        finish();



    }
}
