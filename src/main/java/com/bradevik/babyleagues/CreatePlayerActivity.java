/*
 * Collects a new player's details on a form, validates them, and on confirmation saves the player
 * and its sync requests to the local Realm database before asking the sync queue to run. The day,
 * month and year fields pass focus forward as each one fills. Both image buttons share one crop
 * flow, and player_photo_set records which button started it so onActivityResult knows whether to
 * fill path or dobpath. createPlayer copies every input into fields, stops at the first failed
 * check, computes date_DOB and shows a dialog whose buttons call storePlayer, which reads only
 * those copied fields.
 */
package com.bradevik.babyleagues;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.app.OnlineSync;
import com.bradevik.babyleagues.models.PendingRequest;
import com.bradevik.babyleagues.models.Player;
import com.bradevik.babyleagues.utils.CommonUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import es.dmoral.toasty.Toasty;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Date;

public class CreatePlayerActivity extends AppCompatActivity {

    private Toolbar toolbar;

    private SimpleDateFormat dateFormatter;

    @BindView(R.id.first_name)
    EditText firstName;
    @BindView(R.id.last_name)
    EditText lastName;
    @BindView(R.id.dob_dd)
    EditText dob_dd;
    @BindView(R.id.dob_mm)
    EditText dob_mm;
    @BindView(R.id.dob_yy)
    EditText dob_yy;
    @BindView(R.id.father_name)
    EditText fatherName;
    @BindView(R.id.email)
    EditText email_input;
    @BindView(R.id.mobile_number)
    EditText mobile_number_input;
    @BindView(R.id.select_photo)
    Button selectPhoto;
    @BindView(R.id.add_dob_verfication)
    Button addDOBVerication;
    @BindView(R.id.submit)
    Button submitPlayer;
    @BindView(R.id.player_image)
    ImageView playerImage;
    @BindView(R.id.dob_image)
    ImageView dobImage;
    @BindView(R.id.gender)
    Spinner genderSpinner;
    @BindView(R.id.foot)
    Spinner footSpinner;
    @BindView(R.id.position)
    Spinner positionSpinner;
    @BindView(R.id.height)
    EditText height_input;

