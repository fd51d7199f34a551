/*
 * Fills a ListView with leagues: each row shows name and date range plus three alerts, for age
 * groups lacking a player count, for no venues, and for teams awaiting approval. Every tappable
 * element calls launchLeagueNext, which opens LeagueActivity with the league's name, id and a page
 * number. The name, the launch button and the age-group alert send page 0, the pending-teams alert
 * page 1 and the venue alert page 2. Views are looked up and listeners reset on every getView call
 * because rows are reused.
 */
package com.bradevik.babyleagues.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.bradevik.babyleagues.LeagueActivity;
import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.models.League;

import java.text.SimpleDateFormat;
import java.util.List;

public class LeagueAdapter extends BaseAdapter implements View.OnClickListener{
    private Activity activity;
    /**
     * Created lazily on the first getView and reused after that.
     */
    private LayoutInflater inflater;
    private List<League> leagues;


    public LeagueAdapter(Activity activity, List<League> leagues) {
        this.activity = activity;
        this.leagues = leagues;

    }

    @Override
    public int getCount() {
        return leagues.size();
    }

    @Override
    public Object getItem(int i) {
        return leagues.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The item id is just the position, so it is not stable across list changes.
        return i;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A reused convertView may still hold another league's text, listeners and visibility,
        // which is why all of them are set again below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_league, null);

        TextView league_name = (TextView) convertView.findViewById(R.id.league_name);
        TextView league_duration = (TextView) convertView.findViewById(R.id.league_duration);

        final Button launch_league = (Button) convertView.findViewById(R.id.launch_league);

        final League league = leagues.get(position);

        final String leagueName = league.getLeagueName();
        final String leagueId = league.getId();

        league_name.setText(league.getLeagueName());

        //League Duration

        String duration = "";
        SimpleDateFormat dateFormat;
        dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        if(league.getStartDate() != null)
            duration += dateFormat.format(league.getStartDate());

        // Traced cases: start and end give "<start> to <end>", start only gives "Starting from
        // <start>", and end only gives " to <end>" with a leading space.
        if(league.getEndDate() != null) {
            duration += " to " + dateFormat.format(league.getEndDate());
        } else if(league.getStartDate() != null) {
            // With no start or end date the text stays empty.
            duration = "Starting from " + duration;
        }

        league_duration.setText(duration);

        launch_league.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    launchLeagueNext(0, leagueName, leagueId);
                }
            });

        league_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchLeagueNext(0, leagueName, leagueId);
            }
        });

        //Age Group alert
        TextView set_parameters_age_group = (TextView) convertView.findViewById(R.id.set_parameters_age_group);
        set_parameters_age_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchLeagueNext(0, leagueName, leagueId);
            }
        });
        // The alert shows as soon as any age group has a null player count; the loop stops at the
        // first such group, and an empty list hides the alert.
        Boolean flag_age_group = false;
        for (int i = 0; i < league.getAgeGroups().size(); i++) {
            if(league.getAgeGroups().get(i).getNoPlayers() == null) {
                flag_age_group = true;
                break;
            }
        }
        if(flag_age_group) {
            set_parameters_age_group.setVisibility(View.VISIBLE);
        } else {
            set_parameters_age_group.setVisibility(View.GONE);
        }


        //Venue alert
        TextView set_venues = (TextView) convertView.findViewById(R.id.set_venues);
        set_venues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchLeagueNext(2, leagueName, leagueId);
            }
        });

        // The venue alert shows only when the league has no venues at all.
        if(league.getVenues().size() == 0) {
            set_venues.setVisibility(View.VISIBLE);
        } else {
            set_venues.setVisibility(View.GONE);
        }


        //Pending Teams alert
        TextView pending_teams = (TextView) convertView.findViewById(R.id.pending_teams);
        pending_teams.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchLeagueNext(1, leagueName, leagueId);
            }
        });

        // Counts teams with status 0: statuses 0, 1, 0 give 2 and the text "2 teams waiting
        // approval"; zero hides the alert.
        int total_pending_teams = 0;
        for (int i = 0; i < league.getTeams().size(); i++) {
            if(league.getTeams().get(i).getStatus() == 0) {
                total_pending_teams++;
            }
        }
        if(total_pending_teams > 0) {
            pending_teams.setText(total_pending_teams+" teams waiting approval");
            pending_teams.setVisibility(View.VISIBLE);
        } else {
            pending_teams.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * Page picks the screen LeagueActivity opens on: 0 from the name, launch button and age-group
     * alert, 1 from pending teams, 2 from venues.
     */
    public void launchLeagueNext(Integer page, String leagueName, String leagueId) {

        // The intent is built with the application context but started from the activity, so no
        // new-task flag is needed.
        Intent intent = new Intent(activity.getApplicationContext(),LeagueActivity.class);

        intent.putExtra("league_name",leagueName);
        intent.putExtra("league_id",leagueId);
        intent.putExtra("page", page);

        activity.startActivity(intent);
    }

    @Override
    public void onClick(View view) {

    }
}
