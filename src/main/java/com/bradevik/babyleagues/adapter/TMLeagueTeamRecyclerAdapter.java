/*
 * Lists a league's teams from a RealmList, one row each, showing the team name and its age groups.
 * Each age-group id is shown as "U" plus the id, joined by commas and set in bold. Tapping the
 * row's button or its register-player area opens TMLeagueTeamPlayerActivity for that team. As in
 * the league adapter, each ViewHolder constructor writes its row Context into the shared context
 * field that launchTeam depends on.
 */
package com.bradevik.babyleagues.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.TMLeagueTeamPlayerActivity;
import com.bradevik.babyleagues.models.LeagueTeam;

import io.realm.RealmList;

public class TMLeagueTeamRecyclerAdapter extends RecyclerView.Adapter<TMLeagueTeamRecyclerAdapter.ViewHolder> {
    private RealmList<LeagueTeam> teamList;
    public Context context;

    public TMLeagueTeamRecyclerAdapter(RealmList<LeagueTeam> teamsList) {
        teamList = teamsList;
    }
    @NonNull
    @Override
    public TMLeagueTeamRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_my_league_team, parent, false);
        TMLeagueTeamRecyclerAdapter.ViewHolder viewHolder = new TMLeagueTeamRecyclerAdapter.ViewHolder(row);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(@NonNull TMLeagueTeamRecyclerAdapter.ViewHolder holder, int position) {
        final LeagueTeam team = teamList.get(position);
        // Holds the team's own name; launchTeam sends it under the "league_name" extra.
        final String league_name = team.getTeamName();
        final String league_id = team.getLeagueId();
        final String team_id = team.getTeamId();
        String team_age_group_text = "";
        // Joins the ids with ", " before every entry but the first, e.g. ids 7 and 9 give "Age
        // Groups - <b>U7, U9</b>"; with no ids the label is followed by an empty bold span.
        for (int i=0;i<team.getAgeGroupsIds().size();i++){
            if(i!=0) {
                team_age_group_text+=", ";
            }
            team_age_group_text+="U"+team.getAgeGroupsIds().get(i);
        }
        holder.team_age_groups.setText(Html.fromHtml("Age Groups - <b>"+team_age_group_text+"</b>"));
        holder.team_name.setText(team.getTeamName());

        // The launch button and the register-player layout both open the same player screen for
        // this team.
        holder.launchTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchTeam(league_name,league_id,team_id);
            }
        });
        // The register-player layout passes the same three captured values, so both taps send
        // identical extras.
        holder.register_player_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchTeam(league_name,league_id,team_id);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per team in the RealmList given to the constructor.
        return teamList.size();
    }
    /**
     * Finds the row's views once, including the match and register sections, and records the row
     * Context for launchTeam.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView team_name;
        public TextView team_age_groups;
        Button launchTeam;
        public TextView upcoming_matches;
        LinearLayout upcoming_matches_layout;
        LinearLayout register_player_layout;
        View upcoming_matches_line;
        View register_player_line;

        public ViewHolder(View itemLayoutView){
            super(itemLayoutView);
            context = itemLayoutView.getContext();
            team_name = itemLayoutView.findViewById(R.id.team_name);
            team_age_groups = itemLayoutView.findViewById(R.id.team_age_groups);
            launchTeam  = itemLayoutView.findViewById(R.id.launch_team);
            upcoming_matches = itemLayoutView.findViewById(R.id.upcoming_matches);
            upcoming_matches_layout = itemLayoutView.findViewById(R.id.upcoming_matches_layout);
            register_player_layout = itemLayoutView.findViewById(R.id.register_player_layout);
            upcoming_matches_line  = itemLayoutView.findViewById(R.id.upcoming_matches_line);
            register_player_line  = itemLayoutView.findViewById(R.id.register_player_line);

        }
    }
    /**
     * Starts TMLeagueTeamPlayerActivity with the extras "league_name", "league_id" and "team_id",
     * using the Context stored by the most recently created ViewHolder.
     */
    public void launchTeam(String leagueName,String leagueId, String team_id){

        Intent intent = new Intent(context, TMLeagueTeamPlayerActivity.class);
        intent.putExtra("league_name",leagueName);
        intent.putExtra("league_id",leagueId);
        intent.putExtra("team_id",team_id);
        context.startActivity(intent);
    }
}
