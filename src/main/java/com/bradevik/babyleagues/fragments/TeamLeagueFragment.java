/*
 * Shows one league's teams from Realm in a list, and lets the user approve a team or invite a new
 * one by email or mobile through the API. onCreate opens a Realm instance. getTeams reads from it,
 * approveTeam and onActivityResult write to it inside transactions, and onDestroy closes it. The
 * adapter holds the league's live team list, and refreshUI notifies it after each change. An
 * approval that cannot reach the server is stored as a pending request and handed to the online
 * sync queue.
 */
package com.bradevik.babyleagues.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevik.babyleagues.LOTeamActivity;
import com.bradevik.babyleagues.LOViewPlayerActivity;
import com.bradevik.babyleagues.LeagueActivity;
import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.adapter.LeagueTeamAdapter;
import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.app.Events;
import com.bradevik.babyleagues.app.GlobalBus;
import com.bradevik.babyleagues.app.OnlineSync;
import com.bradevik.babyleagues.models.AgeGroup;
import com.bradevik.babyleagues.models.BLAPIError;
import com.bradevik.babyleagues.models.BLGeneralResponse;
import com.bradevik.babyleagues.models.League;
import com.bradevik.babyleagues.models.LeagueTeam;
import com.bradevik.babyleagues.models.PendingRequest;
import com.bradevik.babyleagues.utils.CommonUtils;
import com.bradevik.babyleagues.utils.ErrorUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;

import es.dmoral.toasty.Toasty;

