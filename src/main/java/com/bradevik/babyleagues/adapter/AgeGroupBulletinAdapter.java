/*
 * Fills a list of one league's age groups: each row shows the group name, its team count and
 * completed-versus-total fixtures, and its button opens StatsActivity for that group. getView
 * binds the row's views into the adapter's own fields through ButterKnife before writing to them,
 * so those fields point at whichever row was built last. Each click listener keeps its own
 * AgeGroup, so a click always launches the row it belongs to. The league name given at
 * construction goes along with every launch.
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

import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.StatsActivity;
import com.bradevik.babyleagues.models.AgeGroup;

import java.util.List;

public class AgeGroupBulletinAdapter extends BaseAdapter{

    private Activity activity;
    private LayoutInflater inflater;
    private List<AgeGroup> ageGroups;
    private String league_name;

    @BindView(R.id.age_group_name)
    TextView groupName;

    @BindView(R.id.fixtures_no)
    TextView fixturesNo;

    @BindView(R.id.teams_no)
    TextView teamsNo;

    @BindView(R.id.view_btn)
    Button viewBtn;

    public AgeGroupBulletinAdapter(Activity activity, List<AgeGroup> ageGroups, String league_name) {
        this.activity = activity;
        this.ageGroups = ageGroups;
        this.league_name = league_name;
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
            // The inflater is fetched once, on the first row, and reused for all later rows.
            if(inflater == null) {
                inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            // A recycled row view is reused as it is; only new rows are inflated.
            if(convertView == null) {
                convertView = inflater.inflate(R.layout.list_age_group_bulletin, null);
            }
            // Must run before the setText calls below, since it repoints groupName, teamsNo,
            // fixturesNo and viewBtn at this row's views.
            ButterKnife.bind(this, convertView);
            final AgeGroup ageGroup = ageGroups.get(i);

            groupName.setText(ageGroup.getGroupName());
            // Appending an empty string turns the count into text; a plain int passed to setText
            // would be read as a string resource id.
            teamsNo.setText(ageGroup.getNoOfTeams()+ "" );

            // Shows progress such as 3 / 10 for 3 completed out of 10 fixtures.
            fixturesNo.setText(ageGroup.getNoFixturesCompleted()+ " / " +ageGroup.getNoFixtures() );

            viewBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    launchLeagueAgeGroupStats(ageGroup);
                }
            });

            return convertView;

    }

    /**
     * Packs the group's league id, age group id and name, plus this adapter's league name, into
     * extras for StatsActivity.
     */
    public void launchLeagueAgeGroupStats(AgeGroup ageGroup){
        Intent i = new Intent(activity, StatsActivity.class);
        i.putExtra("league_id", ageGroup.getLeagueId());
        i.putExtra("age_group_id", ageGroup.getAgeGroupId());
        i.putExtra("group_name", ageGroup.getGroupName());
        i.putExtra("league_name", league_name);
        activity.startActivity(i);
    }

}
