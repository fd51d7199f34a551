/*
 * Shows league standings grouped by stage, each stage a collapsible section holding its point
 * table. onCreate sets up the toolbar and inflater, reads the league and age-group keys from its
 * intent, and calls
 * fetchStandings, which the swipe-to-refresh gesture also triggers. A successful response replaces
 * stages, and createPointTableStages rebuilds the whole list, calling createPointTable for each
 * stage's rows and wiring taps to expandCollapse. Only the first stage starts expanded.
 */
package com.bradevik.babyleagues;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.models.PointTable;
import com.bradevik.babyleagues.models.StandingStage;
import com.bradevik.babyleagues.utils.CommonUtils;
import com.bradevik.babyleagues.utils.ErrorUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewLeagueTableActivity extends AppCompatActivity {
    Toolbar toolbar;

    @BindView(R.id.standing_stages)
    LinearLayout scroll;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    private ApiInterface apiService;

    private String leagueId;
    private Integer age_group_id;

    /**
     * Holds the last successful response and is replaced on every refresh; createPointTableStages
     * reads it, so it must be set before that call.
     */
    private List<StandingStage> stages;

    /**
     * Taken once from the system service and reused for every stage and row inflated.
     */
    private LayoutInflater layoutInflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_league_table);
        ButterKnife.bind(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("League Table Details");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Every fetch, including refreshes, uses the league and age group the caller passed;
        // BulletinLeagueActivity puts the age group id as a String.
        leagueId = getIntent().getStringExtra("league_id");
        age_group_id = Integer.valueOf(getIntent().getStringExtra("age_group_id"));

        apiService = ApiClient.getClient().create(ApiInterface.class);

        // A pull-down refetches the standings and rebuilds every stage section from the new
        // response.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchStandings();
            }
        });

        fetchStandings();
    }

    public void fetchStandings(){
        // The refresh spinner is turned on for the first load too, and each callback turns it off
        // again.
        refreshLayout.setRefreshing(true);
        String ApiToken = SharedPrefUtils.getFromPrefs(getApplicationContext(), "api_token", "");
        Call<List<StandingStage>> call = apiService.fetchStanding(leagueId, age_group_id, ApiToken);
        call.enqueue(new Callback<List<StandingStage>>() {
            @Override
            public void onResponse(Call<List<StandingStage>> call, Response<List<StandingStage>> response) {
                if(response.isSuccessful()){
                    stages = response.body();
                    createPointTableStages();
                }else {
                    // The parsed error is not used; the user sees a generic "Server Error" and any
                    // tables already on screen stay.
                    ErrorUtils.parseError(response);
                    Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();
                }
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<List<StandingStage>> call, Throwable t) {
                // On a network failure the previous tables also stay on screen; only the
                // no-internet notice and the spinner change.
                CommonUtils.noInternet(getApplicationContext());
                refreshLayout.setRefreshing(false);
            }
        });
    }


    public void createPointTableStages(){

        // Clearing first stops a refresh from appending a second copy of every stage below the old
        // ones.
        scroll.removeAllViews();

        for (int i = 0; i < stages.size(); i++){
            StandingStage stage = stages.get(i);
            // Inflating with a null parent means the layout_ attributes on the inflated root are
            // ignored; the view takes its parameters from addView below.
            View stage_view = layoutInflater.inflate(R.layout.stage_standing, null);
            TextView stage_name = (TextView) stage_view.findViewById(R.id.stage_heading);
            final Button expand = (Button) stage_view.findViewById(R.id.expand_btn);
            final Button collapse = (Button) stage_view.findViewById(R.id.collapse_btn);
            RelativeLayout click_stage = (RelativeLayout) stage_view.findViewById(R.id.row_heading_stage);
            final LinearLayout point_layout = (LinearLayout) stage_view.findViewById(R.id.point_table_layout);

            stage_name.setText(stage.getStageName());
            createPointTable(stage.getPointTable(), point_layout);
            // Sets the starting state: the first stage shows its table with only the collapse
            // button, the others hide their table with only the expand button. expandCollapse
            // relies on exactly one of the two buttons being visible.
            if(i == 0){
                expand.setVisibility(View.GONE);
            }else {
                point_layout.setVisibility(View.GONE);
                collapse.setVisibility(View.GONE);
            }

            // The heading, expand and collapse all share one toggle; the final locals are captured
            // per iteration, so each listener toggles only its own stage.
            click_stage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    expandCollapse(expand, collapse, point_layout);
                }
            });

            expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    expandCollapse(expand, collapse, point_layout);
                }
            });

            collapse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    expandCollapse(expand, collapse, point_layout);
                }
            });

            scroll.addView(stage_view);

        }

    }

    /**
     * The visibility of expand is taken as the current state. For example, a later stage starts
     * with expand visible, so one tap hides expand and shows collapse and the table; a second tap
     * reverses all three.
     */
    public void expandCollapse(Button expand, Button collapse, LinearLayout point_layout){
        if(expand.getVisibility() == View.VISIBLE){
            expand.setVisibility(View.GONE);
            collapse.setVisibility(View.VISIBLE);
            point_layout.setVisibility(View.VISIBLE);
        }else {
            expand.setVisibility(View.VISIBLE);
            collapse.setVisibility(View.GONE);
            point_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a header row first, then one row per team in list order, alternating light grey and
     * white backgrounds: rows 0, 2 and 4 are grey and rows 1, 3 and 5 white.
     */
    public void createPointTable(List<PointTable> point_tables, LinearLayout layout){
        View point_table_view_dummy = layoutInflater.inflate(R.layout.point_table_dummy, null);
        layout.addView(point_table_view_dummy);

        for(int i = 0; i < point_tables.size(); i++) {
            View point_table_view = layoutInflater.inflate(R.layout.point_table_layout, null);
            if((i % 2) == 0) {
                point_table_view.setBackgroundColor(Color.parseColor("#F7F7F7"));
            }else {
                point_table_view.setBackgroundColor(Color.WHITE);
            }

            PointTable pt = point_tables.get(i);

            TextView team_name = (TextView) point_table_view.findViewById(R.id.team_name);
            TextView played = (TextView) point_table_view.findViewById(R.id.played);
            TextView won = (TextView) point_table_view.findViewById(R.id.won);
            TextView lost = (TextView) point_table_view.findViewById(R.id.lost);
            TextView gd = (TextView) point_table_view.findViewById(R.id.gd);
            TextView points = (TextView) point_table_view.findViewById(R.id.points);

            team_name.setText(pt.getTeamName());
            // Appending "" builds a String, so the number is shown as text and never passed to the
            // int overload of setText, which takes a resource id.
            played.setText(pt.getPlayed() + "");
            won.setText(pt.getWon() + "");
            lost.setText(pt.getLost() + "");
            gd.setText(pt.getGoalDifference() + "");
            points.setText(pt.getPoints() + "");

            layout.addView(point_table_view);


        }
    }

    /**
     * The home item is the Up arrow enabled in onCreate and acts as back; true is returned for
     * every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
