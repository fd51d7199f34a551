/*
 * Shows the players a team can pick from for a fixture and saves the one chosen. onCreate loads
 * the fixture and its stage from Realm into the data-bound header. getLeaguePlayers then asks the
 * server for the player list and the player already selected, and builds the adapter from them.
 * selected_player holds the current choice: the server reply sets it and selectPlayer changes it.
 * submit sends it and, on success, returnBack hands the fixture id back to the caller with result
 * code 2. A swipe on the refresh layout repeats the player request.
 */
package com.bradevik.babyleagues;

import android.app.ProgressDialog;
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
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevik.babyleagues.adapter.SelectFixtureOppPlayerRecyclerAdapter;
import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.app.OnlineSync;
import com.bradevik.babyleagues.databinding.ActivitySelectOppositonPlayerBinding;
import com.bradevik.babyleagues.models.BLAPIError;
import com.bradevik.babyleagues.models.BLGeneralResponse;
import com.bradevik.babyleagues.models.Fixture;
import com.bradevik.babyleagues.models.OppFixturePlayer;
import com.bradevik.babyleagues.models.OppFixturePlayerResponse;
import com.bradevik.babyleagues.models.Stage;
import com.bradevik.babyleagues.utils.ErrorUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;

import es.dmoral.toasty.Toasty;

