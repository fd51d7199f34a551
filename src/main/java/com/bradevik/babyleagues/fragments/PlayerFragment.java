/*
 * Lists the current user's players from the local Realm store, with search, sorting, delete and
 * edit actions, and adds players from the server that are not stored yet. onCreateView wires the
 * views and calls fetchMyPlayers. That call copies the Realm rows into the players list, builds
 * the adapter over that list and then, when CommonUtils.shouldSync allows, fetches the online list
 * and appends players with unknown ids. Search, sorting and deletion all work on the shared
 * players list, while player_ids records the ids loaded from Realm so the online merge can skip
 * them. deletePlayer, editPlayer and playerDetails take a Player, and the adapter is given this
 * fragment. Edit and detail screens report back through onActivityResult.
 */
package com.bradevik.babyleagues.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevik.babyleagues.CreatePlayerActivity;
import com.bradevik.babyleagues.EditPlayerActivity;
import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.ViewPlayerInfoActivity;
import com.bradevik.babyleagues.adapter.PlayerRecyclerAdapter;
import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.app.OnlineSync;
import com.bradevik.babyleagues.models.PendingRequest;
import com.bradevik.babyleagues.models.Player;
import com.bradevik.babyleagues.utils.CommonUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;

import es.dmoral.toasty.Toasty;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayerFragment extends Fragment{
    private RecyclerView recyclerView;
    private PlayerRecyclerAdapter playerRecyclerAdapter;
    @BindView(R.id.create_player)
    Button createPlayerBtn;
    @BindView(R.id.nodata)
    LinearLayout noData;
    @BindView(R.id.refresh_layout_players)
    SwipeRefreshLayout refreshLayout;
    /**
     * Holds detached copies made by copyFromRealm, so add and remove change only this list. It is
     * replaced on every showDataFromRealm call.
     */
    List<Player> players;
    EditText playerSearch;
    ApiInterface apiService;
    Realm realm;
    Context mContext;
    /**
     * Ids from the last Realm load only; players appended from the server are not added to this
     * array.
     */
    String[] player_ids;
    ImageView sortBtn;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        apiService = ApiClient.getClient().create(ApiInterface.class);
        View rootView = inflater.inflate(R.layout.fragment_player, container, false);
        ButterKnife.bind(this,rootView);
        mContext = getActivity();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.player_recycler_view);
        playerSearch = (EditText) rootView.findViewById(R.id.search_player);
        sortBtn = (ImageView) rootView.findViewById(R.id.sort_btn);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the text fires afterTextChanged with an empty string. Every name
                // contains the empty string, so the adapter receives the whole list before the
                // reload.
                playerSearch.setText("");
                fetchMyPlayers();
            }
        });
        sortBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu menu = new PopupMenu(getActivity(),view);
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int id = item.getItemId();
                        // The name and date options sort the players list in place. remove_filter
                        // reloads from Realm instead, which restores the query's ascending name
                        // order and may start another online fetch.
                        switch (id) {
                            case R.id.sort_name:
                                playerSearch.setText("");
                                sortListByName(players);
                                break;
                            case R.id.sort_date:
                                playerSearch.setText("");
                                sortListByDate(players);
                                break;
                            case R.id.remove_filter:
                                fetchMyPlayers();
                                playerSearch.setText("");
                                break;
                        }
                        return true;
                    }
                });
                menu.inflate(R.menu.sorting_menu);
                menu.show();
            }
        });
        playerSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
               // Lower-casing here pairs with the lower-cased names in filter, which makes the
               // match case-insensitive; for example, typing "ANN" matches a first name "Joanna".
               filter(s.toString().toLowerCase());
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        realm = Realm.getDefaultInstance();
        fetchMyPlayers();
        return rootView;
    }

    private void sortListByName(List<Player> playerList){
        // Callers pass players itself, so the sort below reorders the same list this new adapter
        // was given.
        playerRecyclerAdapter = new PlayerRecyclerAdapter(players, this);
        recyclerView.setAdapter(playerRecyclerAdapter);
        Collections.sort(playerList, new PlayerDetailSortByName());
    }
    private void sortListByDate(List<Player> playersList){
        playerRecyclerAdapter = new PlayerRecyclerAdapter(players, this);
        recyclerView.setAdapter(playerRecyclerAdapter);
        Collections.sort(playersList, new PlayerDetailSortByDate());
    }
    /**
     * Compares trimmed, lower-cased names with String.compareTo, so " bob" and "Bob" are equal.
     * The order follows character codes, not locale rules.
     */
    private class PlayerDetailSortByName implements Comparator<Player>
    {

        public int compare(Player playername1, Player playername2)
        {
            String name1 = playername1.getName().toLowerCase().trim();
            String name2 = playername2.getName().toLowerCase().trim();
            return name1.compareTo(name2);
        }
    }
    /**
     * Orders by date of birth, earliest first, using only year, month and day. Different years
     * give -1 or 1. Within one year it returns the month difference, or the day difference when
     * the months match; for example, 3 March against 20 March gives 3 - 20 = -17.
     */
    private class PlayerDetailSortByDate implements Comparator<Player>
    {
        @Override
        public int compare(Player playerdob1, Player playerdob2)
        {
            int compare_date;
            Date DateObject1 = playerdob1.getDob();
            Date DateObject2 = playerdob2.getDob();
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(DateObject1);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(DateObject2);
            int year1 = cal1.get(Calendar.YEAR);
            int year2 = cal2.get(Calendar.YEAR);
            int month1 = cal1.get(Calendar.MONTH);
            int month2 = cal2.get(Calendar.MONTH);
            if(year1 < year2){
                compare_date = -1;
            }
            else if (year1 == year2){
                compare_date = (month1 == month2) ?
                        (cal1.get(Calendar.DAY_OF_MONTH) - (cal2.get(Calendar.DAY_OF_MONTH))) :
                        (cal1.get(Calendar.MONTH) - cal2.get(Calendar.MONTH));
            }
            else {
                compare_date = 1;
            }
            return compare_date;
        }
    }
    private void filter(String text) {
        List<Player> filterdNames = new ArrayList<>();
        for (Player player: players) {
            // First name and last name are matched here, while sorting uses getName; the last name
            // is skipped when it is null.
            if (player.getFirstName().toLowerCase().contains(text) || (player.getLastName() != null && player.getLastName().toLowerCase().contains(text))) {
                filterdNames.add(player);
            }
        }
        // The adapter gets a new filtered list and players is left unchanged, so clearing the
        // search brings every player back.
        playerRecyclerAdapter.filterList(filterdNames);
    }

    public void onResume() {
        super.onResume();
    }


    @OnClick(R.id.create_player)
    public void createPlayer() {
        Intent i = new Intent(getActivity().getApplicationContext(), CreatePlayerActivity.class);
        startActivity(i);
    }

    public void deletePlayer(Player player) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Are you sure to delete this Player?");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                processDeletePlayer(player);
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public void processDeletePlayer(Player player) {
        String apiToken = SharedPrefUtils.getFromPrefs(getActivity().getApplicationContext(), "api_token", "");
        // The player is removed from the in-memory list by equality, and the Realm row is then
        // looked up separately by id.
        players.remove(player);
        final PendingRequest request = new PendingRequest();
        // No timestamp is added here, so two delete requests for the same player id get the same
        // request id.
        request.setId("delete-"+player.getId());
        request.setModelId(player.getId());
        request.setModelName("PlayerDelete");
        request.setApiToken(apiToken);
        // The lookup, the delete and the queued request run in one transaction and are committed
        // together.
        realm.beginTransaction();
        Player deletePlayer = realm.where(Player.class).equalTo("id",player.getId()).findFirst();
        deletePlayer.deleteFromRealm();
        realm.copyToRealm(request);
        realm.commitTransaction();
        playerRecyclerAdapter.notifyDataSetChanged();
        showNoData(players.size());
        // Called after the commit, so the new request is already stored when the queue is
        // processed.
        OnlineSync.processPendingQueue();
    }

    public void editPlayer(Player player) {
        Intent intent = new Intent(getActivity(), EditPlayerActivity.class);
        intent.putExtra("player_id", player.getId());
        // Request code 1 is shared with playerDetails, and onActivityResult handles both results
        // the same way.
        startActivityForResult(intent, 1);
    }

    public void playerDetails(Player player){
        Intent intent = new Intent(getActivity(),ViewPlayerInfoActivity.class);
        intent.putExtra("player_id",player.getId());
        startActivityForResult(intent,1);
    }

    public void fetchMyPlayers() {
        // Stops the swipe spinner straight away. The Realm load is synchronous, and the online
        // fetch never changes the spinner.
        refreshLayout.setRefreshing(false);
        showDataFromRealm();
    }

    private void showDataFromRealm() {
        // user_id defaults to "0" when nothing is saved, and the query then looks for players with
        // user id 0.
        Integer user_id = Integer.parseInt(SharedPrefUtils.getFromPrefs(getActivity().getApplicationContext(), "user_id", "0"));
        RealmResults<Player> player_results = realm.where(Player.class).equalTo("user_id",user_id).sort("name", Sort.ASCENDING).findAll();
        // copyFromRealm detaches the results into a plain list, so later edits to players do not
        // change stored rows on their own.
        players = realm.copyFromRealm(player_results);
        this.player_ids = new String[players.size()];
        for(int i=0; i<players.size(); i++) {
            this.player_ids[i] = players.get(i).getId();
        }
        Log.i("players_no", ""+players.size());
        playerRecyclerAdapter = new PlayerRecyclerAdapter(players, this);
        recyclerView.setAdapter(playerRecyclerAdapter);
        showNoData(players.size());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        fetchDataFromOnline();
    }

    private void fetchDataFromOnline() {
        String api_token = SharedPrefUtils.getFromPrefs(getActivity().getApplicationContext(), "api_token", "");
        // The server is called only when shouldSync reports the "my-players" key as due; otherwise
        // only the local rows are shown.
        boolean sync_required = CommonUtils.shouldSync(getActivity().getApplicationContext(),"my-players");
        if(sync_required) {
            Call<List<Player>> call = apiService.getPlayers(api_token);
            call.enqueue(new Callback<List<Player>>() {
                @Override
                public void onResponse(Call<List<Player>> call, Response<List<Player>> response) {
                    if (response.isSuccessful()) {
                        List<Player> online_players = response.body();
                        int total_new = 0;
                        for (int i=0; i < online_players.size(); i++) {
                            Player player = online_players.get(i);
                            // Only ids missing from the local load are written and appended. For
                            // example, 10 local players and 12 online with 10 shared adds 2.
                            // Players that are already known are not updated.
                            if(!Arrays.asList(player_ids).contains(player.getId())) {
                                realm.beginTransaction();
                                realm.copyToRealmOrUpdate(player);
                                realm.commitTransaction();
                                players.add(player);
                                total_new++;
                            }
                        }
                        if (total_new > 0) {
                            playerRecyclerAdapter.notifyDataSetChanged();
                        }
                        // Runs even when nothing was added, so an empty local list together with
                        // an empty server list still shows the no-data view.
                        showNoData(players.size());
                    } else if (getActivity() != null) {
                        // Only a non-success response shows this message, while the fragment is
                        // attached. Network failures in onFailure show nothing.
                        Toasty.error(getActivity().getApplicationContext(), "Internet issue", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<List<Player>> call, Throwable t) {
                }
            });
        }
    }

    private void showNoData(Integer total){
        // The no-data view is shown only for zero players; callers pass players.size().
        if(total == 0){
            noData.setVisibility(View.VISIBLE);
        }
        else{
            noData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from EditPlayerActivity and ViewPlayerInfoActivity both arrive with request code
        // 1. A non-empty image_path is applied to the player with the matching id.
        if(requestCode == 1) {
            if(data != null) {
                String path = data.getStringExtra("image_path");
                if(!path.equals("")) {
                    String player_id = data.getStringExtra("player_id");
                    for(int i=0; i
                            <players.size(); i++) {
                        if(players.get(i).getId().equals(player_id)) {
                            realm.beginTransaction();
                            // Sets the local path and clears the photo value in the same step,
                            // then refreshes the adapter.
                            players.get(i).setLocalPhoto(path);
                            players.get(i).setPhoto(null);
                            realm.commitTransaction();
                            playerRecyclerAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }
}
