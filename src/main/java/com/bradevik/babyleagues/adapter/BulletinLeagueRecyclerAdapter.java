/*
 * Shows leagues as RecyclerView rows with name, date range, age-group names and city, and opens a
 * league screen when the name or the launch button is tapped. onBindViewHolder formats one league
 * and wires both taps to launchLeagueNext, which reads the stored user type to choose the
 * activity. The context field is shared state: each ViewHolder constructor sets it from its row
 * view, so launchLeagueNext needs at least one holder to have been created first. filterList swaps
 * the backing list and redraws every row.
 */
package com.bradevik.babyleagues.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bradevik.babyleagues.BulletinLeagueActivity;
import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.TMLeagueActivity;
import com.bradevik.babyleagues.fragments.BulletinFragment;
import com.bradevik.babyleagues.models.League;
import com.bradevik.babyleagues.utils.CommonUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BulletinLeagueRecyclerAdapter extends  RecyclerView.Adapter<BulletinLeagueRecyclerAdapter.ViewHolder>{

    /**
     * Not set by the constructor; it is filled in by each ViewHolder from its row view's context
     * and used to start activities.
     */
    public Context context;
    private List<League> leagueList;

    BulletinFragment bulletinFragment;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView league_name,league_duration,age_groups,city_name;

        public Button launch_league;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            context = itemLayoutView.getContext();

            league_name = (TextView) itemLayoutView.findViewById(R.id.league_name);
            age_groups = (TextView) itemLayoutView.findViewById(R.id.league_age_groups);
            league_duration = (TextView) itemLayoutView.findViewById(R.id.league_duration);
            launch_league = (Button) itemLayoutView.findViewById(R.id.launch_league);
            city_name = (TextView) itemLayoutView.findViewById(R.id.city_name);
        }
    }


    /**
     * The list is kept by reference, so later changes to it show only after a notify call or
     * filterList.
     */
    public BulletinLeagueRecyclerAdapter(List<League> leagueList, BulletinFragment bulletinFragment) {
        this.leagueList = leagueList;
        this.bulletinFragment = bulletinFragment;

    }


    @Override
    public BulletinLeagueRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_bulletin_league, parent, false);
        ViewHolder viewHolder=new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BulletinLeagueRecyclerAdapter.ViewHolder holder, int position) {
        League league = leagueList.get(position);

        final String leagueName = league.getLeagueName();
        final String leagueId = league.getId();

        String age_groups = "";
        final Date regEndDate = league.getRegEndDate();

        holder.league_name.setText(leagueName);

        String duration = "";
        SimpleDateFormat dateFormat;
        dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        // With no start date the text becomes "Not found", also with no end date as well.
        if(league.getStartDate() != null)
            duration += dateFormat.format(league.getStartDate());
        else
            duration = "Not found";

        // Traced cases: start and end give "<start> to <end>", start only gives "Starting from
        // <start>", and end only gives "Not found to <end>".
        if(league.getEndDate() != null) {
            duration += " to " + dateFormat.format(league.getEndDate());
        } else if(league.getStartDate() != null) {
            duration = "Starting from " + duration;
        }

        holder.league_duration.setText(duration);

        // Joins group names with ", ": groups U8 and U10 give "U8, U10", and an empty list leaves
        // only "Age Groups - ".
        for (int i = 0; i < league.getAgeGroups().size(); i++) {
            if(i != 0)
                age_groups += ", ";

            age_groups += league.getAgeGroups().get(i).getGroupName();
        }

        // The text goes through Html.fromHtml, so any markup in group names is rendered, not shown
        // literally.
        holder.age_groups.setText(Html.fromHtml("Age Groups - "+age_groups));



        //City
        holder.city_name.setText("City : "+ league.getCity());



        //Launch League
        holder.launch_league.setOnClickListener(new View.OnClickListener() {
            // Both listeners capture the final name, id and end date of this position's league, so
            // a recycled row always launches the league it was last bound to.
            @Override
            public void onClick(View view) {
                launchLeagueNext(leagueName, leagueId,regEndDate);
            }
        });

        holder.league_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchLeagueNext(leagueName, leagueId,regEndDate);
            }
        });

    }

    /**
     * Replaces the list rather than copying it, then redraws all rows.
     */
    public void filterList(List<League> filterdNames) {
        this.leagueList = filterdNames;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return leagueList.size();
    }


    /**
     * The stored user_type must be an integer string; with nothing stored, the "" default makes
     * Integer.parseInt throw NumberFormatException.
     */
    public void launchLeagueNext(String leagueName, String leagueId, Date regEndDate) {
        String userType = SharedPrefUtils.getFromPrefs(context, "user_type", "");
        Integer user_type = Integer.parseInt(userType);
        Boolean flag = true;



        Calendar c = Calendar.getInstance();
        CommonUtils.getDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        // User type 2 opens TMLeagueActivity; every other type opens BulletinLeagueActivity, and
        // both receive league_id and league_name.
        if(user_type == 2) {
            Intent intent = new Intent(context, TMLeagueActivity.class);
            intent.putExtra("league_id", leagueId);
            intent.putExtra("league_name", leagueName);
            context.startActivity(intent);
        }
        else if(flag) {
            Intent intent = new Intent(context,BulletinLeagueActivity.class);

            intent.putExtra("league_name",leagueName);
            intent.putExtra("league_id",leagueId);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context,BulletinLeagueActivity.class);

            intent.putExtra("league_name",leagueName);
            intent.putExtra("league_id",leagueId);
            context.startActivity(intent);
        }
    }
}
