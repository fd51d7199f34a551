/*
 * Feeds a ListView with one list_league_team row per LeagueTeam in a Realm list. Each row shows
 * the team's name, the names of its age groups matched against the league's age group list, and
 * either an approve button or a view-players button with a pending player count, chosen by status.
 * Row views are bound into the adapter's own fields through ButterKnife on every getView, so those
 * fields point at whichever row is being built. Clicks on the approve button, the team name and
 * the view-players button go to the TeamLeagueFragment given at construction.
 */
package com.bradevik.babyleagues.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.fragments.TeamLeagueFragment;
import com.bradevik.babyleagues.models.AgeGroup;
import com.bradevik.babyleagues.models.LeagueTeam;

import io.realm.RealmList;

public class LeagueTeamAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private RealmList<LeagueTeam> teams;
    private RealmList<AgeGroup> ageGroups;

    /**
     * These three fields are rebound for each row rather than kept per holder, so they are only
     * meaningful inside the current getView call.
     */
    @BindView(R.id.team_name)
    TextView teamName;
    @BindView(R.id.team_age_groups)
    TextView teamAgeGroups;
    @BindView(R.id.team_pending_players)
    TextView teamPendingPlayers;
    private TeamLeagueFragment teamLeagueFragment;

    @Override
    public int getCount() {
        return teams.size();
    }

    @Override
    public Object getItem(int i) {
        return teams.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Both Realm lists are kept by reference, so each getView reads their current contents.
     */
    public LeagueTeamAdapter(Activity activity, RealmList<LeagueTeam> teams, RealmList<AgeGroup> age_groups, TeamLeagueFragment fragment) {

        this.activity = activity;
        this.teams = teams;
        this.ageGroups = age_groups;
        this.teamLeagueFragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        // The inflater is fetched lazily on the first getView and reused afterwards.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused when one is passed, otherwise a new one is inflated; either way
        // it is rebound and filled in below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_league_team, null);
        ButterKnife.bind(this, convertView);


        final LeagueTeam team = teams.get(position);
        teamName.setText(team.getTeamName());
        String age_groups = "Age Groups - ";
        int count = 0;
        RealmList<Integer> age_group = team.getAgeGroupsIds();

        Log.i("age_groups", age_group.toString() + "");

        // Compares each of the team's age group ids with every league age group and appends each
        // match's name. Example: ids [2, 5] against groups 2 named A and 5 named B give "Age
        // Groups - A, B". Ids with no match add nothing, and count decides when a comma is needed.
        for (int i = 0; i < team.getAgeGroupsIds().size(); i++) {
            Integer age_group_id = team.getAgeGroupsIds().get(i);
            for (int j = 0; j < ageGroups.size(); j++) {

                if (age_group_id == ageGroups.get(j).getAgeGroupId()) {
                    if (count > 0) {
                        age_groups = age_groups + ", ";
                    }
                    age_groups = age_groups + ageGroups.get(j).getGroupName();
                    count++;
                }
            }
        }

        teamAgeGroups.setText(age_groups);

        final CircularProgressButton approveBtn = (CircularProgressButton)convertView.findViewById(R.id.team_approve_btn);
        Button player_view_btn = (Button)convertView.findViewById(R.id.view_players);

        // Status 0 shows only the approve button and an orange name. Any other status shows the
        // view-players button, a green name and, when above zero, the pending player count.
        if (team.getStatus() != 0) {
            approveBtn.setVisibility(View.GONE);
            player_view_btn.setVisibility(View.VISIBLE);
            teamName.setTextColor(activity.getResources().getColor(R.color.green));

            if(team.getPendingPlayers()>0){
                teamPendingPlayers.setVisibility(View.VISIBLE);
                teamPendingPlayers.setText(team.getPendingPlayers()+" players waiting approval");
            }
            else{
                teamPendingPlayers.setVisibility(View.GONE);
            }
        }else{
            approveBtn.setVisibility(View.VISIBLE);
            player_view_btn.setVisibility(View.GONE);
            teamName.setTextColor(activity.getResources().getColor(R.color.orange_dark));
            teamPendingPlayers.setVisibility(View.GONE);
        }

        // The button's loading animation starts before the team is handed to the fragment.
        approveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                approveBtn.startAnimation();
                teamLeagueFragment.approveTeam(team);
            }
        });


        teamName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                teamLeagueFragment.launchTeamDetails(team);


            }
        });

        player_view_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                teamLeagueFragment.launchViewPlayers(team);
            }
        });

        return convertView;
    }
}
