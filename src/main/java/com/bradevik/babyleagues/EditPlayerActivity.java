/*
 * Edits an existing Player that is looked up in Realm by the "player_id" extra. onCreate fills the
 * text fields, the spinners and two images from the stored record. The photo link and the
 * DOB-proof link each open a cropper, and onActivityResult reads player_photo_set to decide which
 * image view and which path field receive the cropped file. submit validates the input, writes the
 * player fields and any new local image paths in one transaction, and then queues a PendingRequest
 * for the player plus one for each changed image in a second transaction. It then triggers
 * OnlineSync and returns the photo path to the caller.
 */
package com.bradevik.babyleagues;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevik.babyleagues.app.OnlineSync;
import com.bradevik.babyleagues.models.PendingRequest;
import com.bradevik.babyleagues.models.Player;
import com.bradevik.babyleagues.utils.CommonUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import es.dmoral.toasty.Toasty;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.File;

public class EditPlayerActivity extends AppCompatActivity {

    @BindView(R.id.player_image) ImageView playerImage;
    @BindView(R.id.dob_image) ImageView dobImage;

    @BindView(R.id.first_name) TextView firstName;
    @BindView(R.id.last_name) TextView lastName;
    @BindView(R.id.fathers_name) TextView fatherName;
    @BindView(R.id.text_dob) TextView playerDob;
    @BindView(R.id.gender) Spinner genderSpinner;
    @BindView(R.id.email) TextView playerEmail;
    @BindView(R.id.mobile_number) TextView mobileNo;
    @BindView(R.id.foot) Spinner footSpinner;
    @BindView(R.id.position) Spinner positionSpinner;
    @BindView(R.id.height) EditText height_input;

    @BindView(R.id.change_dob_verfication) TextView changeDOBVerifaction;

    @BindView(R.id.change_photo) TextView changePhoto;
    @BindView(R.id.submit) Button submitPlayer;
    String email, mobile_number,height, gender,foot,position;
    String player_id;

    Player player;

