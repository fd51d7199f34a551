/*
 * Shows one team's fixtures in a league as two collapsible sections, UPCOMING and COMPLETED, each
 * split into age-group subsections. On creation and on every swipe-refresh, loadFixtures first
 * makes sure the team's fixture players have been downloaded once, using a preference flag kept
 * per league and team. It then hands off to loadFixturesList, which fetches the fixtures;
 * loadFixturesFromOnline stores them and any new stages in Realm, and loadFixturesFromRealm
 * rebuilds all views from the stored rows. The fragment's Realm is opened in onCreateView and
 * closed in onDestroyView, and callbacks that lead to Realm work return early once it is closed.
 * Fixture rows open venue and player-selection screens, and onActivityResult updates the shown
 * count of selected players.
 */
package com.bradevik.babyleagues.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradevik.babyleagues.FixturePlayerSelectionActivity;
import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.SelectOppositonPlayer;
import com.bradevik.babyleagues.TMLeagueTeamPlayerActivity;
import com.bradevik.babyleagues.VenueWebViewActivity;
import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.app.OnlineSync;
import com.bradevik.babyleagues.databinding.MatchRowTmBinding;
import com.bradevik.babyleagues.models.Fixture;
import com.bradevik.babyleagues.models.FixturePlayer;
import com.bradevik.babyleagues.models.LeagueTeam;
import com.bradevik.babyleagues.models.ResultFixtureResponse;
import com.bradevik.babyleagues.models.Stage;
import com.bradevik.babyleagues.models.TMFixturePlayerResponse;
import com.bradevik.babyleagues.utils.CommonUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TMFixtureFragment extends Fragment
{

    /**
     * Unmanaged copies of this team's fixtures in the league, rebuilt by loadFixturesFromRealm.
     * createAgeGroups filters this list and onActivityResult looks up rows in it by id. Because
     * these are copies rather than managed Realm objects, their observable fields can be set from
     * the UI without a transaction, and those changes are never written back to Realm.
     */
    private  List<Fixture> fixtures = new ArrayList<>();

    /**
     * Inflater for the section, age-group, no-data and match rows, obtained from the host activity
     * in onCreateView.
     */
    private LayoutInflater layout_inflater;
    private String league_id;
    private Realm realm;
    private String team_id,team_name;
    LeagueTeam leagueTeam;
    /**
     * Today's date as built from the current year, month and day, set once per view creation.
     * createAgeGroups compares each fixture's date against it to decide between the upcoming and
     * completed sections.
     */
    private Date date;
    private  ApiInterface apiService;

    @BindView(R.id.refresh_layout_match_results)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.scrollView)
    LinearLayout scroll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        Calendar c = Calendar.getInstance();
        date = CommonUtils.getDate(c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DATE));

        Log.i("date",date.toString());

        apiService = ApiClient.getClient().create(ApiInterface.class);
        layout_inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rootView = inflater.inflate(R.layout.fragment_tm_fixtures, container, false);

        ButterKnife.bind(this, rootView);
        // The host must be a TMLeagueTeamPlayerActivity, because the cast supplies the league and
        // team ids that the requests and Realm queries below depend on.
        TMLeagueTeamPlayerActivity tmLeagueTeamPlayerActivity = (TMLeagueTeamPlayerActivity)getActivity();
        league_id =   tmLeagueTeamPlayerActivity.getLeagueId();
        team_id = tmLeagueTeamPlayerActivity.getTeamId();
        team_name = tmLeagueTeamPlayerActivity.getTeam_name();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFixtures();
            }
        });

        // The Realm is assigned before the first loadFixtures call, because that call's network
        // callbacks read realm.isClosed() and need a non-null instance.
        realm = Realm.getDefaultInstance();

        loadFixtures();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isClosed checks in the network callbacks detect this close, so a response that
        // arrives after the view is gone returns early instead of touching the closed Realm or the
        // released views.
        realm.close();
    }



    public void loadFixtures()
    {

        OnlineSync.processPendingQueue();

        // The refresh indicator stays on until loadFixturesList's callbacks or the player-request
        // onFailure below clear it.
        refreshLayout.setRefreshing(true);

        String ApiToken = SharedPrefUtils.getFromPrefs(getActivity().getApplicationContext(),"api_token","");


        // The flag key combines league and team, so league 7 with team 12 reads
        // fixture-players-sync-7-12. It defaults to No, so the first load for each pair downloads
        // all its fixture players, and only a successful Realm save turns it to Yes.
        String check = SharedPrefUtils.getFromPrefs(getActivity().getApplicationContext(),"fixture-players-sync-"+league_id+"-"+team_id,"No");
        Log.i("check string 1",check.toLowerCase());

        //check if fixture-players-sync-leagueid-teamid is yes in shared prefs or not
        //if no, then get players from server
        //else load fixtureList
        if (check.equals("No"))
        {


            final Call<TMFixturePlayerResponse> call = apiService.fixturePlayersAll(league_id,team_id,ApiToken);



            call.enqueue(new Callback<TMFixturePlayerResponse>() {
                @Override
                public void onResponse(Call<TMFixturePlayerResponse> call, Response<TMFixturePlayerResponse> response) {

                    if (realm.isClosed())
                        return;
                    // On a non-success HTTP status the player save is skipped and the fixtures
                    // still load. The flag stays No, so the next load or refresh tries the player
                    // download again.
                    if(response.isSuccessful())
                    {
                        Log.i("check string 111","yes");
                        // The players are written on a Realm background thread and the success or
                        // error callback runs afterwards on the calling thread. Because
                        // loadFixturesList is started only from those callbacks, the
                        // selected-player counts read later in createFixture already include the
                        // downloaded rows.
                        realm.executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm){
                                // This realm is the background-thread instance handed in by
                                // executeTransactionAsync and shadows the field. Only this
                                // instance may be used inside execute.
                                realm.copyToRealmOrUpdate(response.body().getFixturePlayers());
                            }
                        }, new Realm.Transaction.OnSuccess() {
                            @Override
                            public void onSuccess() {
                                // the fragment's realm stays open, the fixture list still uses it
                                if (realm.isClosed())
                                    return;

                                // The flag is set only after the write succeeds, so a failed save
                                // leaves it at No and the download is repeated on the next load.
                                SharedPrefUtils.saveToPrefs(TMFixtureFragment.this.getActivity().getApplicationContext(),"fixture-players-sync-"+league_id+"-"+team_id,"Yes");

                                loadFixturesList();
                            }
                        }, new Realm.Transaction.OnError() {
                            @Override
                            public void onError(Throwable error) {
                                // A failed write still shows the fixtures; only the flag is left
                                // unset.
                                if (!realm.isClosed())
                                    loadFixturesList();
                            }
                        });

                    }
                    else
                    {
                        loadFixturesList();
                    }
                }

                @Override
                public void onFailure(Call<TMFixturePlayerResponse> call, Throwable t) {
                    if (realm.isClosed())
                        return;
                    // When the player request cannot reach the server, the fixture list is not
                    // requested at all. Only the spinner is stopped, so whatever views were
                    // already on screen remain.
                    CommonUtils.noServer(TMFixtureFragment.this.getActivity().getApplicationContext());
                    refreshLayout.setRefreshing(false);
                }
            });
        }
        else
        {
            loadFixturesList();
        }


    }


    /**
     * Requests this team's fixtures in the league. A successful, non-null body is passed to
     * loadFixturesFromOnline, which stores it and redraws the screen. An error status or empty
     * body leaves the current views unchanged. The spinner is cleared on every outcome except a
     * response that arrives after Realm has closed.
     */
    public void loadFixturesList()
    {
        String ApiToken = SharedPrefUtils.getFromPrefs(getActivity().getApplicationContext(),"api_token","");

        Log.i("syncing online result",league_id+"-"+team_id);

        final Call<ResultFixtureResponse> call = apiService.teamFixtures(league_id,team_id,ApiToken);

        call.enqueue(new Callback<ResultFixtureResponse>() {
            @Override
            public void onResponse(Call<ResultFixtureResponse> call, Response<ResultFixtureResponse> response) {
                if (realm.isClosed())
                    return;
                if (response.isSuccessful() && response.body() != null)
                    loadFixturesFromOnline(response.body());
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ResultFixtureResponse> call, Throwable t) {

                Log.i("error",t.toString());
                // getActivity() is null once the fragment is detached, so the no-server message is
                // shown only while the fragment is attached.
                if (TMFixtureFragment.this.getActivity() != null)
                    CommonUtils.noServer(TMFixtureFragment.this.getActivity().getApplicationContext());
                refreshLayout.setRefreshing(false);
            }
        });
    }


    /**
     * Runs a synchronous transaction on the main thread. Fixtures are inserted or replaced by
     * primary key. A stage is copied only when no stored stage has its id: if the server sends
     * stages 3 and 5 and 3 is already stored, only 5 is added and the stored 3 is not overwritten.
     * After the commit the whole screen is redrawn from Realm.
     */
    public void loadFixturesFromOnline(ResultFixtureResponse response)
    {
        RealmList<Fixture> fixtures = response.getFixtures();
        RealmList<Stage> stage_ol = response.getStages();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(fixtures);
        for(int i=0;i<stage_ol.size();i++)
        {
            if(realm.where(Stage.class).equalTo("id",stage_ol.get(i).getId()).count() == 0)
            {
                realm.copyToRealm(stage_ol.get(i));
            }
        }
        realm.commitTransaction();
        loadFixturesFromRealm(1);
    }

    /**
     * Does nothing if the fragment is no longer added. Otherwise it clears the container and the
     * fixtures list, reloads copies of the team's fixtures and its LeagueTeam row, and adds one
     * section per match type. createAgeGroups relies on the fixtures list and leagueTeam being
     * filled here first.
     */
    public void loadFixturesFromRealm(final  Integer type)
    {
        if (isAdded()) {

            scroll.removeAllViews();
            fixtures.clear();
            // Matches leagueId equal to the league AND (team1Id OR team2Id equal to the team), so
            // the team's fixtures on either side appear.
            RealmResults<Fixture> fixtures_realm = realm.where(Fixture.class)
                    .equalTo("leagueId", league_id)
                    .beginGroup()
                    .equalTo("team1Id", team_id)
                    .or()
                    .equalTo("team2Id", team_id)
                    .endGroup()
                    .findAll();

            for (int i = 0; i < fixtures_realm.size(); i++) {
                Fixture fixture = realm.copyFromRealm(fixtures_realm.get(i));
                fixtures.add(fixture);
            }

            // The team's LeagueTeam row supplies the age groups that split both sections. It is
            // kept in a field so collapseExpand can rebuild a section later.
            leagueTeam = realm.where(LeagueTeam.class)
                    .equalTo("leagueId", league_id)
                    .equalTo("teamId", team_id)
                    .findFirst();


            // count 1 builds the UPCOMING section and count 2 the COMPLETED one. The same value is
            // passed on as the fixture type that createAgeGroups and createFixture branch on.
            for (int count = 1; count <= 2; count++) {

                final View view = layout_inflater.inflate(R.layout.match_type_row, null);

                RelativeLayout row = (RelativeLayout) view.findViewById(R.id.match_type_layout);
                final Button collapse = (Button) view.findViewById(R.id.collapse_btn);
                final Button expand = (Button) view.findViewById(R.id.expand_btn);
                TextView name = (TextView) view.findViewById(R.id.match_type);
                final LinearLayout layout = (LinearLayout) view.findViewById(R.id.match_type_fixtures);

                if (count == 1)
                    name.setText("UPCOMING");
                else
                    name.setText("COMPLETED");

                // Both sections start expanded: their age groups are built now and the expand
                // button is hidden, which is the state collapseExpand reads as open.
                if (count == 1 || count == 2) {
                    createAgeGroups(leagueTeam, layout, count);
                    expand.setVisibility(View.GONE);
                } else {
                    collapse.setVisibility(View.GONE);
                }
                // If no age group produced a row, a no-data view is added, so an empty section
                // still shows a message.
                if(layout.getChildCount() == 0)
                {
                    Log.i("nodata","yes");
                    View view_no_data = layout_inflater.inflate(R.layout.nodata_fixtures, null);
                    layout.addView(view_no_data);
                }

                // The loop variable is copied into a final local because the anonymous listeners
                // below capture it.
                final int count_in = count;
                // The header row and both buttons call the same toggle, so tapping any of them
                // flips the section.
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        collapseExpand(collapse, expand, layout,count_in);


                    }
                });

                collapse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        collapseExpand(collapse, expand, layout,count_in);

                    }
                });

                expand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        collapseExpand(collapse, expand, layout,count_in);

                    }
                });



                scroll.addView(view);


            }
        }
    }


    /**
     * Treats a hidden collapse button as the collapsed state. In that state it shows the content
     * and swaps the buttons, otherwise it hides the content. Age groups are rebuilt through
     * createAgeGroups only when the content layout has no children.
     */
    public void collapseExpand(Button collapse,Button expand,LinearLayout layout,Integer count)
    {
        if (collapse.getVisibility() == View.GONE) {
            collapse.setVisibility(View.VISIBLE);
            expand.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            if (layout.getChildCount() == 0)
            {
                createAgeGroups(leagueTeam,layout,count);

            }
        } else {
            collapse.setVisibility(View.GONE);
            expand.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);

        }
    }

    /**
     * For each of the team's age-group ids, builds a header of U plus the id, so id 9 reads U9. It
     * then adds rows for the dated fixtures of that age group that belong to the requested type.
     * An age group is added to layout only if it produced at least one row. The method reads the
     * fixtures and date fields, so both must already be set.
     */
    public void createAgeGroups(LeagueTeam leagueTeam,LinearLayout layout,int fixture_type)
    {
        for (int i = 0; i < leagueTeam.getAgeGroupsIds().size(); i++)
        {



            final View age_group_view = layout_inflater.inflate(R.layout.age_group_row, null);


            RelativeLayout age_group_row = (RelativeLayout) age_group_view.findViewById(R.id.age_group_row_single);
            final Button collapse = (Button) age_group_view.findViewById(R.id.collapse_btn);
            final Button expand = (Button) age_group_view.findViewById(R.id.expand_btn);
            TextView age_group_name = (TextView) age_group_view.findViewById(R.id.age_group_heading);
            final LinearLayout age_group_fixtures = (LinearLayout) age_group_view.findViewById(R.id.age_group_fixtures);

            age_group_name.setText("U"+String.valueOf(leagueTeam.getAgeGroupsIds().get(i)));


            final  int i_i = i;
            age_group_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    collapseExpandAgeGroup(collapse, expand, age_group_fixtures,i_i);


                }
            });

            collapse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collapseExpandAgeGroup(collapse, expand, age_group_fixtures,i_i);

                }
            });

            expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collapseExpandAgeGroup(collapse, expand, age_group_fixtures,i_i);

                }
            });



            // Each age group starts expanded, matching the visible-collapse-button state that
            // collapseExpandAgeGroup treats as open.
            expand.setVisibility(View.GONE);

            int count_views = 0;
            for(int fixture_count = 0;fixture_count<fixtures.size();fixture_count++)
            {
                Fixture fixture = fixtures.get(fixture_count);

                // Fixtures without a date appear in neither section.
                if (fixture.getAgeGroupId() == leagueTeam.getAgeGroupsIds().get(i) && fixture.getDate()!= null)
                {


                    // Among dated fixtures the two tests are exact complements. Upcoming means
                    // dated today or later with no team 1 score. Completed means dated before
                    // today or already scored. With today as date, a fixture set for tomorrow that
                    // already has a score goes to COMPLETED, and so does a fixture from yesterday
                    // with no score.
                    if(fixture_type == 1)
                    {
                        //upcoming
                        if ( ! fixture.getDate().before(date) &&  fixture.getTeam1Score() == null )
                        {
                            age_group_fixtures.addView(createFixture(fixtures.get(fixture_count),fixture_type));
                            count_views++;
                        }
                    }else
                    {
                        //completed matches
                        if (fixture.getDate().before(date) || fixture.getTeam1Score() != null)
                        {
                            age_group_fixtures.addView(createFixture(fixtures.get(fixture_count),fixture_type));
                            count_views++;
                        }
                    }

                }
            }
            // Age groups with no matching rows are dropped, which lets the section fall back to
            // its no-data view.
            if(count_views != 0)
                layout.addView(age_group_view);

        }
    }

    /**
     * Toggles one age group's fixture list, reading a hidden collapse button as collapsed. In that
     * case it shows the list and swaps the buttons; otherwise it hides the list.
     */
    public void collapseExpandAgeGroup(Button collapse,Button expand,LinearLayout layout,Integer age_group_id)
    {
        if (collapse.getVisibility() == View.GONE) {
            collapse.setVisibility(View.VISIBLE);
            expand.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            if (layout.getChildCount() == 0)
            {
            }
        } else {
            collapse.setVisibility(View.GONE);
            expand.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);

        }
    }

    /**
     * Inflates one match row and data-binds it to the fixture. It pushes the formatted date and
     * time, and the score strings once a score exists, into the fixture's observable fields for
     * the binding. It also wires the venue, opposition and player-selection controls to open other
     * screens. Type 2 rows get the set-result flag; other rows hide the opposition-players
     * control.
     */
    public View createFixture(final Fixture fixture,int fixture_type)
    {

        final View fixture_view = layout_inflater.inflate(R.layout.match_row_tm, null);

        MatchRowTmBinding matchRowBinding = MatchRowTmBinding.bind(fixture_view);
        matchRowBinding.setFixture(fixture);
        if(fixture.getDate() != null)
            fixture.date_observable.set(fixture.getFormattedDate());

        if(fixture.getTime() != null)
            fixture.time_observable.set(fixture.getFormattedTime());

        Button set_players_btn = (Button) fixture_view.findViewById(R.id.set_players_btn);
        TextView set_players_btn_after = (TextView) fixture_view.findViewById(R.id.set_players_btn_after);
        TextView view = (TextView) fixture_view.findViewById(R.id.set_opposition_team);
        LinearLayout set_opposition_players = (LinearLayout) fixture_view.findViewById(R.id.set_opposition_player);
        TextView venue = (TextView) fixture_view.findViewById(R.id.venue);

        venue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TMFixtureFragment.this.getActivity(), VenueWebViewActivity.class);
                intent.putExtra("venue_id",fixture.getVenueId());
                intent.putExtra("venue",fixture.getVenueName());
                startActivity(intent);
            }
        });


        set_opposition_players.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three screens opened from this row use request code 2. onActivityResult does
                // not check the request code; it relies on the result code and extras instead.
                Intent i = new Intent(TMFixtureFragment.this.getActivity(),SelectOppositonPlayer.class);
                i.putExtra("fixture_id",fixture.getId());
                i.putExtra("age_group_id",fixture.getAgeGroupId());
                i.putExtra("team_id",team_id);
                i.putExtra("league_id",fixture.getLeagueId());
                startActivityForResult(i,2);
            }
        });


        set_players_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // set_players_btn and set_players_btn_after open the same selection screen with
                // identical extras.
                Intent i = new Intent(TMFixtureFragment.this.getActivity(),FixturePlayerSelectionActivity.class);
                i.putExtra("fixture_id",fixture.getId());
                i.putExtra("age_group_id",fixture.getAgeGroupId());
                i.putExtra("team_id",team_id);
                i.putExtra("league_id",fixture.getLeagueId());
                startActivityForResult(i,2);
            }
        });

        set_players_btn_after.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(TMFixtureFragment.this.getActivity(),FixturePlayerSelectionActivity.class);
                i.putExtra("fixture_id",fixture.getId());
                i.putExtra("age_group_id",fixture.getAgeGroupId());
                i.putExtra("team_id",team_id);
                i.putExtra("league_id",fixture.getLeagueId());
                startActivityForResult(i,2);
            }
        });


        if(fixture.getTeam1Score() == null)
        {

            // Counts only stored FixturePlayer rows for this fixture and this team, so the other
            // side's picks are not included. A count of 0 gives Start selecting players, and 11
            // gives 11 players are selected. This runs only for fixtures without a team 1 score.
            Long total_players = realm.where(FixturePlayer.class).equalTo("fixtureId",fixture.getId()).equalTo("teamId",team_id).count();

            if(total_players == 0)
            {
                fixture.selected_players_text.set("Start selecting players");
            }else
            {
                fixture.selected_players_text.set(total_players+" players are selected");
            }

        }

        //show set_result button
        if(fixture_type == 2)
        {

            // Only rows built for the COMPLETED section reach this branch, and they keep the
            // opposition-players control visible.
            fixture.setShow_set_result(true);

        }else
        {
            //hide set opposition players
            set_opposition_players.setVisibility(View.GONE);
        }



        //set results to the score observables
        if(fixture.getTeam1Score() != null)
        {
            // CommonUtils.getScoreString builds each side's displayed score from its normal and
            // penalty scores.
            String team1_final_score = CommonUtils.getScoreString(fixture.getTeam1Score(),fixture.getTeam1PenaltyScore());
            String team2_final_score = CommonUtils.getScoreString(fixture.getTeam2Score(),fixture.getTeam2PenaltyScore());
            fixture.team_1_score.set(team1_final_score);
            fixture.team_2_score.set(team2_final_score);

        }



        return fixture_view;
    }

    /**
     * Acts only on result code 2 with a selected_players extra, whose value defaults to 0 if
     * absent. It finds every listed fixture whose id matches and sets its observable text, which
     * updates the bound row without rebuilding the screen. For example, 14 for a matching fixture
     * shows 14 players are selected.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // SelectOppositonPlayer also answers 2, with no squad count.
        if(resultCode == 2 && data.hasExtra("selected_players"))
        {
            String fixture_id = data.getStringExtra("fixture_id");
            Integer selected_players = data.getIntExtra("selected_players",0);
            for(int i=0;i<fixtures.size();i++)
            {
                if(fixtures.get(i).getId().equals(fixture_id))
                {
                    fixtures.get(i).selected_players_text.set(selected_players+" players are selected");
                }
            }
        }
    }
}
