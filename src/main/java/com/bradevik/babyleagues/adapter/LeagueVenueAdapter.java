/*
 * Shows each Venue of a Realm list as a list_league_venue row with name, address and edit and
 * delete buttons, and passes both buttons' clicks to the VenueLeagueFragment given at
 * construction. The row's views are bound into the adapter's own fields on each getView. editVenue
 * opens a full-width dialog filled in with a venue's name and address, can start MapsActivity for
 * a result, and on submit checks the two texts before passing them, with the latitude, longitude
 * and place name views' text, to the fragment's updateVenue. onActivityResult writes into the
 * dialog that editVenue last created, so editVenue must run first.
 */
package com.bradevik.babyleagues.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradevik.babyleagues.MapsActivity;
import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.fragments.VenueLeagueFragment;
import com.bradevik.babyleagues.models.Venue;
import com.bradevik.babyleagues.utils.CommonUtils;

import es.dmoral.toasty.Toasty;

import io.realm.RealmList;

public class LeagueVenueAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private RealmList<Venue> venues;

    /**
     * Set only by editVenue and read by onActivityResult; it holds the most recently opened edit
     * dialog.
     */
    private Dialog dialog;
    @BindView(R.id.venue_name)
    TextView venueName;
    @BindView(R.id.venue_address)
    TextView venueAddress;
    @BindView(R.id.edit_btn)
    Button venueEdit;
    @BindView(R.id.delete_btn)
    Button venueDelete;
    private VenueLeagueFragment fragment;

    @Override
    public int getCount() {
        return venues.size();
    }

    @Override
    public Object getItem(int i) {
        return venues.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public LeagueVenueAdapter(Activity activity, RealmList<Venue> venues, VenueLeagueFragment venue_fragment) {
        this.activity = activity;
        this.venues = venues;
        this.fragment = venue_fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_league_venue, null);
        // Rebinds the shared view fields to this row before they are used.
        ButterKnife.bind(this, convertView);

        final Venue venue = venues.get(position);

        venueName.setText(venue.getVenueName());
        venueAddress.setText(venue.getAddress());

        venueEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.editVenue(venue);
            }
        });

        venueDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.deleteVenue(venue);
            }
        });

        return convertView;
    }

    /**
     * Builds a new dialog on each call and replaces the stored one.
     */
    public void editVenue(Venue venue) {

        dialog = new Dialog(activity, R.style.Dialog);
        dialog.setContentView(R.layout.venue_form);
        TextView edit = dialog.findViewById(R.id.venue_edit);
        edit.setText("Edit Venue");

        // Copies the window's current attributes so that only the width changes to MATCH_PARENT;
        // they are applied after show().
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();
        dialog.getWindow().setAttributes(lp);

        final EditText venue_name = (EditText) dialog.findViewById(R.id.venue_name_input);
        final EditText address = (EditText) dialog.findViewById(R.id.address_input);
        TextView addLocation = dialog.findViewById(R.id.add_location);
        TextView Latitude = dialog.findViewById(R.id.latitude);
        TextView Longitude = dialog.findViewById(R.id.longitude);
        TextView Placename = dialog.findViewById(R.id.place_name);

        Button btn = (Button) dialog.findViewById(R.id.venue_submit_btn);
        venue_name.setText(venue.getVenueName());
        address.setText(venue.getAddress());

        // Starts MapsActivity through the activity rather than the dialog, with request code 2.
        // The result therefore reaches the activity, which has to pass it on to this adapter's
        // onActivityResult.
        addLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(dialog.getContext(),
                        MapsActivity.class);
                intent.putExtra("value", "10");
                activity.startActivityForResult(intent, 2);
            }

        });

        // The name is checked before the address, so only the first field that fails is reported
        // and the dialog stays open. On success the current text of the latitude, longitude and
        // place name views is passed unchanged.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtils.isValidText(venue_name.getText().toString())) {
                    Toasty.error(activity, "Please input valid name", Toast.LENGTH_SHORT).show();
                } else if (!CommonUtils.isValidText(address.getText().toString())) {
                    Toasty.error(activity.getApplicationContext(), "Please enter address", Toast.LENGTH_SHORT).show();
                } else {
                    fragment.updateVenue(venue, venue_name.getText().toString(), address.getText().toString(),
                            Latitude.getText().toString(), Longitude.getText().toString(), Placename.getText().toString());
                    dialog.dismiss();
                }
            }
        });
    }

    public interface callBackInterface {
    }

    /**
     * Only resultCode is compared with 2; requestCode is not checked. The "latitude" extra goes
     * into the latitude view of the stored dialog, so editVenue must have run before this.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == 2) {
            String latlng = data.getStringExtra("latitude");
            TextView lat = (TextView) dialog.findViewById(R.id.latitude);
            lat.setText(latlng);
        }

    }

}
