/*
 * Shows each League from a supplied list as one card row with its name, a date range, counts of
 * approved and pending enrolled teams, and the team names coloured by status. Each bind reads the
 * League afresh, so team counts and names come straight from its teams list. A team counts as
 * approved only when its status is 1; every other status counts as pending. Each ViewHolder
 * constructor stores its row's Context in the adapter's shared context field, and launchTeam uses
 * that field to open MyLeagueTeamActivity for the tapped league.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradevik.babyleagues.MyLeagueTeamActivity;
import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.models.AgeGroup;
import com.bradevik.babyleagues.models.League;
import com.bradevik.babyleagues.models.LeagueTeam;

import java.text.SimpleDateFormat;
import java.util.List;

import io.realm.RealmList;

public class TMLeagueRecyclerAdapter extends RecyclerView.Adapter<TMLeagueRecyclerAdapter.ViewHolder> {
    private List<League> leagueList;
    /**
     * Set by every ViewHolder constructor from its row view and read by launchTeam, so it stays
     * null until the first holder has been created.
     */
    public Context context;

    public TMLeagueRecyclerAdapter(List<League> leaguesList) {
        leagueList = leaguesList;
    }
    @NonNull
    @Override
    public TMLeagueRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_league_tm, parent, false);
        TMLeagueRecyclerAdapter.ViewHolder viewHolder = new TMLeagueRecyclerAdapter.ViewHolder(row);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(@NonNull TMLeagueRecyclerAdapter.ViewHolder holder, int position) {
        // Name and id are copied into finals so the click listeners below open the league bound at
        // this position, even after the holder is rebound.
        final League league = leagueList.get(position);
        final String leagueName = league.getLeagueName();
        final String leagueId = league.getId();
        holder.league_name.setText(leagueList.get(position).getLeagueName());
        String leagueDurationText = "";
        // Start and end dates print as day-month-year; the branches below pick one of four texts
        // depending on which dates are present.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        if(league.getStartDate()!=null){
            leagueDurationText += dateFormat.format(league.getStartDate());

        }else{
            // Replaces rather than appends, so a missing start date reads "Not found", also when
            // the end date is missing too.
            leagueDurationText  = "Not found";
        }
        // Traced cases: both dates give "<start> to <end>", start only gives "Starting from
        // <start>", end only gives "Not found to <end>", and neither gives "Not found".
        if(league.getEndDate()!=null) {
            leagueDurationText += " to " + dateFormat.format(league.getEndDate());
        }else if(league.getStartDate()!=null){
            leagueDurationText = "Starting from " + leagueDurationText;
        }
        holder.league_duration.setText( Html.fromHtml(leagueDurationText));
        // The button and the league name both open the same team screen with the same name and id.
        holder.launch_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchTeam(leagueName,leagueId);
            }
        });
        holder.league_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchTeam(leagueName,leagueId);
            }
        });

        // Tallies the league's teams by status, e.g. statuses 1, 0, 1 give "My enrolled teams - 2
        // approved , 1 Pending"; an empty teams list gives 0 and 0.
        int approved=0;
        int pending=0;
        for(int i=0;i<league.getTeams().size();i++){
            RealmList<LeagueTeam> teams = league.getTeams();
            if (teams.get(i).getStatus()==1){
                approved++;
            }else{
                pending++;
            }
        }
        holder.team_approval_details.setText("My enrolled teams - "+approved+" approved , "+pending+" Pending");


        // Builds an HTML list with the separator placed before every entry but the first, e.g.
        // team A with status 1 and team B with status 0 give "<font color=#149c69>A</font>, <font
        // color=#ff0000>B</font>", shown green then red.
        String team_text = "";
        for (int i=0;i<league.getTeams().size();i++){
            if(league.getTeams().get(i).getStatus()==1){
                if(i!=0){
                    team_text+=", ";
                }
                team_text+="<font color=#149c69>"+league.getTeams().get(i).getTeamName()+"</font>";
            }else{
                if(i!=0){
                    team_text+=", ";
                }
                team_text+="<font color=#ff0000>"+league.getTeams().get(i).getTeamName()+"</font>";
            }
        }
        // Html.fromHtml turns the font tags into coloured spans; with no teams the view shows
        // empty text.
        holder.team_names.setText( Html.fromHtml(team_text));

        Boolean flag = false;
        for(int i=0;i<league.getAgeGroups().size();i++){
            if(league.getAgeGroups().get(i).getNoPlayers()==null){
                flag =  true;
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per league in the list handed to the constructor.
        return leagueList.size();
    }
    /**
     * Looks up the row's views once, so binding can set text and listeners without searching the
     * layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView league_name;
        public RelativeLayout relativeLayout;
        public TextView league_duration;
        public TextView age_groups;
        public TextView set_parameters_age_group;
        public Button launch_team;
        public TextView team_approval_details;
        public TextView team_names;
        public ViewHolder(View itemLayoutView){
            super(itemLayoutView);
            context = itemLayoutView.getContext();
            league_name = itemLayoutView.findViewById(R.id.league_name);
            relativeLayout = itemLayoutView.findViewById(R.id.relative_leagues);
            league_duration = itemLayoutView.findViewById(R.id.league_duration);
            set_parameters_age_group  = itemLayoutView.findViewById(R.id.set_parameters_age_group);
            launch_team = itemLayoutView.findViewById(R.id.launch_team);
            team_approval_details = itemLayoutView.findViewById(R.id.team_approval_details);
            team_names = itemLayoutView.findViewById(R.id.team_names);
        }
    }
    /**
     * Starts MyLeagueTeamActivity with the extras "league_name" and "league_id", using the Context
     * stored by the most recently created ViewHolder.
     */
    public void launchTeam(String leagueName,String leagueId){
        Intent intent = new Intent(context, MyLeagueTeamActivity.class);
        intent.putExtra("league_name",leagueName);
        intent.putExtra("league_id",leagueId);
        context.startActivity(intent);
    }
}
