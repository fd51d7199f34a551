/*
 * Lists the venues of one league stored in Realm and lets the user add, edit and delete them.
 * onCreateView reads the league id and initial tab from the host LeagueActivity, and listVenues
 * loads the League and binds its venue list to a LeagueVenueAdapter that is handed this fragment.
 * Each add, edit or delete writes its change and a PendingRequest record in one Realm transaction;
 * the edit and delete paths then call OnlineSync.processPendingQueue. The add and edit forms share
 * the dialog field, which onActivityResult uses to fill in the location picked in MapsActivity.
 * Realm is opened in onCreate and closed in onDestroy; bus registration spans onStart to onStop.
 */
package com.bradevik.babyleagues.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevik.babyleagues.LeagueActivity;
import com.bradevik.babyleagues.MapsActivity;
import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.adapter.LeagueVenueAdapter;
import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.app.Events;
import com.bradevik.babyleagues.app.GlobalBus;
import com.bradevik.babyleagues.app.OnlineSync;
import com.bradevik.babyleagues.models.Fixture;
import com.bradevik.babyleagues.models.League;
import com.bradevik.babyleagues.models.PendingRequest;
import com.bradevik.babyleagues.models.Venue;
import com.bradevik.babyleagues.utils.CommonUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;
import com.google.android.gms.maps.model.LatLng;

import es.dmoral.toasty.Toasty;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import org.greenrobot.eventbus.Subscribe;

public class VenueLeagueFragment extends Fragment {
    /**
     * Opened in onCreate and closed in onDestroy, so every query and transaction here must run
     * between those two calls.
     */
    private Realm realm;

    /**
     * Set by listVenues; addVenue appends new venues to this league's list.
     */
    private League league;
    private String leagueId;
    ApiInterface apiService;
    /**
     * The form shown most recently by addVenue or editVenue; onActivityResult looks up the
     * location views in it.
     */
    Dialog dialog;
    LatLng latLng;
    ListView listView;
    LinearLayout noData;
    LeagueVenueAdapter venueAdapter;
    /**
     * The league's venue list, which is also the adapter's data; processDeleteVenue removes
     * entries through it.
     */
    RealmList<Venue> venues;
    Context mContext;
    private Integer initialTab;
    /**
     * Cleared after listVenues opens the add form by itself, so a later listVenues call on this
     * instance does not open it again.
     */
    private Boolean openInitial = true;

    String Lat,Lon,place,Lat1,Lon1,place1;
    Double latitude,longitude;

