/*
 * Builds a new stage for one league age group. It lists that league's teams in the age group as
 * checkboxes and collects the user's picks. When the create button is pressed, it generates a
 * round-robin fixture list for the chosen teams. The stage, its fixtures and one PendingRequest
 * per new record are written to Realm in one transaction, the age group's stage and fixture
 * counters go up, and OnlineSync is asked to push the queue before the activity finishes with
 * RESULT_OK. The requests field is shared: createStage adds the stage's request and
 * createNewFixture adds one per fixture, so fixtures must be built before the requests are saved.
 */
package com.bradevik.babyleagues;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.app.OnlineSync;
import com.bradevik.babyleagues.models.AgeGroup;
import com.bradevik.babyleagues.models.Fixture;
import com.bradevik.babyleagues.models.League;
import com.bradevik.babyleagues.models.LeagueTeam;
import com.bradevik.babyleagues.models.PendingRequest;
import com.bradevik.babyleagues.models.Stage;
import com.bradevik.babyleagues.utils.CommonUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;

import es.dmoral.toasty.Toasty;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

public class CreateStageActivity extends AppCompatActivity {
    Realm realm;
    private Toolbar toolbar;
    ApiInterface apiService;
    private League league;
    private Integer groupId;
    @BindView(R.id.stage_name) EditText stageName;
    @BindView(R.id.create_stage_teams) LinearLayout teamContainer;
    @BindView(R.id.league_type) Spinner stageType;
    @BindView(R.id.no_of_legs) Spinner noOfLegs;
    @BindView(R.id.no_of_legs_text) TextView noOfLegsText;