import io.realm.Realm;
import io.realm.RealmList;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamLeagueFragment extends Fragment {

    private ListView listView;
    private League league;
    private String leagueId;
    /**
     * The league's own RealmList, the same list the adapter was given, so changes written through
     * Realm show once the adapter is notified.
     */
    private RealmList<LeagueTeam> teams;
    private LeagueTeamAdapter teamAdapter;
    /**
     * Opened in onCreate and closed in onDestroy; every write in this class runs between
     * beginTransaction and commitTransaction on this instance.
     */
    private Realm realm;
    ApiInterface apiService;
    ProgressDialog progressDialog;
    private Dialog dialog;
    AlertDialog.Builder alertDialog;

    Boolean flag = false;

    /**
     * Bound by TeamLeagueFragment_ViewBinding, which also routes this button's clicks to
     * inviteTeam().
     */
    @BindView(R.id.invite_team_btn)
    Button inviteTeam;

    /**
     * Visible only while the team list is empty; see showNoData.
     */
    @BindView(R.id.nodata) LinearLayout noData;

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so bus events reach getMessage only while
        // the fragment is started.
        GlobalBus.getBus().register(this);
    }

    @Override
    public void onCreate (Bundle savedInstanceState){
        // Realm must be ready before onCreateView, because getTeams queries it there.
        realm = Realm.getDefaultInstance();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_team_leagues, container, false);
        listView = (ListView) rootView.findViewById(R.id.league_teams);
        // Binding must happen before getTeams, since showNoData uses the bound noData panel.
        ButterKnife.bind(this, rootView);

        progressDialog = new ProgressDialog(getActivity().getApplicationContext());

        // The host activity must be a LeagueActivity, or this cast throws ClassCastException.
        LeagueActivity leagueActivity = (LeagueActivity) getActivity();
        leagueId = leagueActivity.getLeagueId();

        apiService = ApiClient.getClient().create(ApiInterface.class);

        // Runs after leagueId and apiService are set above, because getTeams needs leagueId.
        getTeams();

        return rootView;
    }

    public void getTeams(){

        // Precondition: a League with this id must exist in Realm, as the next lines use the
        // result without checking it.
        league = realm.where(League.class).equalTo("id", leagueId).findFirst();
        teams = league.getTeams();
        RealmList<AgeGroup> ageGroups = league.getAgeGroups();
        // For example, a league with 0 teams shows the empty panel, and 3 teams hide it.
        showNoData(teams.size());
        teamAdapter = new LeagueTeamAdapter(getActivity(), teams, ageGroups, this);
        listView.setAdapter(teamAdapter);
    }

    /**
     * Sends approval status 1 for this team; the token comes from shared preferences and defaults
     * to an empty string.
     */
    public void approveTeam(LeagueTeam team){
        final String ApiToken = SharedPrefUtils.getFromPrefs(getActivity().getApplicationContext(), "api_token", "");
        Call<BLGeneralResponse> call = apiService.approveTeam(league.getId(), team.getTeamId(), 1, ApiToken);
        // The status is written to Realm before the call runs, so the list shows the team as
        // approved at once; an error reply restores the earlier status.
        final Integer previousStatus = team.getStatus();
        realm.beginTransaction();
        team.setStatus(1);
        realm.commitTransaction();
        call.enqueue(new Callback<BLGeneralResponse>() {
            @Override
            public void onResponse(Call<BLGeneralResponse> call, Response<BLGeneralResponse> response) {
                if (response.isSuccessful()){
                    Toasty.info(getActivity().getApplicationContext(), "Team is approved", Toast.LENGTH_SHORT).show();
                }
                else {
                    BLAPIError apiError = ErrorUtils.parseError(response);
                    Toasty.error(getActivity().getApplicationContext(), apiError.getMessage(), Toast.LENGTH_SHORT).show();
                    realm.beginTransaction();
                    team.setStatus(previousStatus);
                    realm.commitTransaction();
                }
                // Runs on both success and error replies.
                refreshUI();
            }

            @Override
            public void onFailure(Call<BLGeneralResponse> call, Throwable t) {
                // On a network failure the status stays at 1, because the approval is queued
                // rather than rolled back.
                Toasty.warning(getActivity().getApplicationContext(), "Store Offline", Toast.LENGTH_SHORT).show();
                // Queue the approval so it is sent once the device is back online
                Long tsLong = System.currentTimeMillis()/1000;
                // Seconds since the epoch, as text; team id "7" at second 1500 gives request id
                // "71500", so a retry in a later second gets a distinct id.
                String ts = tsLong.toString();
                PendingRequest request = new PendingRequest();
                request.setId(team.getId() + ts);
                request.setModelId(team.getId());
                // Labels the queued request as a team approval for the pending-request model.
                request.setModelName("LeagueTeamApprove");
                request.setApiToken(ApiToken);
                realm.beginTransaction();
                realm.copyToRealm(request);
                realm.commitTransaction();
                refreshUI();
                // Called right after the request is stored, so the queue already contains it.
                OnlineSync.processPendingQueue();
            }
        });
    }

    public void refreshUI(){
        // The list is read again from the same league object and the adapter redraws from it.
        teams = league.getTeams();
        teamAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void getMessage(final Events.LeagueToFragment leagueToFragment) {
        Log.i("in team frag", "asddas");
    }

    @OnClick(R.id.invite_team_btn)
    public void inviteTeam(){

        dialog = new Dialog(getActivity(), R.style.Dialog);
        dialog.setContentView(R.layout.invite_team_form);

        TextView heading = (TextView) dialog.findViewById(R.id.invite_team_text);
        heading.setText("Invite Team");

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // The dialog spans the full window width.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();
        dialog.getWindow().setAttributes(lp);
        final EditText emailedit = (EditText) dialog.findViewById(R.id.email);
        final EditText mobile = (EditText) dialog.findViewById(R.id.mobile_number);

        final CircularProgressButton submitBtn = (CircularProgressButton) dialog.findViewById(R.id.save_btn);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // At least one of email or mobile must be non-empty.
                if(!emailedit.getText().toString().equals("") || !mobile.getText().toString().equals("")) {

                    // A mobile entry, when given, must be exactly 10 characters: "12345" is
                    // rejected, while an empty mobile with an email filled in passes.
                    if (mobile.getText().toString().length() > 0 && mobile.getText().toString().length() != 10) {
                        Toasty.error(getActivity(), "Mobile No. should be 10 digits long!!", Toast.LENGTH_SHORT).show();
                    }
                    else{
                        inviteTeamCall(emailedit.getText().toString(), mobile.getText().toString(), dialog);
                        // The spinner starts once the call is queued, and inviteTeamCall reverts
                        // it on any reply other than success.
                        submitBtn.startAnimation();
                    }
                }else{
                    Toasty.error(getActivity(), "Email or Mobile No. is required", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Opens the player list for a team, using request code 2. onActivityResult matches on result
     * code 2, not on this request code.
     */
    public void launchViewPlayers(LeagueTeam leagueTeam){

        Intent intent = new Intent(getActivity(), LOViewPlayerActivity.class);
        intent.putExtra("team_id", leagueTeam.getTeamId());
        intent.putExtra("league_id", leagueTeam.getLeagueId());
        intent.putExtra("team_name", leagueTeam.getTeamName());

        startActivityForResult(intent, 2);

    }

    /**
     * Opens team details without expecting a result.
     */
    public void launchTeamDetails(LeagueTeam leagueTeam){

        Intent intent = new Intent(getActivity(), LOTeamActivity.class);
        intent.putExtra("team_id", leagueTeam.getTeamId());
        intent.putExtra("league_id", leagueTeam.getLeagueId());
        intent.putExtra("team_name", leagueTeam.getTeamName());

        startActivity(intent);

    }

    public void inviteTeamCall(final String email, final String mobile, final Dialog dialog){

        final String ApiToken = SharedPrefUtils.getFromPrefs(getActivity().getApplicationContext(), "api_token", "");
        // Uses leagueId from the activity rather than the Realm league object.
        Call<BLGeneralResponse> call = apiService.inviteTeam(leagueId, email, mobile, ApiToken);
        call.enqueue(new Callback<BLGeneralResponse>() {
            @Override
            public void onResponse(Call<BLGeneralResponse> call, Response<BLGeneralResponse> response) {
                if (response.isSuccessful()){
                    Toasty.success(getActivity().getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // The dialog is only dismissed on success, so after an error the entered email
                    // and mobile are still there to correct.
                    dialog.dismiss();
                }
                else {
                    BLAPIError apiError = ErrorUtils.parseError(response);
                    Toasty.error(getActivity().getApplicationContext(), apiError.getMessage(), Toast.LENGTH_SHORT).show();
                    ((CircularProgressButton) dialog.findViewById(R.id.save_btn)).revertAnimation();
                }
            }

            @Override
            public void onFailure(Call<BLGeneralResponse> call, Throwable t) {
                // The dialog stays open after a failure, so the user can retry with the same
                // input.
                CommonUtils.noInternet(getActivity().getApplicationContext());
                ((CircularProgressButton) dialog.findViewById(R.id.save_btn)).revertAnimation();
            }
        });
    }

    /**
     * Unboxes total, so a null Integer would throw here.
     */
    private void showNoData(Integer total) {
        if (total == 0) {
            noData.setVisibility(View.VISIBLE);
        }
        else {
            noData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 2){
            // The returned intent must carry "id" and a numeric "pending_players" string; parseInt
            // throws NumberFormatException on anything else.
            String id = data.getStringExtra("id");
            Integer pending_players = Integer.parseInt(data.getStringExtra("pending_players"));
            // Every team whose id matches is updated in its own transaction; the loop does not
            // stop after the first match.
            for (int i = 0; i < teams.size(); i++){
                if(teams.get(i).getId().equals(id)){
                    realm.beginTransaction();
                    teams.get(i).setPendingPlayers(pending_players);
                    realm.commitTransaction();
                }
            }
            // Runs once after the loop, even when no team matched.
            refreshUI();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        GlobalBus.getBus().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closed last, after super.onDestroy, and pairs with getDefaultInstance in onCreate.
        realm.close();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only passes the result on to the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
