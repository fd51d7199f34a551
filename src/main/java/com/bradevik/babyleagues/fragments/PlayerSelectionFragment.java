/*
 * Shows one row for each league age group the hosting TMLeagueTeamPlayerActivity's team belongs
 * to. Each row has the required and selected player counts and buttons that open the player view
 * or player selection screens. On the first visit for a league-team pair, league players and
 * players are downloaded, written to Realm asynchronously and flagged as synced before the rows
 * are built. Later visits build the rows straight from Realm, after an optional background sync.
 * Building the rows also records the earliest DOB cut-off, which addPlayers() needs. The Realm
 * opened in onCreate is closed in onDestroy.
 */
package com.bradevik.babyleagues.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.SelectPlayerActivity;
import com.bradevik.babyleagues.SelectPlayerAgeGroupActivity;
import com.bradevik.babyleagues.TMLeagueTeamPlayerActivity;
import com.bradevik.babyleagues.TMViewPlayerActivity;
import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.models.AgeGroup;
import com.bradevik.babyleagues.models.League;
import com.bradevik.babyleagues.models.LeaguePlayer;
import com.bradevik.babyleagues.models.LeagueTeam;
import com.bradevik.babyleagues.models.Player;
import com.bradevik.babyleagues.models.TMLeaguePlayerResponse;
import com.bradevik.babyleagues.utils.CommonUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;
import com.bradevik.babyleagues.utils.StorageUtils;

