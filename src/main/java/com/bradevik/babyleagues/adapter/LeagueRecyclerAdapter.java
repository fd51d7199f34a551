/*
 * Binds each League in the list to a list_league row in a RecyclerView. Each row shows the name, a
 * day-month-year date range and the age group names, plus four action rows (parameters, venues,
 * pending teams, pending players) whose visibility is worked out from the league's age groups,
 * venues and teams. Every click listener leads to launchLeagueNext, which opens LeagueActivity
 * with the league's name, id and a page number: 0 for the name, the launch button and the
 * parameters row, 2 for venues, and 1 for pending teams and players. The shared context field is
 * filled by each ViewHolder constructor, so launchLeagueNext depends on a holder having been
 * created first; one always exists before any row can be clicked.
 */
package com.bradevik.babyleagues.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradevik.babyleagues.LeagueActivity;
import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.models.AgeGroup;
import com.bradevik.babyleagues.models.League;
import com.bradevik.babyleagues.models.LeagueTeam;

import java.text.SimpleDateFormat;
import java.util.List;

public class LeagueRecyclerAdapter extends RecyclerView.Adapter<LeagueRecyclerAdapter.ViewHolder> {

    /**
     * Kept by reference, not copied: getItemCount and onBindViewHolder read it directly, so the
     * caller must notify the adapter after changing it.
     */
    private List<League> leagueList;
    /**
     * Public, and assigned only inside ViewHolder's constructor rather than by the adapter's own
     * constructor; it stays null until onCreateViewHolder has built a holder.
     */
    public Context context;

