/*
 * Shows league standings for the league and age group supplied by the hosting StatsActivity.
 * fetchStandings() requests the stages from the API on create and on each pull-to-refresh, and
 * stores them in stages. createPointTableStages() then rebuilds one collapsible section per stage,
 * and createPointTable() fills each section with a header row and one striped row per team. Only
 * the first stage starts expanded, and expandCollapse() toggles a section according to which of
 * its buttons is visible. Callbacks that arrive after the fragment has left its activity are
 * ignored.
 */
package com.bradevik.babyleagues.fragments;

import android.content.Context;
import android.graphics.Color;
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

import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.StatsActivity;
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

public class StandingFragment extends Fragment {
    @BindView(R.id.refresh_layout) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.nodata) LinearLayout noData;
    @BindView(R.id.standing_stages)
    LinearLayout scroll;
    private String leagueId;
    private Integer age_group_id;
    private ApiInterface apiService;
    private LayoutInflater layoutInflater;
    private List<StandingStage> stages;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_standings, container, false);
        ButterKnife.bind(this, rootView);
        layoutInflater = (LayoutInflater) getActivity().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // The fragment must be hosted by StatsActivity, otherwise this cast throws
        // ClassCastException.
        StatsActivity statsActivity = (StatsActivity) getActivity();
        leagueId = statsActivity.getLeagueId();
        age_group_id = statsActivity.getAgeGroupId();
        Log.i("league_id",""+leagueId);
        Log.i("age_group_id",""+age_group_id);
        apiService = ApiClient.getClient().create(ApiInterface.class);
        // Each pull-to-refresh repeats the request and fully rebuilds the sections.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                fetchStandings();
            }
        });
        fetchStandings();
        return rootView;
    }

    public void fetchStandings() {
        // When detached, getActivity() is null and the token lookup below would fail, so the
        // method returns early.
        if(!isAdded()) {
            return;
        }
        // The spinner stays on until the success, error or failure path turns it off.
        refreshLayout.setRefreshing(true);
        String ApiToken = SharedPrefUtils.getFromPrefs(getActivity().getApplicationContext(), "api_token", "");
        Call<List<StandingStage>> call = apiService.fetchStanding(leagueId,age_group_id,ApiToken);
        call.enqueue(new Callback<List<StandingStage>>() {
            @Override
            public void onResponse(Call<List<StandingStage>> call, Response<List<StandingStage>> response) {
                // The response can arrive after the user has left, so it is dropped when the
                // fragment is no longer added.
                if(!isAdded()) return;
                if(response.isSuccessful()) {
                    stages = response.body();
                    // An empty list shows the no-data panel and builds no sections.
                    showNoData(stages.size());
                    createPointTableStages();
                } else {
                    ErrorUtils.parseError(response);
                    Toast.makeText(getActivity().getApplicationContext(),"Server Error",Toast.LENGTH_SHORT).show();
                }
                // Both the success and error-status paths end here, so the spinner always stops.
                refreshLayout.setRefreshing(false);
            }
            @Override
            public void onFailure(Call<List<StandingStage>> call, Throwable t) {
                if(!isAdded()) return;
                // Any transport failure, including timeouts, is reported as no internet.
                CommonUtils.noInternet(getActivity().getApplicationContext());
                refreshLayout.setRefreshing(false);
            }
        });
    }

    public  void createPointTableStages() {
        // Old sections are removed so that a refresh replaces them instead of appending.
        scroll.removeAllViews();
        for (int i = 0;i < stages.size(); i++) {
            StandingStage stage = stages.get(i);
            View stage_view = layoutInflater.inflate(R.layout.stage_standing,null);
            TextView stage_name = (TextView) stage_view.findViewById(R.id.stage_heading);
            final Button expand = (Button) stage_view.findViewById(R.id.expand_btn);
            final Button collapse = (Button) stage_view.findViewById(R.id.collapse_btn);
            RelativeLayout click_stage = (RelativeLayout) stage_view.findViewById(R.id.row_heading_stage);
            final LinearLayout point_layout = (LinearLayout) stage_view.findViewById(R.id.point_table_layout);
            stage_name.setText(stage.getStageName());
            createPointTable(stage.getPointTable(),point_layout);
            // Stage 0 starts open and shows only its collapse button, while the other stages start
            // with the table and collapse button hidden. For example, with three stages only the
            // first is open.
            if(i == 0) {
                expand.setVisibility(View.GONE);
            } else {
                point_layout.setVisibility(View.GONE);
                collapse.setVisibility(View.GONE);
            }
            // The heading, the expand button and the collapse button all call the same toggle, so
            // any of them flips the section.
            click_stage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    expandCollapse(expand,collapse,point_layout);
                }
            });
            expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    expandCollapse(expand,collapse,point_layout);
                }
            });
            collapse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    expandCollapse(expand,collapse,point_layout);
                }
            });
            scroll.addView(stage_view);
        }
    }

    private void showNoData(Integer total) {
        // The Integer is unboxed for the comparison, so a count of 0 shows the no-data panel and
        // any other count hides it.
        if(total == 0) {
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
        }
    }

    public void expandCollapse(Button expand, Button collapse , LinearLayout point_layout) {
        // A visible expand button means the section is closed, so this branch opens it, and the
        // else branch closes it.
        if(expand.getVisibility() == View.VISIBLE) {
            expand.setVisibility(View.GONE);
            collapse.setVisibility(View.VISIBLE);
            point_layout.setVisibility(View.VISIBLE);
        } else {
            expand.setVisibility(View.VISIBLE);
            collapse.setVisibility(View.GONE);
            point_layout.setVisibility(View.GONE);
        }
    }

    public void createPointTable(List<PointTable> point_tables, LinearLayout layout) {
        // A header row is added before the team rows.
        View point_table_view_dummy = layoutInflater.inflate(R.layout.point_table_dummy,null);
        layout.addView(point_table_view_dummy);
        for (int i=0;i < point_tables.size(); i++) {
            View point_table_view = layoutInflater.inflate(R.layout.point_table_layout,null);
            // Rows alternate colours by index, so rows 0 and 2 are light grey and rows 1 and 3 are
            // white.
            if(i%2 == 0){
                point_table_view.setBackgroundColor(Color.parseColor("#F7F7F7"));
            } else {
                point_table_view.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            PointTable pt = point_tables.get(i);
            TextView team_name = (TextView) point_table_view.findViewById(R.id.team_name);
            TextView played = (TextView) point_table_view.findViewById(R.id.played);
            TextView won = (TextView) point_table_view.findViewById(R.id.won);
            TextView lost = (TextView) point_table_view.findViewById(R.id.lost);
            TextView gd = (TextView) point_table_view.findViewById(R.id.gd);
            TextView points = (TextView) point_table_view.findViewById(R.id.points);
            team_name.setText(pt.getTeamName());
            // Concatenating with "" passes a String, so setText shows the value as text.
            played.setText(""+pt.getPlayed());
            won.setText(""+pt.getWon());
            lost.setText(""+pt.getLost());
            gd.setText(""+pt.getGoalDifference());
            points.setText(""+pt.getPoints());
            layout.addView(point_table_view);
        }
    }
}