    Realm realm;
    private Toolbar toolbar;
    /**
     * Local file path of a newly cropped player photo. An empty string means the photo was not
     * changed on this screen, so nothing is saved or queued for it.
     */
    String path = "";
    /**
     * Same role as path, but for the date-of-birth proof image.
     */
    String dobpath = "";
    /**
     * True when the last crop was started from the photo link and false when it came from the
     * DOB-proof link; onActivityResult reads it to route the result.
     */
    Boolean player_photo_set = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_player);
        ButterKnife.bind(this);
        realm = Realm.getDefaultInstance();

        email = playerEmail.getText().toString().trim();
        mobile_number = mobileNo.getText().toString().trim();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Update Player Info");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        player_id = getIntent().getStringExtra("player_id");

        // findFirst returns null for an unknown id, and the lines below dereference player
        // directly, so the extra must name a stored player.
        player = realm.where(Player.class).equalTo("id", player_id).findFirst();
        firstName.setText(player.getFirstName());
        lastName.setText(player.getLastName());
        playerDob.setText(player.getFormattedDOB());
        fatherName.setText(player.getFatherName());
        mobileNo.setText(player.getMobile());
        playerEmail.setText(player.getEmail());
        height_input.setText(player.getHeight());
        
        // Each spinner is set from the stored text. A null value, or one that matches none of the
        // listed strings, leaves the spinner at its initial selection.
        if (player.getGender() != null) {
            if(player.getGender().equals("Male")) {genderSpinner.setSelection(1);}
            if(player.getGender().equals("Female")) {genderSpinner.setSelection(2);}
        }

        if (player.getFoot() != null) {
            if(player.getFoot().equals("Left")) {footSpinner.setSelection(1);}
            if(player.getFoot().equals("Right")) {footSpinner.setSelection(2);}
            if(player.getFoot().equals("Both")) {footSpinner.setSelection(3);}
        }

        if (player.getPosition() != null) {
            if(player.getPosition().equals("Goalkeeper")) {positionSpinner.setSelection(1);}
            if(player.getPosition().equals("Defender")) {positionSpinner.setSelection(2);}
            if(player.getPosition().equals("Midfielder")) {positionSpinner.setSelection(3);}
            if(player.getPosition().equals("Forward")) {positionSpinner.setSelection(4);}
        }

        // A cropped local file that is not yet uploaded takes precedence over the server copy, so
        // a recent edit shows before sync. With neither, a bundled placeholder is shown.
        if (player.getLocalPhoto() != null) {
            playerImage.setImageURI(Uri.fromFile(new File(player.getLocalPhoto())));
        }
        else if (player.getPhoto() != null) {
            // The stored photo value is a relative path that is appended to a fixed media host and
            // loaded asynchronously by Picasso.
            Picasso.with(getApplicationContext()).load("https://media-host.example/" + player.getPhoto()).into(playerImage);
        } else {
            playerImage.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.player_avatar3));
        }

        // The DOB proof follows the same order: local file, then remote path, then placeholder.
        if (player.getLocaldobPhoto() != null) {
            dobImage.setImageURI(Uri.fromFile(new File(player.getLocaldobPhoto())));
        }
        else if (player.getDobPhoto() != null) {
            Picasso.with(getApplicationContext()).load("https://media-host.example/" + player.getDobPhoto()).into(dobImage);
        }
        else {
            dobImage.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.file_150));
        }
    }

    @OnClick(R.id.submit)
    public void submit() {
        String apiToken = SharedPrefUtils.getFromPrefs(getApplicationContext(), "api_token", "");
        SharedPrefUtils.getFromPrefs(getApplicationContext(), "user_id", "");

        gender = genderSpinner.getSelectedItem().toString();
        email = playerEmail.getText().toString().trim();
        mobile_number = mobileNo.getText().toString().trim();
        height = height_input.getText().toString().trim();
        foot = footSpinner.getSelectedItem().toString();
        position = positionSpinner.getSelectedItem().toString();

        // Validation stops at the first failure. Mobile and email are optional: an empty mobile
        // passes but a 9-character one fails, and an empty email skips the format check.
        if (gender.equals("Select Gender")) {
            Toasty.error(getApplicationContext(), "Please select gender", Toast.LENGTH_SHORT).show();
        } else if(mobile_number.length() > 0 && mobile_number.length() != 10) {
            Toasty.error(getApplicationContext(), "Mobile Number should be 10 digits long!!", Toast.LENGTH_SHORT).show();
        }
        else if(!email.equals("") && !CommonUtils.isValidEmail(email)) {
            Toasty.error(getApplicationContext(), "Please enter valid email", Toast.LENGTH_SHORT).show();
        }
        else {
            Toasty.info(getApplicationContext(), "Player details are updated", Toast.LENGTH_SHORT).show();
            // All three spinners are stored as their displayed text, and only gender must differ
            // from its prompt item.
            realm.beginTransaction();
            player.setMobile(mobile_number);
            player.setEmail(email);
            player.setGender(gender);
            player.setHeight(height);
            player.setFoot(foot);
            player.setPosition(position);
            // A path is written only after a new crop, so an unchanged image keeps the local path
            // already stored.
            if(!path.equals("")) {
                player.setLocalPhoto(path);
            }
            if(!dobpath.equals("")) {
                player.setLocaldobPhoto(dobpath);
            }
            realm.commitTransaction();

            // The requests are gathered in an unmanaged list first, so that one transaction below
            // can insert them all.
            RealmList<PendingRequest> pendingRequests = new RealmList<>();

            PendingRequest pendingRequest = new PendingRequest();
            // Each id joins the player id, a marker ("-", "photo" or "dob") and a timestamp, so
            // the requests from a single save have distinct ids even when the timestamps match.
            pendingRequest.setId(player_id + "-" + CommonUtils.getTimeStamp());
            pendingRequest.setModelId(player_id);
            pendingRequest.setModelName("Player");
            pendingRequest.setApiToken(apiToken);

            pendingRequests.add(pendingRequest);

            // Image uploads get their own model names so that only changed images are sent. For
            // example, a new photo with an unchanged DOB proof gives two requests: Player and
            // PlayerPhoto.
            if(!path.equals("")) {
                PendingRequest pendingRequestPhoto = new PendingRequest();
                pendingRequestPhoto.setId(player_id + "photo" + CommonUtils.getTimeStamp());
                pendingRequestPhoto.setModelId(player_id);
                pendingRequestPhoto.setModelName("PlayerPhoto");
                pendingRequestPhoto.setApiToken(apiToken);

                pendingRequests.add(pendingRequestPhoto);
            }

            if(!dobpath.equals("")) {
                PendingRequest pendingRequestDOB = new PendingRequest();
                pendingRequestDOB.setId(player_id + "dob" + CommonUtils.getTimeStamp());
                pendingRequestDOB.setModelId(player_id);
                pendingRequestDOB.setModelName("PlayerDOBProof");
                pendingRequestDOB.setApiToken(apiToken);

                pendingRequests.add(pendingRequestDOB);
            }

            //Start transaction
            realm.beginTransaction();

            //Copy Pending Queue
            realm.copyToRealm(pendingRequests);

            //Commit transaction
            realm.commitTransaction();

            // This runs after the second commit, so the queue it processes already contains these
            // requests.
            OnlineSync.processPendingQueue();

            Intent returnIntent = new Intent();
            returnIntent.putExtra("image_path", path);
            returnIntent.putExtra("player_id", player_id);
            // The result code is RESULT_FIRST_USER rather than RESULT_OK. The caller receives the
            // player id and the photo path, which is an empty string when the photo was not
            // changed.
            setResult(Activity.RESULT_FIRST_USER, returnIntent);
            finish();
        }
    }

    @OnClick(R.id.change_photo)
    public void selectPhoto() {
        player_photo_set = true;
        // The player photo crop is locked to a square of at least 200 by 200 pixels, and a 512 by
        // 512 output is requested.
        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(1,1)
                .setMinCropResultSize(200,200)
                .setRequestedSize(512, 512)
                .start(this);
    }
    @OnClick(R.id.change_dob_verfication)
    public void changeDOBVerifaction() {
        player_photo_set = false;
        // No aspect ratio is set for the DOB proof, so any shape may be cropped, and a larger 1024
        // by 1024 output is requested.
        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMinCropResultSize(200,200)
                .setRequestedSize(1024, 1024)
                .start(this);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
        }
        return true;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only cropper results are handled. A cancelled crop leaves path and dobpath as they were,
        // so submit treats that image as unchanged.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                // player_photo_set tells whether the crop was for the player photo or the DOB proof
                if(player_photo_set) {
                    playerImage.setImageURI(resultUri);
                    // getPath turns the file URI into a plain path. That path is what
                    // setLocalPhoto stores and what onCreate later reopens through Uri.fromFile.
                    path = resultUri.getPath();
                }
                else {
                    dobImage.setImageURI(resultUri);
                    dobpath = resultUri.getPath();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toasty.error(getApplicationContext(), "Could not crop the image: " + result.getError(), Toast.LENGTH_SHORT).show();
            }
        }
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
