/*
 * Lists the bulletin leagues for a chosen state and filters them by name as the user types.
 * fetchLeagues requests leagues for state_id and, on success, replaces the leagues list and
 * installs a new adapter. Choosing a spinner item sets state_id to its position and refetches,
 * while pull-to-refresh resets the search, the state and the spinner back to 0. Typing filters the
 * current leagues list in memory and hands the result to the adapter's filterList. All views and
 * listeners are set in onCreateView, which ends with the first fetch.
 */
package com.bradevik.babyleagues.fragments;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.adapter.BulletinLeagueRecyclerAdapter;
import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.models.BLAPIError;
import com.bradevik.babyleagues.models.League;
import com.bradevik.babyleagues.utils.CommonUtils;
import com.bradevik.babyleagues.utils.ErrorUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BulletinFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Replaced wholesale by each successful response; filter always searches this list, so the
     * filter applies to the latest state's leagues.
     */
    private List<League> leagues = new ArrayList<>();

    /**
     * Null until the first successful response, which is why filter checks it before passing
     * results on.
     */
    private BulletinLeagueRecyclerAdapter bulletinLeagueRecyclerAdapter;

    ApiInterface apiService;
    /**
     * Holds the spinner position sent as the state id; 0 is used by the first load and by
     * pull-to-refresh.
     */
    Integer state_id = 0;
    @BindView(R.id.nodata) LinearLayout noData;
    @BindView(R.id.refresh_layout_leageus) SwipeRefreshLayout refreshLayout;
    EditText leagueSearch;
    Spinner stateName;

    public BulletinFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        apiService = ApiClient.getClient().create(ApiInterface.class);

        View rootView = inflater.inflate(R.layout.fragment_bulletin, container, false);
        ButterKnife.bind(this, rootView);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.league_recycler_view);
        leagueSearch = (EditText) rootView.findViewById(R.id.search_league);
        stateName = (Spinner) rootView.findViewById(R.id.state_name_spinner);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                    // Clearing the text fires afterTextChanged with an empty string, which matches
                    // every league and restores the full list on the adapter in use until the new
                    // response arrives.
                    leagueSearch.setText("");
                    state_id = 0;
                    fetchLeagues();
                    // If the spinner was on another position, this change also fires
                    // onItemSelected, which sets state_id and fetches again.
                    stateName.setSelection(0);
            }
        });

        stateName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The position is used as the state id unchanged; picking the third item sends
                // state_id 2.
                state_id = position;
                fetchLeagues();
                leagueSearch.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        leagueSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both the input and each league name are lowercased, making the match
                // case-insensitive; "cup" matches "City Cup".
                String text = editable.toString().toLowerCase();
                filter(text);
            }
        });

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        fetchLeagues();
        return rootView;
    }

    /**
     * Builds a new list of the leagues whose name contains the text; an empty text matches every
     * league.
     */
    private void filter(String text) {

        List<League> filterdNames = new ArrayList<>();
        //looping through existing elements
        for (League league : leagues) {
            //if the existing elements contains the search input
            if (league.getLeagueName().toLowerCase().contains(text)) {
                //adding the element to filtered list
                filterdNames.add(league);
            }
        }
        //calling a method of the adapter class and passing the filtered list
        if(isAdded()) {
            if (bulletinLeagueRecyclerAdapter != null) {
                bulletinLeagueRecyclerAdapter.filterList(filterdNames);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.i("resumed_fragement","yes");
    }

    /**
     * Does nothing while detached. No earlier request is tracked, so when several calls overlap,
     * the response that arrives last sets the list.
     */
    public void fetchLeagues() {
        if (isAdded()) {
            String ApiToken = SharedPrefUtils.getFromPrefs(getActivity().getApplicationContext(), "api_token", "");
            Log.i("State ID", "fetchLeagues: " + state_id);
            refreshLayout.setRefreshing(true);
            Call<List<League>> call = apiService.fetchBulletinLeagues(state_id,ApiToken);

            call.enqueue(new Callback<List<League>>() {
                @Override
                public void onResponse(Call<List<League>> call, Response<List<League>> response) {
                    if (response.isSuccessful()) {
                        // The response body becomes the list that later searches filter, and a
                        // fresh adapter is built around it.
                        leagues = response.body();
                        Log.i("Leagues Size", "onResponse: " + leagues.size());
                        showNoData(leagues.size());
                        bulletinLeagueRecyclerAdapter = new BulletinLeagueRecyclerAdapter(leagues, BulletinFragment.this);
                        recyclerView.setAdapter(bulletinLeagueRecyclerAdapter);
                        // The spinner stops on success, on an error response and on failure.
                        refreshLayout.setRefreshing(false);
                    } else {
                        refreshLayout.setRefreshing(false);
                        // The error body is parsed before the attachment check, and the message is
                        // shown only while the fragment is attached.
                        BLAPIError apiError = ErrorUtils.parseError(response);
                        if (isAdded()) {
                            Toast.makeText(getActivity().getApplicationContext(), apiError.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }
                }

                @Override
                public void onFailure(Call<List<League>> call, Throwable t) {
                    refreshLayout.setRefreshing(false);
                    if (isAdded()) {
                        CommonUtils.noInternet(getActivity().getApplicationContext());
                    }
                }
            });
        }
    }

    /**
     * Shows the no-data panel only when the count is 0, and hides it otherwise.
     */
    private void showNoData(Integer total) {
        if (total == 0) {
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
        }
    }


}
