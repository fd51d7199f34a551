/*
 * Shows a league's fixtures for the age group chosen in the hosting StatsActivity, fetched over
 * the network and grouped into collapsible stage sections. onCreateView binds the views, reads the
 * league and age-group ids from the activity and starts loadFixtures, and the two tab buttons
 * switch fixture_types between 1 and 2 and reload. A successful response goes through clearOld and
 * loadFixturesFromOnline, which swap in the new fixture and stage lists. createStages then
 * inflates one section per stage, filling the first at once and the others through
 * createSingleStage on their first expand. The shared currentCall field lets each callback tell
 * whether it belongs to the latest request.
 */
package com.bradevik.babyleagues.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.StatsActivity;
import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.app.OnlineSync;
import com.bradevik.babyleagues.models.BLAPIError;
import com.bradevik.babyleagues.models.Fixture;
import com.bradevik.babyleagues.models.ResultFixtureResponse;
import com.bradevik.babyleagues.models.Stage;
import com.bradevik.babyleagues.utils.CommonUtils;
import com.bradevik.babyleagues.utils.ErrorUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;

import io.realm.RealmList;

import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BulletinFixturesFragment extends Fragment {

    private String leagueId;
    private Integer age_group_id;
    private ApiInterface apiService;
    /**
     * The most recently started request; each callback compares its own call with this field to
     * decide whether it may touch the views.
     */
    private Call<ResultFixtureResponse> currentCall;
    /**
     * Replaced by the response's list on each successful load; createSingleStage reads it whenever
     * a stage is filled, so a stage expanded later uses the list current at that moment.
     */
    private RealmList<Fixture> fixtures = new RealmList<>();
    /**
     * Assigned in createStages and read by createSingleStage, so stage rows can only be built
     * after createStages has set it; it is separate from the inflater parameter of onCreateView.
     */
    LayoutInflater inflater;
    private RealmList<Stage> stages = new RealmList<>();
    /**
     * Sent as the fixture type in every fetch; loadUpcomingFixtures sets 1 and
     * loadCompletedFixtures sets 2, and setButtons colours the tabs from it.
     */
    private Integer fixture_types = 1;
    private LayoutInflater layout_inflater;
    private Date date;

    @BindView(R.id.refresh_layout_match_results) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.upcoming_matches) Button upcoming_matches;
    @BindView(R.id.completed_matches) Button completed_matches;
    @BindView(R.id.scrollView) LinearLayout scroll;
    @BindView(R.id.nodata) LinearLayout noData;

    public BulletinFixturesFragment() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Calendar c = Calendar.getInstance();
        date = CommonUtils.getDate(c.get(Calendar.YEAR) , c.get(Calendar.MONTH) , c.get(Calendar.DATE));
        apiService = ApiClient.getClient().create(ApiInterface.class);

        View rootView = inflater.inflate(R.layout.fragment_bulletin_fixtures, container, false);
        ButterKnife.bind(this, rootView);

        // Pull-to-refresh reloads the fixture type currently selected without changing it.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFixtures();
            }
        });

        // The hosting activity must be a StatsActivity, otherwise this cast throws
        // ClassCastException.
        StatsActivity statsActivity = (StatsActivity) getActivity();
        leagueId = statsActivity.getLeagueId();
        age_group_id = statsActivity.getAgeGroupId();

        // fixture_types starts at 1, so the first load fetches type 1 and setButtons highlights
        // the upcoming tab.
        loadFixtures();
        setButtons();
        return rootView;
    }

    /**
     * Each call starts a new request without cancelling the last one; only the latest request's
     * result is applied, so an older response never overwrites the newer type's list.
     */
    public void loadFixtures() {
        // Runs before every fetch, so this happens on first show, on pull-to-refresh and on each
        // tab switch.
        OnlineSync.processPendingQueue();
        // The spinner is stopped when the latest request ends, whether it succeeds or fails.
        refreshLayout.setRefreshing(true);
        // Falls back to an empty token when none has been stored.
        String ApiToken = SharedPrefUtils.getFromPrefs(getActivity().getApplicationContext(), "api_token", "");
        Log.i("fixture_types",fixture_types.toString());
        Call<ResultFixtureResponse> call = apiService.fetchFixtures(leagueId,
                age_group_id, fixture_types, ApiToken);
        // Recorded before enqueueing so that this call's callbacks match currentCall until a newer
        // request replaces it.
        currentCall = call;
        call.enqueue(new Callback<ResultFixtureResponse>() {
            @Override
            public void onResponse(Call<ResultFixtureResponse> call, Response<ResultFixtureResponse> response) {
                if (call != currentCall) {
                    return;
                }
                if (response.isSuccessful()) {
                    Log.i("is_sussful","haan");
                    // Old rows are removed only once new data has arrived, so a failed
                    // pull-to-refresh leaves the previous list on screen.
                    clearOld();
                    loadFixturesFromOnline(response.body());
                } else {
                    refreshLayout.setRefreshing(false);
                    // The message is shown only while the fragment is attached.
                    if (isAdded()) {
                        BLAPIError apiError = ErrorUtils.parseError(response);
                        Toast.makeText(getActivity().getApplicationContext(),
                                apiError.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<ResultFixtureResponse> call, Throwable t) {
                if (call != currentCall) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                if (isAdded()) {
                    CommonUtils.noInternet(getActivity().getApplicationContext());
                }
            }
        });
    }

    /**
     * Compares the fixture count, not the stage count, so a response with stages but no fixtures
     * still shows the no-data panel.
     */
    private void showNoData(Integer total) {
        if (total == 0) {
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
        }
    }

    /**
     * Empties the container and the old lists, then assigns fresh empty lists so the fields hold
     * empty lists until loadFixturesFromOnline swaps in the response's lists.
     */
    public void clearOld() {
        scroll.removeAllViews();
        fixtures.clear();
        stages.clear();
        fixtures = new RealmList<>();
        stages = new RealmList<>();
    }

    /**
     * Uses the response's lists directly rather than copying them into the existing ones.
     */
    public void loadFixturesFromOnline(ResultFixtureResponse response) {
        fixtures = response.getFixtures();
        stages = response.getStages();

        showNoData(fixtures.size());
        refreshLayout.setRefreshing(false);
        createStages();
    }

    /**
     * Removing all views first keeps repeated calls from stacking duplicate sections; nothing is
     * built while detached, because getActivity is needed for the inflater.
     */
    public void createStages() {
        scroll.removeAllViews();
        if(isAdded()) {
            inflater = (LayoutInflater) getActivity().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            for (int stage_count = 0; stage_count < stages.size(); stage_count++) {
                final Stage stage = stages.get(stage_count);
                // Inflated without a parent; the view is attached to scroll at the end of the
                // loop.
                View stage_view = inflater.inflate(R.layout.stage_standing, null);

                TextView stage_name = (TextView) stage_view.findViewById(R.id.stage_heading);
                final Button expand = (Button) stage_view.findViewById(R.id.expand_btn);
                final Button collapse = (Button) stage_view.findViewById(R.id.collapse_btn);
                RelativeLayout click_stage = (RelativeLayout) stage_view.findViewById(R.id.row_heading_stage);
                final LinearLayout fixtures_layout = (LinearLayout) stage_view.findViewById(R.id.point_table_layout);

                stage_name.setText(stage.getStageName());

                // The first stage opens with its rows built and its expand button hidden; every
                // later stage starts with its body hidden and empty, and the collapse button
                // hidden.
                if (stage_count == 0) {
                    expand.setVisibility(View.GONE);
                    createSingleStage(stage, fixtures_layout);
                } else {
                    fixtures_layout.setVisibility(View.GONE);
                    collapse.setVisibility(View.GONE);
                }

                // The heading row and both buttons share one toggle, so a tap on any of them flips
                // the section's state.
                click_stage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        expandCollapse(expand, collapse, fixtures_layout, stage);
                    }
                });
                expand.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        expandCollapse(expand, collapse, fixtures_layout, stage);
                    }
                });
                collapse.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        expandCollapse(expand, collapse, fixtures_layout, stage);
                    }
                });
                scroll.addView(stage_view);
            }
        }

    }

    /**
     * Uses the expand button's visibility as the section state: visible means collapsed. Rows are
     * built only when the body has no children, so expanding, collapsing and expanding again does
     * not duplicate them.
     */
    public void expandCollapse(Button expand, Button collapse, LinearLayout fixtures_layout, Stage stage ){
        if (expand.getVisibility() == View.VISIBLE) {
            expand.setVisibility(View.GONE);
            collapse.setVisibility(View.VISIBLE);
            fixtures_layout.setVisibility(View.VISIBLE);
            if (fixtures_layout.getChildCount() == 0) {
                createSingleStage(stage, fixtures_layout);
            }
        } else {
            expand.setVisibility(View.VISIBLE);
            collapse.setVisibility(View.GONE);
            fixtures_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Scans every fixture for each stage and keeps those whose stage id equals the stage's id;
     * with 4 stages and 50 fixtures, filling all stages makes 200 comparisons.
     */
    public void createSingleStage(Stage stage, LinearLayout fixtures_layout) {
        for (int i = 0; i < fixtures.size(); i++) {
            Fixture fixture = fixtures.get(i);
            if (stage.getId().equals(fixture.getStageId())) {
                View fixture_view = inflater.inflate(R.layout.match_row_result_bulletin, null);
                RelativeLayout layout = (RelativeLayout) fixture_view.findViewById(R.id.result_btn);
                // This local TextView hides the date field inside the loop.
                TextView date = (TextView) fixture_view.findViewById(R.id.date);
                TextView team1 = (TextView) fixture_view.findViewById(R.id.team1);
                TextView team2 = (TextView) fixture_view.findViewById(R.id.team2);
                TextView match_time = (TextView) fixture_view.findViewById(R.id.match_time);
                TextView venue = (TextView) fixture_view.findViewById(R.id.venue);
                TextView team1_score = (TextView) fixture_view.findViewById(R.id.team1_score);
                TextView team2_score = (TextView) fixture_view.findViewById(R.id.team2_score);
                // A missing date, time or venue leaves the layout's default text in that view.
                if (fixture.getDate() != null) {
                    date.setText(fixture.getFormattedDate());
                }
                if (fixture.getTime() != null) {
                    match_time.setText(fixture.getFormattedTime());
                }
                if (fixture.getVenueId() != null) {
                    venue.setText(fixture.getVenueName());
                }
                team1.setText(fixture.getTeam1Name());
                team2.setText(fixture.getTeam2Name());

                // Both sides' scores are set only when team 1's score is present, so fixtures
                // without a score keep the layout's default score text.
                if (fixture.getTeam1Score() != null) {
                    Log.i("fixture", fixture.getJsonScore().toString());
                    // Each side's text comes from CommonUtils.getScoreString, given that side's
                    // score and penalty score.
                    String team1_final_score = CommonUtils.getScoreString(fixture.getTeam1Score(),
                            fixture.getTeam1PenaltyScore());
                    String team2_final_score = CommonUtils.getScoreString(fixture.getTeam2Score(),
                            fixture.getTeam2PenaltyScore());
                    Log.i("score", team1_final_score + " " + team2_final_score);
                    team1_score.setText(team1_final_score);
                    team2_score.setText(team2_final_score);
                }
                fixtures_layout.addView(fixture_view);
            }
        }
    }

    /**
     * Clears the container at once so the other tab's rows are not shown while the new request is
     * pending.
     */
    @OnClick(R.id.upcoming_matches)
    public void loadUpcomingFixtures() {
        this.fixture_types = 1;
        scroll.removeAllViews();
        loadFixtures();
        setButtons();
    }

    @OnClick(R.id.completed_matches)
    public void loadCompletedFixtures() {
        this.fixture_types = 2;
        scroll.removeAllViews();
        loadFixtures();
        setButtons();
    }

    /**
     * Colours the selected tab blue and the other orange_dark; any value other than 1 or 2 leaves
     * both colours unchanged.
     */
    public void setButtons() {
        if(fixture_types == 1) {
            upcoming_matches.setBackgroundColor(getResources().getColor(R.color.blue));
            completed_matches.setBackgroundColor(getResources().getColor(R.color.orange_dark));
        } else if(fixture_types == 2) {
            upcoming_matches.setBackgroundColor(getResources().getColor(R.color.orange_dark));
            completed_matches.setBackgroundColor(getResources().getColor(R.color.blue));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
