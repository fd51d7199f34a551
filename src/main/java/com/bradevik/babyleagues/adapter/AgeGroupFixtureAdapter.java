/*
 * Fills a list of a league's age groups for fixture management. Each row shows stage and fixture
 * counts and either a button leading to AgeGroupFixturesActivity or a notice that no teams are
 * available. Whether the button appears depends on counting, across the league teams passed in,
 * those whose age group ids include the row's group. getView rebinds the adapter's view fields to
 * the current row through ButterKnife before using them, and the click handler captures that row's
 * AgeGroup.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradevik.babyleagues.AgeGroupFixturesActivity;
import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.fragments.FixtureAgeGroupFragment;
import com.bradevik.babyleagues.models.AgeGroup;
import com.bradevik.babyleagues.models.League;
import com.bradevik.babyleagues.models.LeagueTeam;

import io.realm.RealmList;

import java.util.List;

public class AgeGroupFixtureAdapter extends BaseAdapter{

    private Activity activity;
    private LayoutInflater inflater;
    private List<AgeGroup> ageGroups;
    private FixtureAgeGroupFragment fragment;

    private List<LeagueTeam> teams;
    private League league;

    @BindView(R.id.age_group_fixture_text)
    TextView ageGroupFixtureText;

    @BindView(R.id.fixture_age_group_name)
    TextView groupName;

    @BindView(R.id.fixture_stats)
    TextView groupStats;

    @BindView(R.id.no_of_fixtures)
    TextView noOfFixtures;

    @BindView(R.id.no_of_stages)
    TextView noOfStages;

    /**
     * The teams list is scanned in full each time a row is drawn, so its size sets the per-row
     * cost.
     */
    public AgeGroupFixtureAdapter(Activity activity, List<AgeGroup> ageGroups, RealmList<LeagueTeam> teams,
                                  FixtureAgeGroupFragment fragment, League league) {
        this.activity = activity;
        this.ageGroups = ageGroups;
        this.fragment = fragment;
        this.teams = teams;
        this.league = league;
    }

    @Override
    public int getCount() {
        return ageGroups.size();
    }

    @Override
    public Object getItem(int i) {
        return ageGroups.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
            if(inflater == null) {
                inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            if(convertView == null) {
                convertView = inflater.inflate(R.layout.list_fixture_age_group, null);
            }
            ButterKnife.bind(this, convertView);
            final AgeGroup ageGroup = ageGroups.get(i);

            groupName.setText(ageGroup.getGroupName());

            noOfStages.setText(ageGroup.getNoStages()+"");
            noOfFixtures.setText(ageGroup.getNoFixtures()+"");

            // The button is not a bound field; it is looked up in the current row each time
            // getView runs.
            Button btn = (Button)convertView.findViewById(R.id.age_group_fixture_btn);

            // Counts the teams entered in this group: with three teams of which two list this
            // group's id, the count is 2 and the button is shown.
            int teams_in_group = 0;
            for(int j = 0; j<teams.size();j++){
                LeagueTeam team = teams.get(j);
                if (team.getAgeGroupsIds().contains(ageGroup.getAgeGroupId())) {
                    teams_in_group += 1;
                }
            }

            if (teams_in_group>0){
                // Zero stages labels the button Generate Fixtures, and any other stage count
                // labels it View Fixtures. Both labels open the same screen with the same extras.
                if (ageGroup.getNoStages() != 0){
                    btn.setText("View Fixtures");
                }
                else {
                    btn.setText("Generate Fixtures");
                }
                btn.setVisibility(View.VISIBLE);
                ageGroupFixtureText.setVisibility(View.GONE);
            }
            else{
                btn.setVisibility(View.GONE);
                ageGroupFixtureText.setVisibility(View.VISIBLE);
                ageGroupFixtureText.setText("No teams \n are available");
            }

            // A hidden button still gets this listener, but it cannot be clicked while GONE.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(activity, AgeGroupFixturesActivity.class);
                    i.putExtra("group_name", ageGroup.getGroupName());
                    i.putExtra("age_group_id", ageGroup.getAgeGroupId());
                    i.putExtra("league_id", ageGroup.getLeagueId());
                    // Request code 1 routes the result to the hosting activity's onActivityResult,
                    // not to this adapter.
                    activity.startActivityForResult(i, 1);
                }
            });

            return convertView;

    }
}
