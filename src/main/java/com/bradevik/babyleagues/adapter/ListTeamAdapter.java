/*
 * Lists Team objects as list_team_name rows, each with the team's name and a select button. The
 * league id and name given at construction are the same for every row. Pressing select passes
 * them, with the chosen team's id and name, to SelectTeamActivity.launchAgeGroup.
 */
package com.bradevik.babyleagues.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.SelectTeamActivity;
import com.bradevik.babyleagues.models.Team;

import java.util.List;

public class ListTeamAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<Team> teams;
    @BindView(R.id.team_name)
    TextView teamName;

    @BindView(R.id.btn_select_team)
    Button selectTeam;

    /**
     * Fixed for the adapter's lifetime and attached to every row's select action.
     */
    private String league_id,league_name;
    private SelectTeamActivity selectTeamActivity;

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

    public ListTeamAdapter(Activity activity, List<Team> teams,String league_id,String league_name,SelectTeamActivity instance) {
        this.activity = activity;
        this.teams = teams;
        this.league_id = league_id;
        this.league_name = league_name;
        this.selectTeamActivity = instance;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_team_name, null);
        // Rebinds the shared teamName and selectTeam fields to the current row before they are
        // used.
        ButterKnife.bind(this, convertView);


        final Team team = teams.get(position);

        teamName.setText(team.getName());

        // The listener captures this row's team, so a recycled row gets a new listener for its new
        // team on each bind.
        selectTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTeamActivity.launchAgeGroup(team.getId(),team.getName(),league_id,league_name);
            }
        });

        return convertView;
    }


}
