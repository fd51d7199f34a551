/*
 * Fetches goal statistics for one league and age group from the API and shows them as two striped
 * lists, one of teams and one of players. onCreateView binds the views, reads the league and age
 * group ids from the hosting StatsActivity, builds the API service and starts the first fetch; a
 * swipe-to-refresh gesture runs the same fetch again. When the asynchronous callback succeeds it
 * stores the team and player lists in fields and sets the two placeholders. createStats then
 * rebuilds both lists from those fields, so it relies on a successful response having filled them
 * first.
 */
package com.bradevik.babyleagues.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.StatsActivity;
import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.models.AgeGroupStatsResponse;
import com.bradevik.babyleagues.models.PlayerGoal;
import com.bradevik.babyleagues.models.TeamGoal;
import com.bradevik.babyleagues.utils.CommonUtils;
import com.bradevik.babyleagues.utils.ErrorUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatsFragment extends Fragment {

    /**
     * Filled in onCreateView from the hosting activity and sent with every stats request.
     */
    private String leagueId;
    private Integer age_group_id;
    private LayoutInflater layoutInflater;
    private ApiInterface apiService;
    /**
     * Set only by a successful response and read by createStats; they stay null until the first
     * success.
     */
    private List<TeamGoal> teamGoals;
    private List<PlayerGoal> playerGoals;

    @BindView(R.id.top_scoring_teams)
    LinearLayout scrollTeamGoals;
    @BindView(R.id.top_scoring_players)
    LinearLayout scrollPlayerGoals;
    @BindView(R.id.screenshot)
    Button screenshot;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.nodata1)
    LinearLayout noData1;

    @BindView(R.id.nodata2)
    LinearLayout noData2;

    public StatsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onStart(){
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_stats, container, false);
        ButterKnife.bind(this,rootView);
        // Kept so createStats can inflate a new row view for each team and player.
        layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The cast requires this fragment to be hosted by StatsActivity, which supplies both ids.
        StatsActivity statsActivity = (StatsActivity)getActivity();
        leagueId = statsActivity.getLeagueId();
        age_group_id = statsActivity.getAgeGroupId();
        apiService = ApiClient.getClient().create(ApiInterface.class);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchStats();
            }
        });

        fetchStats();

        return rootView;
    }

    public void fetchStats(){

        // Skips the request when the fragment is not attached, since getActivity would then return
        // null.
        if(isAdded()) {
            refreshLayout.setRefreshing(true);
            // The saved token is read from shared preferences under "api_token" and sent with the
            // request.
            final String ApiToken = SharedPrefUtils.getFromPrefs(getActivity().getApplicationContext(), "api_token", "");

            Call<AgeGroupStatsResponse> call = apiService.fetchStats(this.leagueId, this.age_group_id, ApiToken);

            // enqueue returns at once and the callback runs later, so the code after this block
            // runs before any response arrives.
            call.enqueue(new Callback<AgeGroupStatsResponse>() {
                @Override
                public void onResponse(Call<AgeGroupStatsResponse> call, Response<AgeGroupStatsResponse> response) {
                    if (response.isSuccessful()) {
                        // Both lists are stored in fields so createStats can read them without
                        // taking parameters.
                        teamGoals = response.body().getTeamGoals();
                        playerGoals = response.body().getPlayerGoals();
                        // showNoData sets both placeholders from one count, so the player
                        // placeholder is then set again from the player count.
                        showNoData(teamGoals.size());
                        noData2.setVisibility(playerGoals.size() == 0 ? View.VISIBLE : View.GONE);
                        createStats();
                    } else {
                        // Unsuccessful HTTP statuses go to ErrorUtils, and a toast is shown only
                        // while an activity is still available.
                        ErrorUtils.parseError(response);
                        if (getActivity() != null) {
                            Toast.makeText(getActivity().getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Stops the refresh spinner after both successful and unsuccessful responses.
                    refreshLayout.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<AgeGroupStatsResponse> call, Throwable t) {
                    if (getActivity() != null) {
                        CommonUtils.noInternet(getActivity().getApplicationContext());
                    }
                    refreshLayout.setRefreshing(false);
                }
            });
            // Runs right after the request is queued, so the screenshot button is hidden on every
            // fetch.
            screenshot.setVisibility(View.GONE);
        }
    }

    public void createStats(){

        // Removes the old rows first, so that a refresh replaces the lists rather than adding to
        // them.
        scrollTeamGoals.removeAllViews();
        scrollPlayerGoals.removeAllViews();

        // A header row for the team list, added only when there is at least one team.
        View team_goal_view_dummy = layoutInflater.inflate(R.layout.team_goal_dummy, null);

        if(teamGoals.size()>0){
            scrollTeamGoals.addView(team_goal_view_dummy);
        }

        for(int i=0; i< teamGoals.size(); i++){
            View team_goal_view = layoutInflater.inflate(R.layout.team_goal_stat, null);

            // Rows alternate by index, so index 0 is light grey, 1 is white, 2 is light grey, and
            // so on.
            if(i%2 == 0) {
                team_goal_view.setBackgroundColor(Color.parseColor("#F7F7F7"));
            }else{
                team_goal_view.setBackgroundColor(Color.WHITE);
            }

            TeamGoal teamGoal = teamGoals.get(i);
            TextView team_name = (TextView) team_goal_view.findViewById(R.id.team_name);
            TextView played = (TextView) team_goal_view.findViewById(R.id.played);
            TextView points = (TextView) team_goal_view.findViewById(R.id.points);


            team_name.setText(teamGoal.getTeamName());
            // Appending "" turns the value into text before it is set on the TextView.
            played.setText(teamGoal.getPlayed() + "");
            points.setText(teamGoal.getGoals() + "");
            scrollTeamGoals.addView(team_goal_view);

        }

        // Player rows use the same striping, starting again with light grey at index 0.
        for(int i=0; i< playerGoals.size(); i++){
            View team_goal_view = layoutInflater.inflate(R.layout.player_goal_stat, null);

            if(i%2 == 0) {
                team_goal_view.setBackgroundColor(Color.parseColor("#F7F7F7"));
            }else{
                team_goal_view.setBackgroundColor(Color.WHITE);
            }

            PlayerGoal playerGoal = playerGoals.get(i);
            TextView player_name = (TextView) team_goal_view.findViewById(R.id.player_name);
            TextView last_name = (TextView) team_goal_view.findViewById(R.id.last_name);
            TextView team_name = (TextView) team_goal_view.findViewById(R.id.team_name);
            ImageView player_image = (ImageView) team_goal_view.findViewById(R.id.player_image);
            TextView points = (TextView) team_goal_view.findViewById(R.id.points);


            player_name.setText(playerGoal.getName());
            team_name.setText(playerGoal.getTeamName());
            // The image comes from the remote photo path first, then from a local file path, and
            // otherwise is the default avatar drawable.
            if(playerGoal.getPhoto() != null) {
                // The photo value is a relative path that is appended to the fixed host URL.
                Picasso.with(getActivity()).load("https://stats-host.example/" + playerGoal.getPhoto()).into(player_image);
            }
            else if(playerGoal.getLocalPhoto() != null){
                player_image.setImageURI(Uri.fromFile(new File(playerGoal.getLocalPhoto())));

            }else{
                player_image.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.player_avatar));
            }

            points.setText(playerGoal.getGoals() + "");
            scrollPlayerGoals.addView(team_goal_view);

        }

    }

    /**
     * Asks the system to open the given image file in any app that can view images.
     */
    private void openScreenshot(File imageFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(imageFile);
        intent.setDataAndType(uri,"image/*");
        startActivity(intent);
    }

    /**
     * A total of zero shows both placeholders, and any other total hides both.
     */
    private void showNoData(Integer total){
        if(total == 0) {
            noData1.setVisibility(View.VISIBLE);
            noData2.setVisibility(View.VISIBLE);
            return;
        }

        noData1.setVisibility(View.GONE);
        noData2.setVisibility(View.GONE);
    }
}
