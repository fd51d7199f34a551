/*
 * Shows one team within one league and lets the organiser rename it, delete it, and add or remove
 * the league's age groups for it. Team and league ids arrive as intent extras. The manager's
 * contact details are loaded from the server, while the age-group rows, rename and delete work
 * against the local Realm. Every local change is stored together with a PendingRequest record, and
 * then OnlineSync.processPendingQueue is called. Removing an age group or deleting the team is
 * refused while the local database still holds fixtures that would be left behind.
 */
package com.bradevik.babyleagues;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevik.babyleagues.adapter.LeagueTeamAdapter;
import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.app.OnlineSync;
import com.bradevik.babyleagues.models.AgeGroup;
import com.bradevik.babyleagues.models.BLAPIError;
import com.bradevik.babyleagues.models.Fixture;
import com.bradevik.babyleagues.models.League;
import com.bradevik.babyleagues.models.LeagueTeam;
import com.bradevik.babyleagues.models.PendingRequest;
import com.bradevik.babyleagues.models.User;
import com.bradevik.babyleagues.utils.CommonUtils;
import com.bradevik.babyleagues.utils.ErrorUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;

import es.dmoral.toasty.Toasty;

import io.realm.Realm;
import io.realm.RealmList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LOTeamActivity extends AppCompatActivity
{

    @BindView(R.id.team_name) TextView teamName;
    @BindView(R.id.email_id) TextView emailId;
    @BindView(R.id.mobile_number) TextView mobileNumber;
    @BindView(R.id.team_manager) TextView teamManager;
    @BindView(R.id.edit_btn) Button editBtn;
    @BindView(R.id.delete_btn) Button deleteBtn;
    /**
     * Container for one inflated row per league age group; fetchData appends to it, so callers
     * clear it first.
     */
    @BindView(R.id.age_group_scroll) LinearLayout scrollLayout;

    /**
     * Opened once in onCreate; every query and write transaction in this class goes through this
     * instance on the UI thread.
     */
    private Realm realm;
    private RealmList<LeagueTeam> teams;
    private Toolbar toolbar;
    private LeagueTeamAdapter teamAdapter;
    ApiInterface apiService;
    ProgressDialog progressDialog;
    /**
     * team_id and league_id together select the single LeagueTeam row that every action here reads
     * or changes.
     */
    String team_id;
    String league_id;
    String team_name;
    private League league;

    private Dialog dialog;
    private LayoutInflater inflater;

    /**
     * Shared builder field, reassigned each time a confirmation dialog is built.
     */
    AlertDialog.Builder alertDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loteam);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated content.
        ButterKnife.bind(this);

        Intent intent =  getIntent();
        team_id = intent.getStringExtra("team_id");
        team_name=intent.getStringExtra("team_name");
        league_id=intent.getStringExtra("league_id");

        apiService = ApiClient.getClient().create(ApiInterface.class);
        progressDialog = new ProgressDialog(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Team Details - ");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        realm = Realm.getDefaultInstance();

        // Concatenating with an empty string turns a missing extra into the text "null" rather
        // than throwing.
        teamName.setText(""+team_name);
        // The underline marks these two views as tappable; their clicks open the dialer and an
        // email chooser.
        emailId.setPaintFlags(emailId.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mobileNumber.setPaintFlags(mobileNumber.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // The manager request completes asynchronously, while fetchData reads local data at once,
        // so the age-group rows can appear before the manager details.
        fetchTeamManagerDetails();

        fetchData();

    }


    /**
     * Hides the manager, phone and email views and shows a blocking progress dialog. It then asks
     * the server for the user who manages team_id, authenticated with the stored api_token. Only a
     * successful response fills and reveals the three views.
     */
    public void fetchTeamManagerDetails()
    {
        teamManager.setVisibility(View.GONE);
        mobileNumber.setVisibility(View.GONE);
        emailId.setVisibility(View.GONE);

        String ApiToken = SharedPrefUtils.getFromPrefs(getApplicationContext(), "api_token", "");

        progressDialog.setMessage("Loading team manager info...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        Log.i("league_id",league_id);
        Call<User> call = apiService.getTeamManagerDetails(team_id,ApiToken);
        call.enqueue(new Callback<User>()
        {
            @Override
            public void onResponse(Call<User> call, Response<User> response)
            {
                // On a non-2xx response the body is not used; the error payload is parsed instead.
                if(response.isSuccessful())
                {


                    User user = response.body();

                    teamManager.setText(user.getName());
                    teamManager.setVisibility(View.VISIBLE);

                    mobileNumber.setText(user.getMobile());
                    mobileNumber.setVisibility(View.VISIBLE);

                    emailId.setText(user.getEmail());
                    emailId.setVisibility(View.VISIBLE);
                }
                else
                {
                    BLAPIError apiError = ErrorUtils.parseError(response);

                    Toast.makeText(getApplicationContext(),apiError.getMessage(),Toast.LENGTH_SHORT).show();
                }

                // Reached on both the success and the error branch, so the progress dialog closes
                // once any response arrives.
                progressDialog.dismiss();


            }

            @Override
            public void onFailure(Call<User> call, Throwable t)
            {
               progressDialog.dismiss();
               CommonUtils.noServer(getApplicationContext());
            }
        });
    }


    /**
     * Builds one row for each age group of the league, in the league's order. Each row gets Add or
     * Remove depending on the team's own list of age-group ids. For example, if the league has
     * groups 1, 2 and 3 and the team holds [1, 3], then only group 2's row switches to the Add
     * button.
     */
    private void fetchData()
    {

        League league = realm.where(League.class).equalTo("id",league_id).findFirst();

        LeagueTeam leagueTeam =  realm.where(LeagueTeam.class)
                .equalTo("leagueId",league_id)
                .equalTo("teamId",team_id)
                .findFirst();

        RealmList<Integer> team_age_groups = leagueTeam.getAgeGroupsIds();

        for(int i = 0;i<league.getAgeGroups().size();i++)
        {

            final AgeGroup ageGroup  = league.getAgeGroups().get(i);

            View view = inflater.inflate(R.layout.lo_team_age_groups,null);

            TextView addGroup=(TextView)view.findViewById(R.id.lo_team_age_groups);

            final Button removeBtn=(Button) view.findViewById(R.id.remove_age_group_btn);

            final Button addBtn = (Button) view.findViewById(R.id.add_age_group_btn);


            // Only the "not held" case is set explicitly; a held group keeps whatever visibility
            // the row layout declares for the two buttons.
            if(!team_age_groups.contains(ageGroup.getAgeGroupId()))
            {
                addBtn.setVisibility(View.VISIBLE);
                removeBtn.setVisibility(View.GONE);
            }

            String age_groups = ageGroup.getGroupName();


            addGroup.setText(" "+age_groups);


            scrollLayout.addView(view);

            // Each listener captures its own final ageGroup, so the confirmation acts on the row
            // that was tapped and not on the last one in the loop.
            removeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    alertDialog = new AlertDialog.Builder(LOTeamActivity.this);
                    alertDialog.setTitle("Remove Age Group");
                    alertDialog.setMessage("Are you sure to remove this Age Group?");

                    alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener()
                    {

                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {

                        }
                    });
                    alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {

                            // Runs only on "Yes"; "No" has an empty handler and the dialog simply
                            // closes.
                            removeAgeGroup(ageGroup);
                        }
                    });
                    AlertDialog alert = alertDialog.create();
                    alert.show();

                }
            });

            addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    alertDialog = new AlertDialog.Builder(LOTeamActivity.this);
                    alertDialog.setTitle("Add Age Group");
                    alertDialog.setMessage("Are you sure to Add this Age Group?");

                    alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener()
                    {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            addAgeGroup(ageGroup);
                        }
                    });
                    AlertDialog alert = alertDialog.create();
                    alert.show();


                }
            });

        }
    }

    /**
     * Counts local fixtures where this team is either side and the age group matches. The
     * begin/endGroup brackets keep the OR limited to the two team columns. Example: for team 7
     * with one fixture as team1 in group 3 and one as team2 in group 5, removing group 3 gives
     * count 1 and is blocked, while removing group 4 gives 0 and proceeds.
     */
    public void removeAgeGroup(AgeGroup ageGroup)
    {
        // fixtures of this team (either side) within this age group
        long count =  realm.where(Fixture.class).beginGroup().equalTo("team1Id",team_id).or().equalTo("team2Id",team_id).endGroup()
                .equalTo("ageGroupId", ageGroup.getAgeGroupId()).count();

        // Any remaining fixture blocks the change, and nothing is written to Realm.
        if( count > 0)
        {
            Toasty.error(this,"There are "+ count +" fixtures for this age group , please remove them before deleting the team",Toast.LENGTH_SHORT).show();

        }
        else {

            String apiToken = SharedPrefUtils.getFromPrefs(getApplicationContext(), "api_token", "");

            final LeagueTeam leagueTeam =  realm.where(LeagueTeam.class)
                    .equalTo("leagueId",league_id)
                    .equalTo("teamId",team_id)
                    .findFirst();

            // The age-group list is managed by Realm, so it may only be changed inside a write
            // transaction.
            realm.beginTransaction();
            for(int i = 0; i< leagueTeam.getAgeGroupsIds().size(); i++)
            {
                leagueTeam.getAgeGroupsIds().remove(ageGroup.getAgeGroupId());
            }
            realm.commitTransaction();

            // The request uses the LeagueTeam id as both its own id and its model id. Add, remove
            // and rename all build it the same way with model name "LeagueTeam", so a change made
            // while an earlier one is still queued replaces that row; the row sends the team as it
            // is when the queue runs.
            PendingRequest request = new PendingRequest();
            request.setId(leagueTeam.getId());
            request.setModelId(leagueTeam.getId());
            request.setModelName("LeagueTeam");
            request.setApiToken(apiToken);

            realm.beginTransaction();
            realm.copyToRealmOrUpdate(request);

            realm.commitTransaction();

            // Called only after the request has been committed.
            OnlineSync.processPendingQueue();

            // Clearing first matters because fetchData appends rows; without it every age group
            // would be listed twice.
            scrollLayout.removeAllViews();

            fetchData();

            Toasty.info(getApplicationContext(),ageGroup.getGroupName()+" Removed",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike removal, adding an age group needs no fixture check; it appends the id, queues the
     * same kind of "LeagueTeam" request and redraws the rows.
     */
    public void addAgeGroup(AgeGroup ageGroup)
    {

        String apiToken = SharedPrefUtils.getFromPrefs(getApplicationContext(), "api_token", "");

        final LeagueTeam leagueTeam =  realm.where(LeagueTeam.class)
                .equalTo("leagueId",league_id)
                .equalTo("teamId",team_id)
                .findFirst();


        realm.beginTransaction();
        leagueTeam.getAgeGroupsIds().add(ageGroup.getAgeGroupId());
        realm.commitTransaction();

        PendingRequest request = new PendingRequest();
        request.setId(leagueTeam.getId());
        request.setModelId(leagueTeam.getId());
        request.setModelName("LeagueTeam");
        request.setApiToken(apiToken);

        realm.beginTransaction();
        realm.copyToRealmOrUpdate(request);

        realm.commitTransaction();

        OnlineSync.processPendingQueue();

        scrollLayout.removeAllViews();

        fetchData();
        Toasty.success(getApplicationContext(),ageGroup.getGroupName()+" Added",Toast.LENGTH_SHORT).show();

    }

    /**
     * Opens a full-width dialog that is pre-filled with the team name. Saving a non-blank name
     * renames the LeagueTeam locally and queues a sync request.
     */
    @OnClick(R.id.edit_btn)
    public void editBtn()
    {
        dialog = new Dialog(this,R.style.Dialog);
        dialog.setContentView(R.layout.change_team_name_form);

        TextView textView = (TextView) dialog.findViewById(R.id.change_team_text);

        textView.setText("Change Team Name");

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();
        // The MATCH_PARENT width copied into lp is applied to the window after show().
        dialog.getWindow().setAttributes(lp);

        final EditText teamNameEdit = (EditText) dialog.findViewById(R.id.team_name_edit);
        Button changeBtn = (Button) dialog.findViewById(R.id.change_btn);


        Log.i("teamName",""+team_name);
        teamNameEdit.setText(""+team_name);

        changeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                String team_name = teamNameEdit.getText().toString().trim();

                // Trimming first means a name made only of spaces counts as empty and is rejected.
                if(team_name.length()!=0)
                {
                    String apiToken = SharedPrefUtils.getFromPrefs(getApplicationContext(), "api_token", "");

                    final LeagueTeam leagueTeam =  realm.where(LeagueTeam.class)
                            .equalTo("leagueId",league_id)
                            .equalTo("teamId", team_id)
                            .findFirst();

                    PendingRequest request = new PendingRequest();
                    request.setId(leagueTeam.getId());
                    request.setModelId(leagueTeam.getId());
                    request.setModelName("LeagueTeam");
                    request.setApiToken(apiToken);

                    // The queued request and the rename are committed in one transaction, so
                    // either both are stored or neither is.
                    realm.beginTransaction();

                        realm.copyToRealmOrUpdate(request);
                        leagueTeam.setTeamName(team_name);

                    realm.commitTransaction();

                    OnlineSync.processPendingQueue();

                    Toasty.info(getApplicationContext(),"Team Name Updated",Toast.LENGTH_SHORT).show();
                    // The field keeps the new name too, so the next rename dialog starts from it.
                    LOTeamActivity.this.team_name = team_name;
                    teamName.setText(""+team_name);

                    dialog.dismiss();

                }
                else {

                    Toasty.error(getApplicationContext(),"Please enter Team Name",Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * The LeagueTeam is looked up before the dialog is shown and captured for the "Yes" handler;
     * "No" does nothing.
     */
    @OnClick(R.id.delete_btn)
    public void deleteTeam()
    {
        final LeagueTeam leagueTeam =  realm.where(LeagueTeam.class)
                .equalTo("leagueId",league_id)
                .equalTo("teamId",team_id)
                .findFirst();


        alertDialog = new AlertDialog.Builder(LOTeamActivity.this);
        alertDialog.setTitle("Delete Team");
        alertDialog.setMessage("Are you sure to delete this Team?");

        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {

            }
        });
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {

                deleteTeamFromRealm(leagueTeam);
                Log.i("LeagueTeam",leagueTeam.toString());
            }
        });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * Unlike removeAgeGroup, this count matches the team id as either side with no age-group or
     * league filter, so any local fixture of that team blocks deletion.
     */
    public void deleteTeamFromRealm(LeagueTeam leagueTeam)
    {
        final String team_id = leagueTeam.getTeamId();

        long count =  realm.where(Fixture.class).equalTo("team1Id",team_id).or().equalTo("team2Id",team_id).count();

        if(count > 0)
        {
            Toasty.error(this,"There are "+ count +" fixtures for this team , please remove them before deleting the team",Toast.LENGTH_SHORT).show();

        }
        else {

            String apiToken = SharedPrefUtils.getFromPrefs(getApplicationContext(), "api_token", "");

            PendingRequest request = new PendingRequest();
            // The prefixed id keeps the delete request apart from the update requests, which use
            // the bare LeagueTeam id.
            request.setId("league-team-delete-" + leagueTeam.getId());
            // The id is read here, before deletion, because Realm throws when a deleted managed
            // object is accessed.
            request.setModelId(leagueTeam.getId());
            request.setModelName("LeagueTeamDelete");
            request.setApiToken(apiToken);

            realm.beginTransaction();
            realm.copyToRealm(request);
            // The request is stored and the row is deleted in the same transaction, so the delete
            // is never left unqueued.
            leagueTeam.deleteFromRealm();
            realm.commitTransaction();

            OnlineSync.processPendingQueue();

            // The activity starts the dashboard and finishes, because the team it shows no longer
            // exists.
            Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
            startActivity(intent);
            finish();

            Toasty.info(this, "Team Deleted", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.mobile_number)
    public void phonedial() {
        String number = mobileNumber.getText().toString();
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);
    }

    @OnClick(R.id.email_id)
    public void emailId() {
        String email = emailId.getText().toString();
        // setType below clears the mailto URI, so the address reaches the mail app as a
        // one-element EXTRA_EMAIL array; the user picks the mail app from a chooser.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setData(Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.setType("text/plain");

        startActivity(Intent.createChooser(intent, "Send Email"));
    }

    /**
     * Toolbar "up" acts like the back button. True is returned for every item, so no menu
     * selection reaches other handlers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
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
        realm.close();
    }
}
