/*
 * Lets the user choose the team to enter into a league, either by typing a new team name or by
 * picking one of the current user's teams stored in Realm. The league id and name arrive as intent
 * extras and are passed on, with the chosen team, to SelectAgeGroupActivity. A radio group
 * switches between the two modes, and the list mode queries Realm and hands the results to
 * ListTeamAdapter. A new team is written to Realm together with a PendingRequest record in one
 * transaction. The Realm instance opened in onCreate is shared by every method and closed in
 * onDestroy.
 */
package com.bradevik.babyleagues;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevik.babyleagues.adapter.ListTeamAdapter;
import com.bradevik.babyleagues.models.LeagueTeam;
import com.bradevik.babyleagues.models.PendingRequest;
import com.bradevik.babyleagues.models.Team;
import com.bradevik.babyleagues.utils.CommonUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;

import es.dmoral.toasty.Toasty;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class SelectTeamActivity extends AppCompatActivity {
    ListView listView;
    RadioButton existingTeam, newTeam;
    String league_name;
    String league_id;
    String team_name;

    /**
     * Replaced with a new list on every fetchTeams call.
     */
    List<Team> teams = new ArrayList<>();
    Realm realm;
    ListTeamAdapter listTeamAdapter;
    private Toolbar toolbar;

    @BindView(R.id.btn_create_team)
    Button createTeam;
    @BindView(R.id.text_team_name)
    EditText teamName;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.list_text)
    TextView listText;
    @BindView(R.id.linear_team_layout)
    LinearLayout linearTeamLayout;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_team);
        ButterKnife.bind(this);

        listView = findViewById(R.id.team_list_view);

        newTeam = findViewById(R.id.new_team);

        // Held for the whole life of the activity and used by fetchTeams, storeTeam and
        // launchAgeGroup; onDestroy closes it.
        realm = Realm.getDefaultInstance();
        league_name = getIntent().getStringExtra("league_name");
        league_id = getIntent().getStringExtra("league_id");


        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Select Team");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The mode is chosen by the checked button's position in the group, not by its id. Index 0
        // shows the name input and create button, and index 1 shows the list and reloads it every
        // time it is selected.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                View radioButton = radioGroup.findViewById(checkedId);
                int index = radioGroup.indexOfChild(radioButton);

                switch (index) {
                    case 0: // show teamName input
                        createTeam.setVisibility(View.VISIBLE);
                        linearTeamLayout.setVisibility(View.GONE);
                        teamName.setVisibility(View.VISIBLE);
                        break;
                    case 1: // show team list view
                        linearTeamLayout.setVisibility(View.VISIBLE);
                        createTeam.setVisibility(View.GONE);
                        teamName.setVisibility(View.GONE);
                        fetchTeams();
                        break;
                }
            }
        });

        // Checking the button fires the listener above, so the starting layout is set through the
        // same switch.
        newTeam.setChecked(true);
    }

    public void fetchTeams() {
        // A fresh list keeps repeated fetches from adding the same teams twice.
        teams = new ArrayList<>();

        String user_id = SharedPrefUtils.getFromPrefs(getApplicationContext(), "user_id", "");

        // Only teams whose user_id matches the id stored in shared preferences are listed.
        RealmResults<Team> result_teams = realm.where(Team.class).equalTo("user_id", user_id).findAll();

        for(int i = 0; i < result_teams.size(); i++) {
            teams.add(result_teams.get(i));
        }

        // With no teams, the list and its heading are hidden and the noData message is shown
        // instead.
        if(result_teams.size() == 0) {
            listView.setVisibility(View.GONE);
            listText.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        } else {
            listText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        }

        Log.i("result teams", result_teams.toString());
        Log.i("teams", teams.toString());

        // A new adapter is built on each fetch and replaces the old one. It gets the same league
        // id and name that launchAgeGroup forwards.
        listTeamAdapter = new ListTeamAdapter(SelectTeamActivity.this, teams, league_id, league_name, SelectTeamActivity.this);
        listView.setAdapter(listTeamAdapter);
    }

    @OnClick(R.id.btn_create_team)
    public void createTeam() {
        team_name = teamName.getText().toString();

        // An invalid name only shows an error toast, and nothing is stored.
        if (!CommonUtils.isValidText(team_name)) {
            Toasty.error(getApplicationContext(), "Please input team name", Toast.LENGTH_SHORT).show();
        } else {
            storeTeam(team_name);
        }
    }

    public void storeTeam(String team_name) {
        String user_id = SharedPrefUtils.getFromPrefs(getApplicationContext(), "user_id", "");
        String apiToken = SharedPrefUtils.getFromPrefs(getApplicationContext(), "api_token", "");

        Team team = new Team();

        // The id joins the user id and a timestamp with a hyphen. For example, user "42" and
        // timestamp "123" give "42-123". The same id is used as the team id and as both the id and
        // model id of its PendingRequest.
        String team_id = user_id + "-" + CommonUtils.getTimeStamp();

        team.setId(team_id);
        team.setUser_id(user_id);
        team.setName(team_name);

        PendingRequest request = new PendingRequest();

        request.setId(team_id);
        request.setModelId(team_id);
        request.setModelName("Team");
        request.setApiToken(apiToken);

        // Both objects go into one transaction, so they are committed together.
        realm.beginTransaction();
        realm.copyToRealm(team);
        realm.copyToRealm(request);
        realm.commitTransaction();

        launchAgeGroup(team_id, team_name, league_id, league_name);

    }

    public void launchAgeGroup(String team_id, String team_name, String league_id, String league_name) {

        // Counts the LeagueTeam rows that already pair this team with this league. Zero means the
        // team is not registered yet. The activity then starts SelectAgeGroupActivity and
        // finishes, so going back skips this screen. Otherwise an error toast is shown and the
        // user stays here.
        long result = realm.where(LeagueTeam.class).equalTo("teamId", team_id).equalTo("leagueId", league_id).count();

        if (result == 0) {
            Intent intent = new Intent(this, SelectAgeGroupActivity.class);
            intent.putExtra("team_id", team_id);
            intent.putExtra("team_name", team_name);
            intent.putExtra("league_id", league_id);
            intent.putExtra("league_name", league_name);
            startActivity(intent);
            finish();
        } else {
            Toasty.error(getApplicationContext(), "This team is already registered for this league", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every item, so all menu events count as handled here.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Closes the Realm instance before the activity is torn down.
        realm.close();
        super.onDestroy();
    }
}
