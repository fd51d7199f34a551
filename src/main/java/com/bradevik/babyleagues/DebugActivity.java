/*
 * Shows a read-only log of the sync queue. On creation it loads every PendingRequest stored in
 * Realm and inflates one debug_row per request, showing its id, its model id and name, and its
 * message. The rows are filled once in onCreate, so requests queued or removed later appear only
 * when the screen is opened again. The Realm instance opened in onCreate is closed in onDestroy.
 */
package com.bradevik.babyleagues;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradevik.babyleagues.models.League;
import com.bradevik.babyleagues.models.PendingRequest;
import com.bradevik.babyleagues.models.Stage;
import com.bradevik.babyleagues.models.Venue;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;

public class DebugActivity extends AppCompatActivity {

    String ApiToken;
    private Integer groupId;
    private League league;
    private Realm realm;
    private RealmList<Stage> stages;
    private RealmList<Venue> venues;
    private Dialog dialog;
    private Dialog dialog_new;
    private DatePickerDialog date_dialog;
    private TimePickerDialog time_dialog;
    private LayoutInflater inflater;
    private ArrayList<String> spinner_venues = new ArrayList<>();
    private ArrayList<String> selected_fixture_ids = new ArrayList<>();
    private Boolean checks = false;
    private Toolbar toolbar;

    private ArrayList<String> team_names = new ArrayList<>();
    private ArrayList<String> team_ids = new ArrayList<>();

    @BindView(R.id.debug_scroll) LinearLayout scroll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.debug_layout);
        getIntent();

        ButterKnife.bind(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Debug Log");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Stays open for the activity's lifetime and is closed in onDestroy.
        realm = Realm.getDefaultInstance();

        // findAll returns every queued request with no sort applied; an empty queue leaves the
        // list blank.
        RealmResults<PendingRequest> requests = realm.where(PendingRequest.class).findAll();

        inflater = (LayoutInflater) this.getSystemService( Context.LAYOUT_INFLATER_SERVICE );

        for(int i=0; i< requests.size(); i++){
            // Inflated with a null parent, so the row's root layout params are not resolved
            // against scroll.
            View stage_view = inflater.inflate(R.layout.debug_row, null);
            TextView requestId = (TextView) stage_view.findViewById(R.id.request_id);
            TextView requestModel = (TextView) stage_view.findViewById(R.id.request_modal);
            TextView requestMessage = (TextView) stage_view.findViewById(R.id.request_message);

            requestId.setText(requests.get(i).getId());
            // Joins the model id and model name, so a stage's row shows its id followed by " :
            // Stage".
            requestModel.setText(requests.get(i).getModelId()+" : "+requests.get(i).getModelName());
            // Shows the text stored in the request's message field.
            requestMessage.setText(requests.get(i).getMessage());
            scroll.addView(stage_view);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
    public void onResume() {
        super.onResume();
        Log.i("resumed","debug");
    }

    /**
     * Closes the Realm only after the rows have copied their text into views, so nothing on screen
     * still reads from it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
    }

}