import es.dmoral.toasty.Toasty;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayerSelectionFragment extends Fragment {
    @BindView(R.id.group_layout) LinearLayout layout;
    private Realm realm;
    /**
     * These are copied from the hosting activity in onCreateView, and every query, preference key
     * and intent below uses them.
     */
    private String league_id,team_id,team_name;
    private League league;
    private LeagueTeam team;
    RealmResults<Player> players;
    ApiInterface apiService;
    LayoutInflater inflater_layout;
    Context mContext;
    /**
     * Holds the earliest DOB cut-off among the team's age groups, recomputed on each rebuild. It
     * is null before the first build or when no group has a cut-off, and in that case addPlayers()
     * only shows a message.
     */
    Date max_dob = null;
    /**
     * Set to true when this instance starts the initial download and never reset, so
     * loadLeagueDetailsAgeGroups skips the extra sync for the rest of this instance's life.
     */
    Boolean first_time = false;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the fragment first shows, onCreateView and then onResume both call this. Each run
        // clears and rebuilds the rows.
        loadLeagueDetails();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All queries in this class run on this instance, on the thread that calls onCreate.
        realm = Realm.getDefaultInstance();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_player_selection, container, false);
        ButterKnife.bind(this, rootView);
        mContext = getActivity();
        apiService = ApiClient.getClient().create(ApiInterface.class);
        inflater_layout = (LayoutInflater) getActivity().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // The fragment must be hosted by TMLeagueTeamPlayerActivity, otherwise this cast throws
        // ClassCastException.
        TMLeagueTeamPlayerActivity tmLeagueTeamPlayerActivity = (TMLeagueTeamPlayerActivity)getActivity();
        league_id = tmLeagueTeamPlayerActivity.getLeagueId();
        team_id = tmLeagueTeamPlayerActivity.getTeamId();
        team_name = tmLeagueTeamPlayerActivity.getTeam_name();
        loadLeagueDetails();
        return rootView;
    }

    public void loadLeagueDetails(){
        String ApiToken = SharedPrefUtils.getFromPrefs(getActivity().getApplicationContext(), "api_token", "");
        // The key is built per pair, e.g. league 5 and team 9 give "league-players-sync-5-9". It
        // reads "No" until saved, and only the exact value "No" starts a download.
        final String check = SharedPrefUtils.getFromPrefs(getActivity().getApplicationContext(),"league-players-sync-"+league_id+"-"+team_id,"No");
        Log.i("check string 1",check.toLowerCase());
        if(check.equals("No")) {
            first_time = true;
            Call<TMLeaguePlayerResponse> call = apiService.leaguePlayers(league_id,team_id,ApiToken);
            call.enqueue(new Callback<TMLeaguePlayerResponse>() {
                @Override
                public void onResponse(Call<TMLeaguePlayerResponse> call, final Response<TMLeaguePlayerResponse> response) {
                    if(response.isSuccessful()) {
                        // The transaction runs on a background thread with its own Realm, passed
                        // in as the parameter that shadows the field. The success callback runs
                        // after the commit.
                        realm.executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // copyToRealmOrUpdate replaces existing rows that share a primary
                                // key, so a repeated download updates rows instead of duplicating
                                // them.
                                realm.copyToRealmOrUpdate(response.body().getLeaguePlayers());
                                realm.copyToRealmOrUpdate(response.body().getPlayers());
                            }
                        }, new Realm.Transaction.OnSuccess() {
                            @Override
                            public void onSuccess() {
                                // Set once the async transaction has finished, so the rows are
                                // written when loadLeagueDetailsAgeGroups() reads them.
                                SharedPrefUtils.saveToPrefs(getActivity().getApplicationContext(),"league-players-sync-"+ league_id+"-"+team_id,"Yes");
                                loadLeagueDetailsAgeGroups();
                            }
                        });
                    } else {
                        // On an error status the flag stays "No", so the next call tries the
                        // download again, and no rows are built this time.
                        CommonUtils.noServer(getActivity().getApplicationContext());
                    }
                }
                @Override
                public void onFailure(Call<TMLeaguePlayerResponse> call, Throwable t) {
                    // On a network failure the flag also stays unset and no rows are built.
                    CommonUtils.noServer(getActivity().getApplicationContext());
                }
            });
        } else {
            loadLeagueDetailsAgeGroups();
        }
    }

    public void loadLeagueDetailsAgeGroups(){
        if(!first_time) {
            // This sync key puts the team first, "league-players-<team>-<league>", unlike the
            // download flag above. The rows below are read from Realm as it stands once this call
            // returns.
            if(CommonUtils.shouldSync(getActivity().getApplicationContext(),"league-players-"+team_id+"-"+league_id)) {
                Log.i("league players sync","league-players-"+team_id+"-"+league_id);
                StorageUtils.storeLeaguePlayersFromOnlineToRealm(getActivity().getApplicationContext(),team_id,league_id);
            }
        }
        // distinctValues keeps one LeaguePlayer per playerId, so a player listed under several age
        // groups is counted once.
        RealmResults<LeaguePlayer> leaguePlayers = realm.where(LeaguePlayer.class).distinctValues("playerId").equalTo("LeagueId",league_id).equalTo("teamId",team_id).findAll();
        Log.i("size of players",leaguePlayers.size()+"");
        // Slot 0 holds "0" so the in() array is never empty, even with no matching league players.
        // For example, two players p1 and p2 give ["0","p1","p2"].
        String[] player_ids = new String[leaguePlayers.size()+1];
        player_ids[0] = "0";
        for(int i=0;i < leaguePlayers.size();i++) {
            player_ids[i+1] = leaguePlayers.get(i).getPlayerId();
        }
        players = realm.where(Player.class).in("id",player_ids).findAll();
        // The loop below dereferences both the league and the team, so both rows must already be
        // in Realm.
        league = realm.where(League.class).equalTo("id",league_id).findFirst();
        team = realm.where(LeagueTeam.class).equalTo("leagueId",league_id).equalTo("teamId",team_id).findFirst();
        // Clearing first keeps repeated calls from stacking duplicate rows.
        layout.removeAllViews();
        max_dob = null;
        // Cut-offs are sent to the next screens as text in this pattern, e.g. a cut-off of 1
        // January 2010 becomes "2010-01-01".
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < league.getAgeGroups().size(); i++) {
            // Only age groups listed on the team get a row, and rows follow the league's group
            // order.
            if(team.getAgeGroupsIds().contains(league.getAgeGroups().get(i).getAgeGroupId())) {
                final AgeGroup ageGroup = league.getAgeGroups().get(i);
                // Keeps the earliest non-null DOB cut-off among the team's groups. Example:
                // cut-offs 2012-01-01 and 2010-01-01 give 2010-01-01. It is reset before each
                // reload.
                if(max_dob == null) {
                    max_dob = ageGroup.getDobCutOff();
                } else if(ageGroup.getDobCutOff() != null && max_dob.after(ageGroup.getDobCutOff())) {
                    max_dob = ageGroup.getDobCutOff();
                }
                // Inflating with no parent means the row root's layout_* attributes are not
                // applied until addView gives it default parameters.
                View view = inflater_layout.inflate(R.layout.age_group_simple_row, null);
                final TextView age_group_name = (TextView) view.findViewById(R.id.age_group);
                final TextView min_players = (TextView) view.findViewById(R.id.min_player);
                final TextView selected_players = (TextView) view.findViewById(R.id.eligible);
                Button view_btn = (Button) view.findViewById(R.id.view_btn);
                Button add_btn = (Button) view.findViewById(R.id.add_player_btn);
                View view_line = view.findViewById(R.id.view_line);
                // The view screen opens only for groups whose cut-off is set, and otherwise a
                // message explains why.
                view_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ageGroup.getDobCutOff() == null) {
                            Toasty.info(getActivity().getApplicationContext(), "DOB reference for this age group is not set by league operator", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent = new Intent(getActivity(), TMViewPlayerActivity.class);
                        intent.putExtra("team_id", team_id);
                        intent.putExtra("league_id", league_id);
                        intent.putExtra("team_name", team_name);
                        intent.putExtra("age_group_id", ageGroup.getAgeGroupId());
                        // Formats the cut-off after the null check above, like the add button below.
                        intent.putExtra("max_dob", dateFormat.format(ageGroup.getDobCutOff()));
                        startActivity(intent);
                    }
                });
                // The add screen gets the same extras as the view screen, with this group's
                // cut-off as max_dob.
                add_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ageGroup.getDobCutOff() != null) {
                            Intent intent = new Intent(getActivity(), SelectPlayerAgeGroupActivity.class);
                            intent.putExtra("team_id", team_id);
                            intent.putExtra("league_id", league_id);
                            intent.putExtra("team_name", team_name);
                            intent.putExtra("age_group_id", ageGroup.getAgeGroupId());
                            intent.putExtra("max_dob", dateFormat.format(ageGroup.getDobCutOff()));
                            startActivity(intent);
                        } else {
                            Toasty.info(getActivity().getApplicationContext(), "DOB reference for this age group is not set by league operator", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // The minimum is turned to text for display and parsed back for comparison, e.g.
                // 11 becomes "11" and then 11.
                String min_player = ageGroup.getNoPlayers().toString();
                age_group_name.setTextColor(getResources().getColor(R.color.blue));
                age_group_name.setText(ageGroup.getGroupName() + " ");
                min_players.setText(min_player);
                Integer minPlayers = Integer.parseInt(min_player);
                // Counts distinct players of this team assigned to this age group in this league.
                RealmResults<LeaguePlayer> players_group = realm.where(LeaguePlayer.class).equalTo("LeagueId", league_id).equalTo("teamId", team_id).equalTo("ageGroupId", ageGroup.getAgeGroupId()).distinctValues("playerId").findAll();
                int Player_count = players_group.size();
                // The count turns green once it reaches the minimum and is red below it, e.g. 11
                // of 11 is green and 10 of 11 is red.
                if (Player_count >= minPlayers) {
                    selected_players.setTextColor(getResources().getColor(R.color.green));
                } else {
                    selected_players.setTextColor(getResources().getColor(R.color.red));
                }
                // With no players in the group there is nothing to view, so the view button is
                // hidden.
                if(Player_count == 0) {
                    view_btn.setVisibility(View.GONE);
                }
                selected_players.setText(Player_count + "");
                layout.addView(view);
            }
        }
    }

    @OnClick(R.id.add_more_players)
    public void addPlayers() {
        // max_dob comes from the last row build, so this needs that build to have found at least
        // one cut-off.
        if(max_dob == null) {
            Toasty.info(getActivity().getApplicationContext(), "DOB cut off for age of groups are not defined by league operator").show();
            return;
        }
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Intent intent = new Intent(getActivity(),SelectPlayerActivity.class);
        intent.putExtra("team_id",team_id);
        intent.putExtra("league_id",league_id);
        intent.putExtra("team_name",team_name);
        // The earliest cut-off across all the team's groups is passed, not a single group's
        // cut-off.
        intent.putExtra("max_dob",dateFormat.format(max_dob));
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate, and the fragment's queries cannot use it after
        // this.
        realm.close();
    }
}