    /**
     * Looks up every view of one list_league row once, so onBindViewHolder only has to set text,
     * visibility and listeners on these fields. It is an inner class so that it can write the
     * adapter's context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView league_name, league_duration, age_groups, set_venues, pending_teams, pending_players, set_parameters_age_group;
        public RelativeLayout relativeLayout;
        public Button launch_league;
        public LinearLayout set_params_layout, set_venues_layout, set_pending_teams_layout, set_pending_players_layout;
        public View params_line,venues_line,teams_line,players_line ;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            // Writes the outer adapter's shared context, and each new holder overwrites it with
            // its own row's context.
            context = itemLayoutView.getContext();
            league_name = (TextView) itemLayoutView.findViewById(R.id.league_name);
            relativeLayout = (RelativeLayout) itemLayoutView.findViewById(R.id.relative_leagues);
            league_duration = (TextView) itemLayoutView.findViewById(R.id.league_duration);
            age_groups =   (TextView) itemLayoutView.findViewById(R.id.league_age_groups);
            set_parameters_age_group =  (TextView) itemLayoutView.findViewById(R.id.set_parameters_age_group);
            set_venues =   (TextView) itemLayoutView.findViewById(R.id.set_venues);
            pending_teams =   (TextView) itemLayoutView.findViewById(R.id.pending_teams);
            pending_players =   (TextView) itemLayoutView.findViewById(R.id.pending_players);
            launch_league = (Button) itemLayoutView.findViewById(R.id.launch_league);
            set_params_layout = (LinearLayout) itemLayoutView.findViewById(R.id.set_params_layout);
            set_venues_layout = (LinearLayout) itemLayoutView.findViewById(R.id.set_venues_layout);
            set_pending_teams_layout = (LinearLayout) itemLayoutView.findViewById(R.id.set_pending_teams_layout);
            set_pending_players_layout = (LinearLayout) itemLayoutView.findViewById(R.id.set_pending_players_layout);
            params_line = itemLayoutView.findViewById(R.id.params_line);
            venues_line = itemLayoutView.findViewById(R.id.venues_line);
            teams_line = itemLayoutView.findViewById(R.id.teams_line);
            players_line = itemLayoutView.findViewById(R.id.players_line);

        }
    }

    public LeagueRecyclerAdapter(List<League> leagueList) {
        this.leagueList = leagueList;
    }

    @Override
    public LeagueRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_league, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(LeagueRecyclerAdapter.ViewHolder holder, int position) {
        // Name and id are held in finals so the anonymous click listeners below can capture them.
        final League league = leagueList.get(position);

        final String leagueName = league.getLeagueName();
        final String leagueId = league.getId();

        String age_groups = "";
        holder.league_name.setText(leagueList.get(position).getLeagueName());
        String duration = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        // Trace: start and end set gives "<start> to <end>"; only start gives "Starting from
        // <start>"; only end gives "Not found to <end>".
        if (league.getStartDate() != null) {

            duration = duration + dateFormat.format(league.getStartDate());

        } else {
            duration = "Not found";
        }
        if (league.getEndDate() != null) {
            duration = duration + " to " + dateFormat.format(league.getEndDate());

        } else if (league.getStartDate() != null) {
            // With neither date the text stays "Not found".
            duration = "Starting from " + duration;
        }
        // Html.fromHtml parses the duration as markup; formatted dates hold only digits and
        // dashes, so they show as typed.
        holder.league_duration.setText(Html.fromHtml(duration));
        // Builds a comma-separated list, so groups named U6 and U8 give "U6, U8". Each name is
        // HTML-escaped before fromHtml, so a < or & in a name shows literally instead of being
        // parsed. With no groups the label reads just "Age Groups - ".
        for (int i = 0; i < league.getAgeGroups().size(); i++) {
            if (i != 0) {
                age_groups = age_groups + ", ";
            }
            age_groups = age_groups + TextUtils.htmlEncode(league.getAgeGroups().get(i).getGroupName());
        }
        holder.age_groups.setText(Html.fromHtml("Age Groups - " + age_groups));

        // Three entry points (launch button, league name, parameters row) all open page 0.
        holder.launch_league.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchLeagueNext(0, leagueName, leagueId);
            }
        });

        holder.league_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchLeagueNext(0, leagueName, leagueId);
            }
        });

        holder.set_params_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchLeagueNext(0, leagueName, leagueId);
            }
        });
        // Becomes true at the first age group whose hasParams() is false, and the loop stops
        // there. With no age groups it stays false and the parameters row is hidden.
        Boolean flag_age_group = false;
        for(int i = 0;i<league.getAgeGroups().size();i++){
            if(!league.getAgeGroups().get(i).hasParams()){
                flag_age_group = true;
                break;
            }
        }
        // Visibility is set in both branches because RecyclerView reuses holders; setting only one
        // branch would carry a previous league's state into this row.
        if(flag_age_group) {
            holder.set_params_layout.setVisibility(View.VISIBLE);
            holder.params_line.setVisibility(View.VISIBLE);
        }
        else{
            holder.set_params_layout.setVisibility(View.GONE);
            holder.params_line.setVisibility(View.GONE);
        }

        holder.set_venues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchLeagueNext(2, leagueName, leagueId);
            }
        });

        // The venues row and its divider show only when the league has no venues at all.
        if(league.getVenues().size()==0) {
            holder.set_venues_layout.setVisibility(View.VISIBLE);
            holder.venues_line.setVisibility(View.VISIBLE);

        }
        else{
            holder.set_venues_layout.setVisibility(View.GONE);
            holder.venues_line.setVisibility(View.GONE);
        }
        holder.set_pending_teams_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchLeagueNext(1,leagueName, leagueId);
            }
        });
        holder.set_pending_players_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchLeagueNext(1,leagueName, leagueId);
            }
        });

        // One pass over the teams. A team with status 0 counts as pending, and every team's
        // non-null pending player count is added whatever its status. Null counts are skipped so
        // they are never unboxed.
        int total_pending_teams = 0;
        int total_pending_players = 0;


        for(int i = 0; i<league.getTeams().size(); i++){
            if(league.getTeams().get(i).getStatus() == 0 ){
                total_pending_teams+=1;
            }
            if(league.getTeams().get(i).getPendingPlayers() != null){
                total_pending_players+= league.getTeams().get(i).getPendingPlayers();
            }
        }


        // Text is only set when the count is positive; when hidden, the old text stays but cannot
        // be seen. Example: teams with status 0, 1, 0 give "2 teams waiting approval".
        if(total_pending_teams>0){
            holder.pending_teams.setText(total_pending_teams +" teams waiting approval");
            holder.set_pending_teams_layout.setVisibility(View.VISIBLE);
            holder.teams_line.setVisibility(View.VISIBLE);

        }
        else{
            holder.set_pending_teams_layout.setVisibility(View.GONE);
            holder.teams_line.setVisibility(View.GONE);

        }
        // Example: teams whose pending player counts are 3, null and 2 give "5 players waiting
        // approval".
        if(total_pending_players>0){
            holder.pending_players.setText(total_pending_players +" players waiting approval");
            holder.set_pending_players_layout.setVisibility(View.VISIBLE);
            holder.players_line.setVisibility(View.VISIBLE);

        }
        else{
            holder.set_pending_players_layout.setVisibility(View.GONE);
            holder.players_line.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return leagueList.size();
    }

    /**
     * Uses the context stored by the most recent ViewHolder and passes the page, name and id under
     * the keys page, league_name and league_id.
     */
    public void launchLeagueNext(Integer page,String leagueName, String leagueId){

        Intent intent = new Intent(context, LeagueActivity.class);
        intent.putExtra("league_name", leagueName);
        intent.putExtra("league_id", leagueId);
        intent.putExtra("page", page);

        context.startActivity(intent);
    }
}