    /**
     * A copy of the form taken by createPlayer; storePlayer reads these fields rather than the
     * views, so it must only run after createPlayer has filled them.
     */
    String first_name, last_name, father_name, height;
    /**
     * path and dobpath hold the cropped image file paths; storePlayer treats an empty string as no
     * image.
     */
    String path, dobpath, mobile_number, email, foot, position, gender;
    Date date_DOB;
    AlertDialog.Builder alertDialog;
    /**
     * True while the pending crop is the player photo and false while it is the date-of-birth
     * proof; each button sets it before the crop starts.
     */
    Boolean player_photo_set;
    ApiInterface apiService;
    Realm realm;

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the close in onStop, so the Realm is open whenever the activity is visible
        // and the dialog buttons can write to it.
        realm = Realm.getDefaultInstance();
    }

    @Override
    protected void onStop() {
        super.onStop();
        realm.close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Realm counts references per thread, so this closes the one taken in onCreate.
        realm.close();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both paths start empty, so storePlayer adds no image data unless a crop succeeds.
        path = "";
        dobpath = "";
        player_photo_set = true;
        setContentView(R.layout.create_player);
        ButterKnife.bind(this);
        apiService = ApiClient.getClient().create(ApiInterface.class);
        realm = Realm.getDefaultInstance();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Create Player");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //moving focus from day to month
        dob_dd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Two digits is the most the length filter allows, so a complete day hands focus
                // to the month field.
                if (s.length() == 2) {
                    dob_mm.requestFocus();
                }
            }
        });

        //moving focus from month to year
        dob_mm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same rule moves a complete two-digit month on to the year field.
                if (s.length() == 2) {
                    dob_yy.requestFocus();
                }
            }
        });

        //setting input type as number
        dob_dd.setInputType(InputType.TYPE_CLASS_NUMBER);
        dob_mm.setInputType(InputType.TYPE_CLASS_NUMBER);
        dob_yy.setInputType(InputType.TYPE_CLASS_NUMBER);
        //setting fixed length for date, month and year
        dob_dd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        dob_mm.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        // Day and month take two digits and year four, for example 15, 08 and 2012.
        dob_yy.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

    }

    @OnClick(R.id.select_photo)
    public void selectPhoto() {
        // Marks this crop as the player photo, so onActivityResult fills playerImage and path.
        player_photo_set = true;
        // Square 1:1 crop for the profile photo, scaled to 512x512, with crops under 200x200
        // refused.
        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON).setAspectRatio(1, 1)
                .setMinCropResultSize(200, 200)
                .setRequestedSize(512, 512)
                .start(CreatePlayerActivity.this);
    }

    @OnClick(R.id.add_dob_verfication)
    public void addDOBVerification() {
        player_photo_set = false;
        // No fixed aspect ratio and a larger 1024x1024 size for the proof document.
        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMinCropResultSize(200, 200)
                .setRequestedSize(1024, 1024)

                .start(CreatePlayerActivity.this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar up arrow acts as back; every item is reported as handled by returning true.
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
            }
            break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Only the cropper's results are processed; any other request code is ignored.
            if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE){

            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                // The image goes where the flag set at crop start says, and its path is kept for
                // storePlayer.
                if(player_photo_set){
                    playerImage.setImageURI(resultUri);
                    playerImage.setVisibility(View.VISIBLE);
                    path = resultUri.getPath();

                }
                else{
                    dobImage.setImageURI(resultUri);
                    dobImage.setVisibility(View.VISIBLE);
                    dobpath = resultUri.getPath();
                }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                Toasty.error(getApplicationContext(), "Could not crop image: " + error.getMessage(), Toast.LENGTH_SHORT).show();

            }
        }
    }

    @OnClick(R.id.submit)
    public void createPlayer(){
        Boolean dateTrue = true;
        first_name = firstName.getText().toString().trim();
        last_name = lastName.getText().toString().trim();
        father_name = fatherName.getText().toString().trim();
        email = email_input.getText().toString().trim();
        mobile_number = mobile_number_input.getText().toString().trim();
        height = height_input.getText().toString().trim();
        // Spinner text is compared as plain strings; for gender, "Select Gender" counts as no
        // choice.
        gender = genderSpinner.getSelectedItem().toString();
        foot = footSpinner.getSelectedItem().toString();
        position = positionSpinner.getSelectedItem().toString();

        // Checks run in this order and only the first failure is shown; last name, height, foot
        // and position are never checked.
        if(!CommonUtils.isValidText(first_name)){

            Toasty.error(getApplicationContext(), "Please enter first name", Toast.LENGTH_SHORT).show();

        }
        else if(!CommonUtils.isValidDate(dob_dd.getText().toString())){

            Toasty.error(getApplicationContext(), "Enter a valid date", Toast.LENGTH_SHORT).show();

        }
        else if(!CommonUtils.isValidDate(dob_dd.getText().toString())){

            Toasty.error(getApplicationContext(), "Enter a valid date", Toast.LENGTH_SHORT).show();

        }
        else if(!CommonUtils.isValidMonth(dob_mm.getText().toString())){

            Toasty.error(getApplicationContext(), "Enter a valid month", Toast.LENGTH_SHORT).show();

        }
        else if(!CommonUtils.isValidYear(dob_yy.getText().toString())){

            Toasty.error(getApplicationContext(), "Enter a valid year", Toast.LENGTH_SHORT).show();

        }
        else if(!CommonUtils.isValidText(father_name)){

            Toasty.error(getApplicationContext(), "Please enter father's name", Toast.LENGTH_SHORT).show();
        }
        else if(gender.equals("Select Gender")){

            Toasty.error(getApplicationContext(), "Please select gender", Toast.LENGTH_SHORT).show();

        }
        else if(mobile_number.length() > 0 && mobile_number.length() != 10){
            Toasty.error(getApplicationContext(), "Mobile Number should be 10 digits long!!", Toast.LENGTH_SHORT).show();



        }else if(!(email.equals("")) && !CommonUtils.isValidEmail(email)){

            Toasty.error(getApplicationContext(), "Please enter valid email", Toast.LENGTH_SHORT).show();

        }
        else{

            alertDialog = new AlertDialog.Builder(CreatePlayerActivity.this);
            // Setting Dialog Title
            alertDialog.setTitle("Add Player");
            // Setting Dialog Message
            alertDialog.setMessage("Do You Want To Add More Players?");

            // Setting Positive "Yes" Button: store and restart for another player
            alertDialog.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Yes saves, then finishes and relaunches this activity with the same
                            // intent to give an empty form.
                            storePlayer();

                            Intent mIntent = getIntent();
                            finish();
                            startActivity(mIntent);
                        }
                    });
            // Setting Negative "NO" Button: store and go back
            alertDialog.setNegativeButton("No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // No saves and leaves the screen.
                            storePlayer();

                            onBackPressed();
                            dialog.cancel();
                        }
                    });

            // Showing Alert Message
            AlertDialog alert = alertDialog.create();
            alert.show();
            // show() returns at once, so date_DOB is set before either button can call
            // storePlayer; an empty field becomes 0 instead of throwing.
            Integer year = !dob_yy.getText().toString().equals("") ? Integer.parseInt(dob_yy.getText().toString()) : 0;
            Integer month = !dob_mm.getText().toString().equals("") ? Integer.parseInt(dob_mm.getText().toString()) : 0;
            Integer date = !dob_dd.getText().toString().equals("") ? Integer.parseInt(dob_dd.getText().toString()) : 0;
                // The month is passed minus one, so typing 03 sends 2 to getDate.
                date_DOB = CommonUtils.getDate(year, month - 1, date);
        }
    }

    /**
     * Builds the Player from the fields createPlayer captured, queues one PendingRequest for each
     * item to upload, and writes them all in a single Realm transaction.
     */
    public void storePlayer() {
        String apiToken = SharedPrefUtils.getFromPrefs(getApplicationContext(), "api_token", "");
        String user_id = SharedPrefUtils.getFromPrefs(getApplicationContext(), "user_id", "");
        Player player = new Player();
        // The id combines user and time: user 7 gives "7-" followed by the timestamp. Every
        // request reuses it as its model id.
        String player_id = user_id + "-" + CommonUtils.getTimeStamp();
        player.setId(player_id);
        player.setFirstName(first_name);
        player.setLastName(last_name);
        player.setName(first_name + " " + last_name);
        player.setDob(date_DOB);
        player.setFatherName(father_name);
        player.setEmail(email);
        player.setGender(gender);
        player.setMobile(mobile_number);
        player.setHeight(height);
        player.setFoot(foot);
        player.setPosition(position);
        // Needs a numeric user_id in preferences; the empty default would make parseInt throw
        // NumberFormatException.
        player.setUser_id(Integer.parseInt(user_id));
        if(!path.equals("")) {
            player.setLocalPhoto(path);
        }
        if(!dobpath.equals("")) {
            player.setLocaldobPhoto(dobpath);
        }

        // The Player request is always added first; photo and proof requests follow only when
        // their paths are set. The "dob" infix keeps the two photo ids apart even when both use
        // the same timestamp.
        RealmList<PendingRequest> requests = new RealmList<PendingRequest>();
        PendingRequest request = new PendingRequest();
        request.setId(player_id);
        request.setModelId(player_id);
        request.setModelName("Player");
        request.setApiToken(apiToken);
        requests.add(request);

        if(!path.equals(""))
        {
            PendingRequest request_photo = new PendingRequest();
            request_photo.setId(player_id + CommonUtils.getTimeStamp());
            request_photo.setModelId(player_id);
            request_photo.setModelName("PlayerPhoto");
            request_photo.setApiToken(apiToken);
            requests.add(request_photo);
        }
        if(!dobpath.equals(""))
        {
            PendingRequest request_photo = new PendingRequest();
            request_photo.setId(player_id + "dob" + CommonUtils.getTimeStamp());
            request_photo.setModelId(player_id);
            request_photo.setModelName("PlayerDOBProof");
            request_photo.setApiToken(apiToken);
            requests.add(request_photo);
        }
        // One transaction, so the player and its requests are committed together.
        realm.beginTransaction();
        realm.copyToRealm(player);
        realm.copyToRealm(requests);
        realm.commitTransaction();

        // Runs after the commit, so the new requests are already stored when the queue is
        // processed.
        OnlineSync.processPendingQueue();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