    /**
     * Holds every PendingRequest made for this stage; createStage and createNewFixture fill it,
     * and a single copyToRealm call saves it.
     */
    RealmList<PendingRequest> requests = new RealmList<>();
    /**
     * Ids of the currently checked teams, in click order; this order sets the starting positions
     * used by createAutoFixture.
     */
    ArrayList<String> team_ids = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_stage);
        realm = Realm.getDefaultInstance();
        ButterKnife.bind(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Create Stage");
        setSupportActionBar(toolbar);
        apiService = ApiClient.getClient().create(ApiInterface.class);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        String leagueId =  intent.getStringExtra("league_id");
        // Defaults to 0 when the extra is absent; it both filters the teams shown and is stamped
        // on the stage and its fixtures.
        groupId = intent.getIntExtra("age_group_id",0);
        // addTeams and createStage read from this League, so league_id must match a stored record.
        league = realm.where(League.class).equalTo("id", leagueId).findFirst();

        addTeams();
    }

    public void addTeams(){
        final RealmList<LeagueTeam> teams = league.getTeams();
        for(int i = 0; i< teams.size();i++){
            final LeagueTeam team = teams.get(i);

            // Only teams registered in the chosen age group get a checkbox, but createNewFixture
            // still searches all league teams for names.
            if(team.getAgeGroupsIds().contains(groupId)){

                CheckBox cb = new CheckBox(getApplicationContext());
                cb.setText(team.getTeamName());
                cb.setTextColor(getResources().getColor(R.color.colorPrimary));
                // The listener toggles by team id rather than reading the checkbox state, so each
                // click flips that team's membership in team_ids.
                cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectTeam(team.getTeamId());
                    }
                });
                teamContainer.addView(cb);
            }
        }
    }

    /**
     * A second call with the same id removes it, so clicking never puts a team in the list twice.
     */
    public void selectTeam(String team_id){
            if(team_ids.contains(team_id)){
                team_ids.remove(team_id);
            }
            else {
                team_ids.add(team_id);
            }
        Log.i("teams",team_ids.toString());
    }

    /**
     * Runs whenever the type spinner changes; the legs spinner and its label show only for League,
     * and INVISIBLE keeps their layout space.
     */
    @OnItemSelected(R.id.league_type)
    public void changeNoOfLegs(){

        if(stageType.getSelectedItem().toString().equals("League")){
            noOfLegs.setVisibility(View.VISIBLE);
            noOfLegsText.setVisibility(View.VISIBLE);
        }
        else{
            noOfLegs.setVisibility(View.INVISIBLE);
            noOfLegsText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Checks in order: a non-empty name, a positive leg count for League stages, then at least two
     * teams; the first failure shows an error toast and nothing is saved.
     */
    @OnClick(R.id.create_stage_btn)
    public void createStage(){
        if(!CommonUtils.isValidText(stageName.getText().toString())){
            Toasty.error(getApplicationContext(),"Please enter stage name", Toast.LENGTH_SHORT).show();
        }
        else{

            // An empty spinner entry counts as 0 legs, which the League check below rejects.
            Integer no_of_legs = (!noOfLegs.getSelectedItem().toString().equals("")) ? Integer.parseInt(noOfLegs.getSelectedItem().toString()):0;
            String type = (stageType.getSelectedItem().toString());

            if(type.equals("League") && no_of_legs <= 0){
                Toasty.error(getApplicationContext(),"Please enter no of legs", Toast.LENGTH_SHORT).show();
            }
            else if(team_ids.size() < 2){
                Toasty.error(getApplicationContext(),"Please select atleast 2 teams", Toast.LENGTH_SHORT).show();
            }
            else{

                // Non-League stages always play a single leg, whatever the hidden spinner holds.
                if(!type.equals("League")){
                    no_of_legs = 1;
                }

                // Stage type is stored as 1 for League and 2 for any other choice.
                Integer type_int = (type.equals("League")) ? 1 : 2;

                String ApiToken = SharedPrefUtils.getFromPrefs(getApplicationContext(), "api_token", "");
                String user_id = SharedPrefUtils.getFromPrefs(getApplicationContext(), "user_id", "");
                // The user id joined with a timestamp; it is reused as the PendingRequest id and
                // model id, which ties the request to this stage.
                String stage_id = user_id+"-"+ CommonUtils.getTimeStamp();

                Stage stage = new Stage();
                stage.setId(stage_id);
                stage.setLeagueId(league.getId());
                stage.setAgeGroupId(groupId);
                stage.setStageName(stageName.getText().toString());
                stage.setType(type_int);
                stage.setNoOfLegs(no_of_legs);

                PendingRequest request = new PendingRequest();
                request.setId(stage_id);
                request.setModelId(stage_id);
                request.setModelName("Stage");
                request.setApiToken(ApiToken);

                requests.add(request);

                // Must run before copyToRealm(requests), because createNewFixture appends each
                // fixture's request to requests.
                RealmList<Fixture> fixtures = createAutoFixture(stage, team_ids);
                stage.setFixtures(fixtures);
                // The stage with its fixtures, all queued requests and the AgeGroup counters are
                // committed together, so the counts match the stored fixtures.
                realm.beginTransaction();
                realm.copyToRealm(stage);
                realm.copyToRealm(requests);

                // Expects an AgeGroup row for this league and group; for example, a 4-team, 2-leg
                // stage adds 1 stage and 12 fixtures to its counters.
                AgeGroup ageGroup = realm.where(AgeGroup.class).equalTo("leagueId", league.getId()).equalTo("ageGroupId", groupId).findFirst();
                ageGroup.setNoStages(ageGroup.getNoStages() + 1);
                ageGroup.setNoFixtures(ageGroup.getNoFixtures() + fixtures.size());

                realm.commitTransaction();
                // Called after the commit so the queue processor can see the new requests.
                OnlineSync.processPendingQueue();

                Intent returnIntent = new Intent();
                // Tells the calling screen that a stage was created.
                returnIntent.putExtra("result",1);
                setResult(Activity.RESULT_OK,returnIntent);
                finish();
            }
        }
    }

    /**
     * Round-robin by the circle method. An odd count gets an "NA" bye slot. The first team stays
     * fixed, each later round moves the last team to index 1, and team j plays team n-1-j. With
     * [A,B,C,D]: round 1 gives A-D and B-C; round 2, [A,D,B,C], gives A-C and D-B; round 3,
     * [A,C,D,B], gives A-B and C-D. Pairings with "NA" are skipped, so 3 teams give 3 fixtures per
     * leg.
     */
    public RealmList<Fixture> createAutoFixture(Stage stage, ArrayList<String> teams){

        RealmList<Fixture> fixtures = new RealmList<>();
        // Running number added to fixture ids, so fixtures made within the same timestamp still
        // get distinct ids.
        Integer count = 1;

        if(teams.size() % 2 != 0){
            teams.add("NA");
        }

        // n teams, after padding, need n-1 rounds of n/2 pairs each.
        int total_teams = teams.size(),no_of_rounds = (teams.size() - 1);

        for(int leg = 0; leg< stage.getNoOfLegs(); leg++){
            ArrayList<String> round_teams = teams;
            for(int i=0; i< no_of_rounds; i++){

                if(i > 0){
                    String key = round_teams.get(round_teams.size() - 1);
                    round_teams.remove(round_teams.size() - 1);
                    round_teams.add(1,key);
                }

                for(int j=0; j< (total_teams/2); j++){

                    String team1_id,team2_id;

                    // Odd-numbered legs swap team1 and team2, so in a two-leg stage each pair
                    // meets once with each side listed first.
                    if(leg % 2 == 0){
                        team1_id = round_teams.get(j);
                        team2_id = round_teams.get(total_teams - 1 - j);
                    }
                    else{
                        team2_id = round_teams.get(j);
                        team1_id = round_teams.get(total_teams - 1 - j);
                    }
                    if(team1_id != "NA" && team2_id != "NA"){
                        Log.i("create_new",team1_id+" "+team2_id);
                        fixtures.add(createNewFixture(stage, team1_id, team2_id, count));
                        count++;
                    }
                }
            }
        }

        return fixtures;
    }

    /**
     * Builds one Fixture, looking up both team names among all league teams by id, and queues a
     * PendingRequest for it in requests; an id with no match leaves that name unset.
     */
    public Fixture createNewFixture(Stage stage, String team1_id, String team2_id, Integer count){

        String ApiToken = SharedPrefUtils.getFromPrefs(getApplicationContext(), "api_token", "");
        String user_id = SharedPrefUtils.getFromPrefs(getApplicationContext(), "user_id", "");

        Fixture fixture = new Fixture();
        // The id joins the user id, the timestamp and the fixture's running count.
        fixture.setId(user_id+"-"+CommonUtils.getTimeStamp()+"-"+count);
        fixture.setLeagueId(league.getId());
        fixture.setAgeGroupId(groupId);
        fixture.setStageId(stage.getId());

        fixture.setTeam1Id(team1_id);
        fixture.setTeam2Id(team2_id);

        for(int i=0; i< league.getTeams().size(); i++){
            if(league.getTeams().get(i).getTeamId().equals(team1_id)){
                fixture.setTeam1Name(league.getTeams().get(i).getTeamName());
            }
        }

        for(int i=0; i< league.getTeams().size(); i++){
            if(league.getTeams().get(i).getTeamId().equals(team2_id)){
                fixture.setTeam2Name(league.getTeams().get(i).getTeamName());
            }
        }

        PendingRequest request = new PendingRequest();
        request.setId(fixture.getId());
        request.setModelId(fixture.getId());
        request.setModelName("Fixture");
        request.setApiToken(ApiToken);

        requests.add(request);

        return fixture;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button; every item reports as handled.
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }
}