    @Override
    public void onStart() {
        super.onStart();
        // Registers so @Subscribe methods get bus events while the fragment is started; onStop
        // undoes it.
        GlobalBus.getBus().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.realm = Realm.getDefaultInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_venue_leagues, container, false);
        listView = rootView.findViewById(R.id.league_venues);
        noData = rootView.findViewById(R.id.nodata);
        // Wires the add_venue button so a click calls addVenue().
        ButterKnife.bind(this, rootView);
        this.mContext = getActivity();
        Intent intent = getActivity().getIntent();
        Lat = intent.getStringExtra("latitude");
        Lon = intent.getStringExtra("longitude");
        place= intent.getStringExtra("placeName");
        // The host must be a LeagueActivity, or this cast throws ClassCastException.
        LeagueActivity leagueActivity = (LeagueActivity) getActivity();
        this.leagueId = leagueActivity.getLeagueId();
        this.initialTab = leagueActivity.getInitialTab();
        this.apiService = ApiClient.getClient().create(ApiInterface.class);
        // Runs last because the query and the auto-open check need leagueId and initialTab set
        // above.
        listVenues();
        return rootView;
    }

    /**
     * Receives Events.LeagueToFragment posts only while registered, between onStart and onStop.
     */
    @Subscribe
    public void getMessage(Events.LeagueToFragment e) {

    }

    /**
     * A League with leagueId must exist in Realm, because getVenues() is called on the result of
     * findFirst().
     */
    public void listVenues() {
        this.league = realm.where(League.class).equalTo("id", leagueId).findFirst();
        this.venues = league.getVenues();
        showNoData(venues.size());
        this.venueAdapter = new LeagueVenueAdapter(getActivity(), venues, this);
        listView.setAdapter(venueAdapter);

        // A league with no venues opened with initialTab 2 shows the add form at once; it happens
        // only on the first call.
        if (venues.size() == 0 && initialTab == 2 && openInitial) {
            addVenue();
            openInitial = false;
        }
    }

    /**
     * Opens the venue form in "Add Venue" mode, both from this click binding and from listVenues.
     */
    @OnClick(R.id.add_venue)
    public void addVenue() {
        dialog = new Dialog(getActivity(), R.style.Dialog);
        dialog.setContentView(R.layout.venue_form);
        TextView venue_edit = (TextView) dialog.findViewById(R.id.venue_edit);
        venue_edit.setText("Add Venue");
        // Copies the dialog's window attributes, widens them to MATCH_PARENT and applies them once
        // the dialog is shown.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();
        dialog.getWindow().setAttributes(lp);
        final EditText venue_name = (EditText) dialog.findViewById(R.id.venue_name_input);
        final EditText venue_address = (EditText) dialog.findViewById(R.id.address_input);
        final TextView add_location = (TextView) dialog.findViewById(R.id.add_location);

        add_location.setPaintFlags(add_location.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        final TextView Latitude = (TextView) dialog.findViewById(R.id.latitude);
        final TextView Longitude = (TextView) dialog.findViewById(R.id.longitude);
        final TextView Place = (TextView) dialog.findViewById(R.id.place_name);
        Button submitBtn = (Button) dialog.findViewById(R.id.venue_submit_btn);
        final LinearLayout layout=(LinearLayout) dialog.findViewById(R.id.layout1);
        final LinearLayout layout1=(LinearLayout) dialog.findViewById(R.id.layout2);
        // Starts MapsActivity with request code 2 and fixed start extras; the chosen place returns
        // through onActivityResult into this dialog's latitude, longitude and place views.
        add_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MapsActivity.class);
                intent.putExtra("value","10");

                intent.putExtra("latitude", "28.7041");
                intent.putExtra("longitude", "77.1025");
                intent.putExtra("placename", Place.getText().toString());
                startActivityForResult(intent, 2);

            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The location texts are empty unless onActivityResult filled them, and addVenue
                // then stores no location.
                addVenue(venue_name.getText().toString(), venue_address.getText().toString(),Latitude.getText().toString(), Longitude.getText().toString(), Place.getText().toString(),  dialog);
            }
        });
    }

    /**
     * Checks the name first, then the address; the first failure shows a toast and leaves the
     * dialog open for correction.
     */
    public void addVenue(String name, String address,String latitude,String longitude,String map_address, Dialog dialog) {
        if (!CommonUtils.isValidText(name)) {
            Toasty.error(getActivity().getApplicationContext(), "Please input valid name", Toast.LENGTH_SHORT).show();
        } else if (!CommonUtils.isValidText(address)) {
            Toasty.error(getActivity().getApplicationContext(), "Please enter address", Toast.LENGTH_SHORT).show();
        } else {
            String ApiToken = SharedPrefUtils.getFromPrefs(getActivity().getApplicationContext(), "api_token", "");
            String user_id = SharedPrefUtils.getFromPrefs(getActivity().getApplicationContext(), "user_id", "");
            // The venue id joins the user id and whole seconds since the epoch; user "7" at 1500
            // seconds gives "7-1500".
            Long tsLong = System.currentTimeMillis()/1000;
            String ts = tsLong.toString();
            Venue venue = new Venue();
            venue.setId(user_id + "-" + ts);
            venue.setVenueName(name);
            venue.setLeagueId(this.leagueId);
            venue.setAddress(address);
            // The location fields are stored only when the latitude text is non-empty; longitude
            // and map address follow that one test.
            if(latitude.length()!=0) {
                venue.setLatitude(latitude);
                venue.setLongitude(longitude);
                venue.setMapAddress(map_address);
            }

            // Reuses the venue id as its own id and model id, with model name "Venue", so the
            // record names the venue to sync.
            final PendingRequest request = new PendingRequest();
            request.setId(venue.getId());
            request.setModelId(venue.getId());
            request.setModelName("Venue");
            request.setApiToken(ApiToken);

            // The venue, its link in the league and the request are written together in one
            // transaction.
            realm.beginTransaction();
            realm.copyToRealm(venue);
            league.getVenues().add(venue);
            realm.copyToRealm(request);
            realm.commitTransaction();

            // Re-reads the list after the commit so the empty view and adapter show the new count.
            venues = league.getVenues();
            showNoData(venues.size());

            venueAdapter.notifyDataSetChanged();
            // dismiss() releases the dialog's window. The next addVenue or editVenue puts a new
            // one in the field.
            dialog.dismiss();
        }

    }

    /**
     * Suffixes the request id with CommonUtils.getTimeStamp(), so each edit of venue "7-1500"
     * queues a separate record rather than reusing the venue id as add does.
     */
    public void updateVenue(Venue venue, String venue_name, String venue_address,String lat,String lon,String map_address) {
        String ApiToken = SharedPrefUtils.getFromPrefs(getActivity().getApplicationContext(), "api_token", "");
        final PendingRequest request = new PendingRequest();
        request.setId(venue.getId()+"-"+ CommonUtils.getTimeStamp());
        request.setModelId(venue.getId());
        request.setModelName("Venue");
        request.setApiToken(ApiToken);

        // The setters run inside the transaction, so the venue must be a managed object from this
        // Realm, such as one from the adapter's list.
        realm.beginTransaction();
        venue.setVenueName(venue_name);
        venue.setAddress(venue_address);
            // An empty latitude leaves the stored location as it was; this path only sets a
            // location, never clears one.
            if(lat.length()!=0){

                venue.setMapAddress(map_address);
                venue.setLatitude(lat);
                venue.setLongitude(lon);
            }



        realm.copyToRealm(request);
        realm.commitTransaction();

        venues = league.getVenues();
        venueAdapter.notifyDataSetChanged();

        // Runs after the commit so the queue sees the new request.
        OnlineSync.processPendingQueue();
    }

    /**
     * Asks for confirmation first; only OK calls processDeleteVenue, while Cancel just closes the
     * prompt.
     */
    public void deleteVenue(Venue venue) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Are you sure to delete this venue?");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                processDeleteVenue(venue);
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

    public void processDeleteVenue(Venue venue) {
        String apiToken = SharedPrefUtils.getFromPrefs(getActivity().getApplicationContext(), "api_token", "");

        final PendingRequest request = new PendingRequest();
        // The "delete-" prefix and the "VenueDelete" model name set this request apart from the
        // add request for the same venue id.
        request.setId("delete-" + venue.getId());
        request.setModelId(venue.getId());
        request.setModelName("VenueDelete");
        request.setApiToken(apiToken);

        // Fixtures that use this venue are found before the transaction so they can be detached
        // within it.
        RealmResults<Fixture> fixtures = realm.where(Fixture.class).equalTo("venueId", venue.getId()).findAll();

        realm.beginTransaction();
        // Removes the venue from the league's list; RealmList.remove drops the link and does not
        // delete the Venue object from Realm.
        venues.remove(venue);
        realm.copyToRealm(request);
        // Each fixture that used this venue loses its venue id and name, so none points at the
        // removed entry.
        for(Fixture fixture : fixtures) {
            fixture.setVenueId(null);
            fixture.setVenueName(null);
        }
        realm.commitTransaction();

        showNoData(venues.size());
        venueAdapter.notifyDataSetChanged();

        OnlineSync.processPendingQueue();
    }

    /**
     * Opens the same form in "Edit Venue" mode, filled from the given venue; submitting goes
     * through updateVenue.
     */
    public void editVenue(final Venue venue) {
        dialog = new Dialog(getActivity(), R.style.Dialog);
        dialog.setContentView(R.layout.venue_form);
        TextView venue_edit = (TextView) dialog.findViewById(R.id.venue_edit);
        venue_edit.setText("Edit Venue");
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();
        dialog.getWindow().setAttributes(lp);
        final EditText venue_name = (EditText) dialog.findViewById(R.id.venue_name_input);
        final EditText address = (EditText) dialog.findViewById(R.id.address_input);
        final TextView addLocation = (TextView) dialog.findViewById(R.id.add_location);
        final TextView editLocation=(TextView) dialog.findViewById(R.id.edit_location);
        editLocation.setPaintFlags(editLocation.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        Button btn = (Button) dialog.findViewById(R.id.venue_submit_btn);

        final TextView Latitude = (TextView) dialog.findViewById(R.id.latitude);
        final TextView Longitude = (TextView) dialog.findViewById(R.id.longitude);
        final TextView Placename = (TextView) dialog.findViewById(R.id.place_name);



        final LinearLayout layout1 = (LinearLayout) dialog.findViewById(R.id.layout1);
        final LinearLayout layout2 = (LinearLayout) dialog.findViewById(R.id.layout2);


        venue_name.setText(venue.getVenueName());
        address.setText(venue.getAddress());

        // A stored latitude shows the location rows and the edit link; with no latitude only the
        // add link shows and the rows stay hidden.
        if(venue.getLatitude()!=null)
        {
            layout1.setVisibility(View.VISIBLE);

            layout2.setVisibility(View.VISIBLE);
            addLocation.setVisibility(View.GONE);
            editLocation.setVisibility(View.VISIBLE);
            Latitude.setText(venue.getLatitude());
            Longitude.setText(venue.getLongitude());
            Placename.setText(venue.getMapAddress());
        }
        else {

            addLocation.setVisibility(View.VISIBLE);
            editLocation.setVisibility(View.GONE);
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.GONE);
        }
        addLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the intent from the dialog's context, and the result still returns to
                // this fragment through request code 2.
                Intent intent = new Intent(VenueLeagueFragment.this.dialog.getContext(), MapsActivity.class);
                intent.putExtra("value","10");
                intent.putExtra("latitude", "28.7041");
                intent.putExtra("longitude", "77.1025");
                intent.putExtra("placename", Placename.getText().toString());
                startActivityForResult(intent, 2);
            }
        });
        // Passes the current coordinates and place name so MapsActivity opens on the stored
        // location rather than the fixed start values.
        editLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("on activity result","inside on activity result: ");
                Intent intent = new Intent(getActivity(), MapsActivity.class);
                intent.putExtra("value","11");
                intent.putExtra("latitude", Latitude.getText().toString());
                intent.putExtra("longitude", Longitude.getText().toString());
                intent.putExtra("placename",Placename.getText().toString());
                startActivityForResult(intent, 2);
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validates as addVenue does; on success it saves and closes, and on failure the
                // dialog stays open with the typed text.
                if (!CommonUtils.isValidText(venue_name.getText().toString())) {
                    Toasty.error(getActivity(), "Please input valid name", Toast.LENGTH_SHORT).show();
                } else if (!CommonUtils.isValidText(address.getText().toString())) {
                    Toasty.error(getActivity().getApplicationContext(), "Please enter address", Toast.LENGTH_SHORT).show();
                } else {
                    updateVenue(venue, venue_name.getText().toString(), address.getText().toString(),Latitude.getText().toString(), Longitude.getText().toString(), Placename.getText().toString());
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * A total of 0 shows the "no data" view; any other count hides it.
     */
    private void showNoData(Integer total) {
        if (total == 0) {
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
        }
    }

    /**
     * Handles only result code 2 and writes into the views of the dialog opened last, so a form
     * must be showing when the map returns.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode ==2) {
            String latitude=data.getStringExtra("latitude");
            String longitude=data.getStringExtra("longitude");
            String place=data.getStringExtra("placeName");
            TextView lat=dialog.findViewById(R.id.latitude);
            TextView lon = dialog.findViewById(R.id.longitude);
            TextView edit= (TextView)dialog.findViewById(R.id.edit_location);
            LinearLayout layout1 = (LinearLayout) dialog.findViewById(R.id.layout1);


            LinearLayout layout2=(LinearLayout) dialog.findViewById(R.id.layout2);
            TextView placeName= (TextView) dialog.findViewById(R.id.place_name);


            final TextView addLocation = (TextView) dialog.findViewById(R.id.add_location);


            // An empty latitude hides the location rows, clears their text and shows "add
            // location" again, so a later submit does not send the previous values.
            if(latitude.trim().length()!=0)
            {
                // A non-empty latitude shows the location rows and edit link, and writes the
                // picked place and coordinates into the form.
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.VISIBLE);
                addLocation.setVisibility(View.GONE);
                edit.setVisibility(View.VISIBLE);
                lat.setVisibility(View.VISIBLE);
                lon.setVisibility(View.VISIBLE);
                placeName.setVisibility(View.VISIBLE);
                placeName.setText(place);

                lat.setText(latitude);
                lon.setText(longitude);

            }
            else {

                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.GONE);
                addLocation.setVisibility(View.VISIBLE);
                edit.setVisibility(View.GONE);
                lat.setText("");
                lon.setText("");
                placeName.setText("");
            }

        }
    }
    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so no events arrive while the fragment is
        // stopped.
        GlobalBus.getBus().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreate; the managed League and venues must not be used
        // after this.
        realm.close();
    }
}