import io.realm.Realm;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SelectOppositonPlayer extends AppCompatActivity {

    private Toolbar toolbar;
    /**
     * Read from the intent in onCreate; fixture_id and team_id go into both the list request and
     * the save request.
     */
    private String fixture_id, league_id, team_id;
    public RecyclerView recyclerView;
    private SelectFixtureOppPlayerRecyclerAdapter selectOppPlayerRecyclerAdapter;
    private ProgressDialog progressDialog;
    ApiInterface apiService;
    List<OppFixturePlayer> players;
    /**
     * Id of the player being chosen; an empty string means none, which submit refuses.
     */
    String selected_player;
    /**
     * Read with a default of 0 when the extra is absent.
     */
    Integer age_group_id;

    LinearLayout noData;
    Button submit;
    Realm realm;

    @BindView(R.id.refresh_layout_players_fixtures)
    SwipeRefreshLayout refreshLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        apiService = ApiClient.getClient().create(ApiInterface.class);
        super.onCreate(savedInstanceState);

        // Data binding sets the layout and returns the binding that the fixture is attached to
        // below.
        ActivitySelectOppositonPlayerBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_select_oppositon_player);


        fixture_id = getIntent().getStringExtra("fixture_id");
        league_id = getIntent().getStringExtra("league_id");
        team_id = getIntent().getStringExtra("team_id");
        Log.i("Fixture ID", "onCreate: " + fixture_id);
        Log.i("Team ID", "onCreate: " + team_id);
        Log.i("League ID", "onCreate: " + league_id);
        age_group_id = getIntent().getIntExtra("age_group_id",0);

        noData = (LinearLayout) findViewById(R.id.nodata);
        submit = (Button) findViewById(R.id.submit);

        recyclerView = (RecyclerView) findViewById(R.id.player_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Select Best Player ");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressDialog = new ProgressDialog(SelectOppositonPlayer.this);

        realm = Realm.getDefaultInstance();


        // The fixture is looked up by id and its stage by the fixture's stage id, both in the
        // local Realm.
        Fixture fixture = realm.where(Fixture.class).equalTo("id", fixture_id).findFirst();
        Stage stage = realm.where(Stage.class).equalTo("id",fixture.getStageId()).findFirst();

        // Date and time are only formatted when present, leaving their observables unset
        // otherwise.
        if (fixture.getDate() != null)
            fixture.date_observable.set(fixture.getFormattedDate());
        if (fixture.getTime() != null)
            fixture.time_observable.set(fixture.getFormattedTime());

        fixture.venue_observable.set(fixture.getVenueName());
        fixture.stage_name.set(stage.getStageName());

        // Builds the age label from the id, so age group 12 shows as U12.
        fixture.group_name.set("U" +fixture.getAgeGroupId());

        binding.setFixture(fixture);




        progressDialog.setMessage("Please wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        // Shown before the first load; getLeaguePlayers dismisses it in both callbacks.
        progressDialog.show();


        // Bound here, before the listener below uses refreshLayout.
        ButterKnife.bind(this);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                getLeaguePlayers();
            }
        });


        getLeaguePlayers();
    }

    /**
     * Each call replaces the adapter with a new one built from the reply, so a refresh redraws the
     * whole list and resets the choice to the server's.
     */
    public void getLeaguePlayers() {
        String ApiToken = SharedPrefUtils.getFromPrefs(SelectOppositonPlayer.this, "api_token", "");

        Call<OppFixturePlayerResponse> call = apiService.OppPlayers(fixture_id, team_id, ApiToken);
        call.enqueue(new retrofit2.Callback<OppFixturePlayerResponse>() {
            @Override
            public void onResponse(Call<OppFixturePlayerResponse> call, Response<OppFixturePlayerResponse> response) {
                if (response.isSuccessful()) {
                    // Both the list and the current choice come from the reply body; the adapter
                    // receives them together with this activity.
                    players = response.body().getFixturePlayers();
                    selected_player = response.body().getSelectedPlayer();

                    // An empty list shows the no-data view and hides submit.
                    showNoData(players.size());

                    selectOppPlayerRecyclerAdapter = new SelectFixtureOppPlayerRecyclerAdapter((players), selected_player, SelectOppositonPlayer.this);

                    recyclerView.setAdapter(selectOppPlayerRecyclerAdapter);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());


                } else {
                    BLAPIError apiError = ErrorUtils.parseError(response);
                    Toasty.error(getApplicationContext(), apiError.getMessage(), Toast.LENGTH_SHORT).show();

                }
                // Both the dialog and the swipe spinner are stopped whatever the outcome.
                progressDialog.dismiss();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<OppFixturePlayerResponse> call, Throwable t) {

                Toasty.error(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
                refreshLayout.setRefreshing(false);

            }
        });


    }


    @OnClick(R.id.submit)
    public void submit() {

        progressDialog.show();

        if (selected_player.equals("")) {
            progressDialog.dismiss();
            Toasty.error(getApplicationContext(), "Please select a player",
                    Toast.LENGTH_SHORT).show();

        } else {
            String ApiToken = SharedPrefUtils.getFromPrefs(getApplicationContext(), "api_token", "");

            // Sends the chosen player for this fixture and team; the dialog stays up until a
            // callback closes it.
            Call<BLGeneralResponse> call = apiService.saveOppPlayer(fixture_id, team_id, selected_player, ApiToken);

            call.enqueue(new retrofit2.Callback<BLGeneralResponse>() {
                @Override
                public void onResponse(Call<BLGeneralResponse> call, Response<BLGeneralResponse> response) {
                    if (response.isSuccessful()) {
                        Toasty.success(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        // Only a successful save closes the screen; an error reply leaves it open
                        // for another try.
                        returnBack();

                    } else {
                        BLAPIError apiError = ErrorUtils.parseError(response);
                        Toasty.error(getApplicationContext(), apiError.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    progressDialog.dismiss();

                }

                @Override
                public void onFailure(Call<BLGeneralResponse> call, Throwable t) {
                    Toasty.error(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    refreshLayout.setRefreshing(false);
                }
            });
        }
    }


    /**
     * Returns the fixture id to the caller under result code 2, runs
     * OnlineSync.processPendingQueue, then closes.
     */
    public void returnBack() {
        Intent intent = new Intent();
        intent.putExtra("fixture_id", fixture_id);
        setResult(2, intent);
        OnlineSync.processPendingQueue();
        finish();
    }

    /**
     * Takes the number of players: 0 shows the empty view and hides submit, and any other count
     * does the reverse.
     */
    private void showNoData(Integer total) {
        if (total == 0) {
            noData.setVisibility(View.VISIBLE);
            submit.setVisibility(View.GONE);

        } else {
            noData.setVisibility(View.GONE);
            submit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only records the choice; nothing is sent until submit.
     */
    public void selectPlayer(String player_id) {
        selected_player = player_id;
        Log.i("selected_player", player_id);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every item, handled or not.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }


}
