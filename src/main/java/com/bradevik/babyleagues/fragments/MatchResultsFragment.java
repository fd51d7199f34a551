/*
 * Shows the fixtures for one of three tabs (today, upcoming, completed), grouped as league, then
 * age group, then stage. loadFixtures either asks the API for the current tab and writes the
 * fixtures, stages and leagues into Realm, or reads the matching fixtures from Realm. Both paths
 * end in loadFixturesFromRealm, which fills the shared fixtures and stages lists and builds the
 * league views. The age-group and stage builders read those lists, so the lists must be filled
 * before any view is built, and clearOld empties them before each reload. A fixture row opens
 * SetResultsActivity, and onActivityResult writes the returned score into the matching in-memory
 * fixture.
 */
package com.bradevik.babyleagues.fragments;

import android.content.Context;
import android.content.Intent;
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
import com.bradevik.babyleagues.SetResultsActivity;
import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.app.OnlineSync;
import com.bradevik.babyleagues.databinding.MatchRowResultBinding;
import com.bradevik.babyleagues.models.AgeGroup;
import com.bradevik.babyleagues.models.BLAPIError;
import com.bradevik.babyleagues.models.Fixture;
import com.bradevik.babyleagues.models.League;
import com.bradevik.babyleagues.models.ResultFixtureResponse;
import com.bradevik.babyleagues.models.Stage;
import com.bradevik.babyleagues.utils.CommonUtils;
import com.bradevik.babyleagues.utils.ErrorUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchResultsFragment extends Fragment {
    private ApiInterface apiService;
    /**
     * Fixtures of the current tab; read by check_age_group_fixtures, createStage and
     * onActivityResult. loadFixturesFromOnline replaces it with the response's own list.
     */
    private RealmList<Fixture> fixtures = new RealmList<>();
    /**
     * Stages referenced by the current fixtures, filled in loadFixturesFromRealm and filtered per
     * age group in createStages.
     */
    private RealmList<Stage> stages = new RealmList<>();
    /**
     * Today's date from CommonUtils.getDate, set only in onCreateView; it is the boundary for all
     * three tab queries and for hiding the set-result button on future fixtures.
     */
    private Date date;
    /**
     * Set in loadFixturesFromRealm; createLeague and the other builders rely on it being set
     * before they run.
     */
    private LayoutInflater layout_inflater;
    private Realm realm;
    /**
     * Selected tab, set by the three button handlers: 1 today, 2 upcoming, 3 completed. The
     * fragment starts on today.
     */
    private Integer fixture_types = 1;

    @BindView(R.id.refresh_layout_match_results)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.today_matches)
    Button today_matches;

    @BindView(R.id.upcoming_matches)
    Button upcoming_matches;

    @BindView(R.id.completed_matches)
    Button completed_matches;

    @BindView(R.id.scrollView)
    LinearLayout scroll;

    @BindView(R.id.nodata)
    LinearLayout noData;

    @Override
    public void onStart(){
        super.onStart();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The date is computed once per view creation, so a view kept open past midnight still
        // uses the earlier day.
        Calendar c = Calendar.getInstance();
        date = CommonUtils.getDate(c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DATE));
        Log.i("date",date.toString());

        apiService = ApiClient.getClient().create(ApiInterface.class);

        View rootView = inflater.inflate(R.layout.fragment_match_results, container, false);
        ButterKnife.bind(this, rootView);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFixtures();
            }
        });
        // Reuses the open instance; onDestroy closes it, so a later onCreateView opens a fresh
        // one.
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        // The first load runs before the tab buttons are coloured; both read fixture_types, which
        // starts at 1.
        loadFixtures();
        setButtons();
        return rootView;
    }

    public void loadFixtures(){
        OnlineSync.processPendingQueue();
        refreshLayout.setRefreshing(true);
        String ApiToken = SharedPrefUtils.getFromPrefs(getActivity().getApplicationContext(), "api_token", "");
        // CommonUtils decides per tab whether to go to the network; otherwise only the cached
        // Realm data is shown.
        if(CommonUtils.shouldMatchResultSync(getActivity().getApplicationContext(),fixture_types)){
            Log.i("syncing online result","yes");
            // The callback fires asynchronously, so onResponse checks attachment, the Realm
            // instance and the selected tab again before using the result.
            if (isAdded()) {
                // Captured so that onResponse can drop a response for a tab the user has already
                // left.
                final Integer requested_type = fixture_types;
                Call<ResultFixtureResponse> call = apiService.resultFixtures(fixture_types,ApiToken);
                call.enqueue(new Callback<ResultFixtureResponse>() {
                    @Override
                    public void onResponse(Call<ResultFixtureResponse> call, Response<ResultFixtureResponse> response) {
                        if (!isAdded() || realm.isClosed() || !requested_type.equals(fixture_types)) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            // Old views and lists are cleared only once new data has arrived. On
                            // an error response the previous list stays on screen.
                            clearOld();
                            loadFixturesFromOnline(response.body());
                        } else {
                            BLAPIError apiError =ErrorUtils.parseError(response);
                            Toast.makeText(getActivity().getApplicationContext(),apiError.getMessage(),Toast.LENGTH_SHORT).show();
                            refreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultFixtureResponse> call, Throwable t) {
                        // On a network failure the cached Realm rows for the tab are shown
                        // instead. loadFixturesFromRealm checks isAdded itself.
                        clearOld();
                        loadFixturesFromRealm(0);
                    }
                });
            }
        } else {
            clearOld();
            loadFixturesFromRealm(0);
        }
    }

    public void clearOld(){
        scroll.removeAllViews();
        fixtures.clear();
        stages.clear();
        fixtures = new RealmList<>();
        stages = new RealmList<>();
    }

    /**
     * Persists the response and then renders it. fixtures becomes the response's list, so calling
     * loadFixturesFromRealm with 1 skips the query and uses these fixtures directly. Fixtures with
     * an existing primary key are overwritten. Stages and leagues are inserted only when no row
     * with that id exists, and existing rows are left unchanged. All writes share one transaction.
     */
    public void loadFixturesFromOnline(ResultFixtureResponse response) {
        fixtures = response.getFixtures();
        RealmList<Stage> stage_ol = response.getStages();
        RealmList<League> league_ol = response.getLeagues();

        realm.beginTransaction();
        realm.copyToRealmOrUpdate(fixtures);
        for(int i = 0; i < stage_ol.size();i++){
            Long stage_count = realm.where(Stage.class).equalTo("id",stage_ol.get(i).getId()).count();
            if(stage_count == 0){
                realm.copyToRealm(stage_ol.get(i));
            }
        }
        for(int i = 0; i < league_ol.size();i++){
            Long league_count = realm.where(League.class).equalTo("id",league_ol.get(i).getId()).count();
            if(league_count == 0){
                realm.copyToRealm(league_ol.get(i));
            }
        }
        realm.commitTransaction();
        loadFixturesFromRealm(1);
    }

    /**
     * Type 0 queries Realm for the tab's fixtures and adds them to fixtures; any other type uses
     * fixtures as already set. It then collects distinct league and stage ids, loads those stages
     * into stages, and builds one view per league found. Example: fixtures in leagues A, A, B give
     * league_ids [A, B] and two league views.
     */
    public void loadFixturesFromRealm(Integer type){
        if (isAdded()) {
            Integer user_id = Integer.parseInt(SharedPrefUtils.getFromPrefs(getActivity().getApplicationContext(), "user_id", "0"));
            layout_inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ArrayList<String> league_ids = new ArrayList<>();
            ArrayList<String> stage_ids = new ArrayList<>();

            if (type == 0) {
                RealmResults<Fixture> fixtures_realm;
                Fixture fixture;
                if (fixture_types == 2) {
                    // Upcoming fixtures are those strictly after today, sorted by date and then
                    // by time.
                    fixtures_realm = realm.where(Fixture.class).greaterThan("date", date).sort("date", Sort.ASCENDING, "time", Sort.ASCENDING).findAll();
                } else if (fixture_types == 3) {
                    // Completed means strictly before today, newest first. Fixtures without a date
                    // are excluded.
                    fixtures_realm = realm.where(Fixture.class).lessThan("date", date).isNotNull("date").sort("date", Sort.DESCENDING).findAll();
                } else {
                    // Today means an exact match with date, so stored dates must carry the same
                    // time part as the value from CommonUtils.getDate.
                    fixtures_realm = realm.where(Fixture.class).equalTo("date", date).sort("date", Sort.ASCENDING).findAll();
                }
                for (int i = 0; i < fixtures_realm.size(); i++) {
                    // Detached copies are stored, so createFixture can change their fields later
                    // without a write transaction.
                    fixture = realm.copyFromRealm(fixtures_realm.get(i));
                    fixtures.add(fixture);
                }
            }

            // The placeholder is toggled before any view is built. An empty list shows it and adds
            // no league rows.
            showNoData(fixtures.size());

            Integer i;
            for (i = 0; i < fixtures.size(); i++) {
                if (!league_ids.contains(fixtures.get(i).getLeagueId())) {
                    league_ids.add(fixtures.get(i).getLeagueId());
                }
                if (!stage_ids.contains(fixtures.get(i).getStageId())) {
                    stage_ids.add(fixtures.get(i).getStageId());
                }
            }
            String[] league_ids_ar = new String[league_ids.size()];
            league_ids.toArray(league_ids_ar);
            String[] stage_ids_ar = new String[stage_ids.size()];
            stage_ids.toArray(stage_ids_ar);

            Log.i("league_ids",league_ids.toString());
            Log.i("fixtures_size",""+fixtures.size());

            // The stage and league queries run only when ids were collected, so an empty fixture
            // list adds no stages and builds no views.
            if (stage_ids_ar.length > 0) {
                RealmResults<Stage> stages_realm = realm.where(Stage.class).in("id", stage_ids_ar).findAll();
                for (i = 0; i < stages_realm.size(); i++) {
                    Stage stage = stages_realm.get(i);
                    stages.add(stage);
                }
            }
            if (league_ids_ar.length > 0) {
                RealmResults<League> leagues = realm.where(League.class).in("id", league_ids_ar).findAll();
                for (i = 0; i < leagues.size(); i++) {
                    League league = leagues.get(i);
                    // The index is passed as league_count. A value of 0 marks the first league,
                    // whose first age group with fixtures starts expanded.
                    createLeague(league, i);
                }
            }
            // Stops the spinner started in loadFixtures on every path that reaches here.
            refreshLayout.setRefreshing(false);
        }
    }

    private void showNoData(Integer total){
        if(total == 0) {
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the league header, fills its age-group container, then appends the header to
     * scroll. Both toggle buttons end up hidden, so the age groups stay visible as they are built.
     */
    public void createLeague(final League league, int count){
        View league_view = layout_inflater.inflate(R.layout.league_row, null);
        final Button collapse = (Button)league_view.findViewById(R.id.collapse_btn);
        final Button expand = (Button)league_view.findViewById(R.id.expand_btn);
        final TextView league_name = (TextView)league_view.findViewById(R.id.league_heading);
        final LinearLayout league_age_groups = (LinearLayout) league_view.findViewById(R.id.league_age_groups);

        league_name.setText(league.getLeagueName());
        collapse.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                collapse.setVisibility(View.GONE);
                expand.setVisibility(View.VISIBLE);
                league_age_groups.setVisibility(View.GONE);
            }
        });

        expand.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                collapse.setVisibility(View.VISIBLE);
                expand.setVisibility(View.GONE);
                league_age_groups.setVisibility(View.VISIBLE);
            }
        });

        createAgeGroups(league,league_age_groups,count);
        expand.setVisibility(View.GONE);
        collapse.setVisibility(View.GONE);
        scroll.addView(league_view);
    }

    /**
     * Clears the container, then adds one row per age group of the league in its stored order.
     */
    public void createAgeGroups(League league,LinearLayout layout,Integer league_count){
        layout.removeAllViews();
        for(int i = 0; i < league.getAgeGroups().size();i++){
            AgeGroup ageGroup = league.getAgeGroups().get(i);
            createAgeGroup(ageGroup,i,layout,league_count);
        }
    }

    /**
     * Age groups with no fixtures in the current list are skipped. The header reads "name - N
     * matches". Only the first row actually added in the first league starts expanded, with its
     * stages built at once; every other row starts collapsed and builds its stages on first
     * expand. Example: in league 0, group X has 0 fixtures and is skipped, group Y has 3, finds an
     * empty container and opens.
     */
    public void createAgeGroup(final AgeGroup ageGroup,int count,LinearLayout layout,Integer league_count){
        Integer group_num_fixtures = check_age_group_fixtures(ageGroup);

        if(group_num_fixtures != 0) {
            View age_group_view = layout_inflater.inflate(R.layout.age_group_row, null);
            RelativeLayout age_group_row = (RelativeLayout) age_group_view.findViewById(R.id.age_group_row_single);
            final Button collapse = (Button) age_group_view.findViewById(R.id.collapse_btn);
            final Button expand = (Button) age_group_view.findViewById(R.id.expand_btn);
            final TextView age_group_name = (TextView) age_group_view.findViewById(R.id.age_group_heading);
            final LinearLayout age_group_fixtures = (LinearLayout) age_group_view.findViewById(R.id.age_group_fixtures);

            age_group_name.setText(ageGroup.getGroupName() + " - " + group_num_fixtures + " matches");

            // The row, the collapse button and the expand button all run the same toggle.
            age_group_row.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    collapseExpand(collapse, expand, age_group_fixtures, ageGroup);
                }
            });
            collapse.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    collapseExpand(collapse, expand, age_group_fixtures, ageGroup);
                }
            });
            expand.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    collapseExpand(collapse, expand, age_group_fixtures, ageGroup);
                }
            });
            if (layout.getChildCount() == 0 && league_count == 0) {
                expand.setVisibility(View.GONE);
                createStages(ageGroup, age_group_fixtures);
            } else {
                collapse.setVisibility(View.GONE);
            }
            layout.addView(age_group_view);
        }
    }

    /**
     * A hidden collapse button means the row is currently collapsed. Expanding builds the stage
     * rows only when the container is still empty, so repeated toggles do not add duplicate rows.
     */
    public void collapseExpand(Button collapse,Button expand,LinearLayout age_group_fixtures,AgeGroup ageGroup){
        if (collapse.getVisibility() == View.GONE) {
            collapse.setVisibility(View.VISIBLE);
            expand.setVisibility(View.GONE);
            age_group_fixtures.setVisibility(View.VISIBLE);

            //load fixtures
            if (age_group_fixtures.getChildCount() == 0) {
                createStages(ageGroup, age_group_fixtures);
            }
        } else {
            collapse.setVisibility(View.GONE);
            expand.setVisibility(View.VISIBLE);
            age_group_fixtures.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the container and adds each stage that belongs to this age group's league and age
     * group.
     */
    public void createStages(AgeGroup ageGroup,LinearLayout layout){
        layout.removeAllViews();
        for(int i = 0; i < stages.size();i++){
            if(stages.get(i).getLeagueId().equals(ageGroup.getLeagueId()) && stages.get(i).getAgeGroupId() == ageGroup.getAgeGroupId()){
                createStage(stages.get(i),layout);
            }
        }
    }

    /**
     * Adds the stage heading, then every fixture of that stage in the order of the fixtures list.
     */
    public void createStage(Stage stage,LinearLayout layout){
        View stage_view = layout_inflater.inflate(R.layout.stages_simple_row, null);
        TextView stage_name = (TextView) stage_view.findViewById(R.id.stage_heading);
        stage_name.setText(stage.getStageName());
        layout.addView(stage_view);

        Log.i("fixture2",""+fixtures.size());
        for(int i1 = 0; i1 < fixtures.size();i1++){
            if(fixtures.get(i1).getStageId().equals(stage.getId())){
                layout.addView(createFixture(fixtures.get(i1)));
            }
        }
    }

    /**
     * Binds a fixture row through data binding and fills its observable fields, so the layout
     * shows the formatted date, time and scores. Fixtures dated after today get show_set_result
     * set to false. Both buttons open SetResultsActivity with the fixture id and request code 1,
     * and onActivityResult handles the reply.
     */
    public View createFixture(final Fixture fixture){
        View fixture_view = layout_inflater.inflate(R.layout.match_row_result, null);
        MatchRowResultBinding matchRowBinding = MatchRowResultBinding.bind(fixture_view);
        matchRowBinding.setFixture(fixture);

        if(fixture.getDate() != null){
            fixture.date_observable.set(fixture.getFormattedDate());
        }

        if(fixture.getTime() != null) {
            fixture.time_observable.set(fixture.getFormattedTime());
        }

        // A fixture dated today or earlier keeps whatever show_set_result value it already has.
        if(fixture.getDate() != null && fixture.getDate().after(date)){
            fixture.setShow_set_result(false);
        }

        Button set_results_btn = (Button) fixture_view.findViewById(R.id.set_results_btn);
        TextView reset_results_btn = (TextView) fixture_view.findViewById(R.id.reset_results_btn);
        // Scores are filled only when team 1 has a score. getScoreString combines each regular
        // score with its penalty score.
        if(fixture.getTeam1Score() != null){
            Log.i("fixture",fixture.getJsonScore().toString());
            String team1_final_score = CommonUtils.getScoreString(fixture.getTeam1Score(),
                    fixture.getTeam1PenaltyScore());
            String team2_final_score = CommonUtils.getScoreString(fixture.getTeam2Score(),
                    fixture.getTeam2PenaltyScore());
            Log.i("score",team1_final_score+" "+team2_final_score);
            fixture.team_1_score.set(team1_final_score);
            fixture.team_2_score.set(team2_final_score);
        }

        set_results_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), SetResultsActivity.class);
                i.putExtra("fixture_id",fixture.getId());
                startActivityForResult(i, 1);
            }
        });

        reset_results_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), SetResultsActivity.class);
                i.putExtra("fixture_id",fixture.getId());
                startActivityForResult(i, 1);
            }
        });

        return fixture_view;
    }

    /**
     * Counts fixtures whose league id and age group id both match. Example: three fixtures in this
     * league, two with this age group, give 2. A count of 0 makes createAgeGroup skip the group.
     */
    public Integer check_age_group_fixtures(AgeGroup ageGroup){
        Integer count = 0;
        for(int i1 = 0; i1 < fixtures.size();i1++){
            Fixture fixture = fixtures.get(i1);
            if(fixture.getLeagueId().equals(ageGroup.getLeagueId()) && fixture.getAgeGroupId().equals(ageGroup.getAgeGroupId())){
                count++;
            }
        }
        return count;
    }

    /**
     * Each tab handler sets the tab, clears the views at once, reloads and recolours the buttons.
     * The lists themselves are emptied later by clearOld.
     */
    @OnClick(R.id.today_matches)
    public void loadTodayFixtures(){
        fixture_types = 1;
        scroll.removeAllViews();
        loadFixtures();
        setButtons();
    }

    @OnClick(R.id.upcoming_matches)
    public void loadUpcomingFixtures(){
        fixture_types = 2;
        scroll.removeAllViews();
        loadFixtures();
        setButtons();
    }

    @OnClick(R.id.completed_matches)
    public void loadCompletedFixtures(){
        fixture_types = 3;
        scroll.removeAllViews();
        loadFixtures();
        setButtons();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("here",""+resultCode);
        // Only result code 1 updates a row; the request code is not checked. Missing score extras
        // default to 0. Only the observable score fields of the matching in-memory fixture change,
        // so the row updates in place and Realm is not written here.
        if (resultCode == 1) {
            String fixture_id = data.getStringExtra("fixture_id");
            Integer team1_goal_score = data.getIntExtra("team1_goal_score",0);
            Integer team2_goal_score = data.getIntExtra("team2_goal_score",0);
            Integer team1_penalty_goal_score = data.getIntExtra("team1_penalty_goal_score",0);
            Integer team2_penalty_goal_score = data.getIntExtra("team2_penalty_goal_score",0);

            for(int i1 = 0; i1 < fixtures.size();i1++){
                if(fixtures.get(i1).getId().equals(fixture_id)){
                    String team1_final_score = CommonUtils.getScoreString(team1_goal_score,team1_penalty_goal_score);
                    String team2_final_score = CommonUtils.getScoreString(team2_goal_score,team2_penalty_goal_score);
                    fixtures.get(i1).team_1_score.set(team1_final_score);
                    fixtures.get(i1).team_2_score.set(team2_final_score);
                    Log.i("final_score",team1_final_score+" "+team2_final_score);
                }
            }
        }
    }
    /**
     * The selected tab is blue and the other two are orange_dark. Any value other than 1 or 2
     * highlights completed.
     */
    public void setButtons(){
        if(fixture_types == 1){
            today_matches.setBackgroundColor(getResources().getColor(R.color.blue));
            upcoming_matches.setBackgroundColor(getResources().getColor(R.color.orange_dark));
            completed_matches.setBackgroundColor(getResources().getColor(R.color.orange_dark));
        } else if(fixture_types == 2){
            today_matches.setBackgroundColor(getResources().getColor(R.color.orange_dark));
            upcoming_matches.setBackgroundColor(getResources().getColor(R.color.blue));
            completed_matches.setBackgroundColor(getResources().getColor(R.color.orange_dark));
        } else {
            today_matches.setBackgroundColor(getResources().getColor(R.color.orange_dark));
            upcoming_matches.setBackgroundColor(getResources().getColor(R.color.orange_dark));
            completed_matches.setBackgroundColor(getResources().getColor(R.color.blue));
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

        // Closes the instance opened in onCreateView. A later network response sees
        // realm.isClosed() and returns without doing anything.
        realm.close();
    }
}
