/*
 * Displays one player's details read from the local Realm database. The player id comes from the
 * launching Intent's "player_id" extra and is matched against Player's "id" field, and the first
 * match fills the toolbar title and the text fields. Empty or null optional values are shown as a
 * placeholder, "-" or "NA", mostly in red. The photo comes from a local file if one is recorded,
 * otherwise from the server through Picasso, otherwise from a bundled avatar.
 */
package com.bradevik.babyleagues;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradevik.babyleagues.models.Player;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.io.File;

public class ViewPlayerInfoActivity extends AppCompatActivity {
    private Toolbar toolbar;

    @BindView(R.id.name) TextView name;
    @BindView(R.id.first_name) TextView firstName;
    @BindView(R.id.last_name) TextView lastName;
    @BindView(R.id.fathers_name) TextView fatherName;
    @BindView(R.id.text_dob) TextView playerDob;
    @BindView(R.id.email_id) TextView playerEmail;
    @BindView(R.id.mobile_number) TextView mobileNo;
    @BindView(R.id.gender) TextView gender;
    @BindView(R.id.height) TextView playerHeight;
    @BindView(R.id.foot) TextView playerFoot;
    @BindView(R.id.position) TextView playerPosition;
    @BindView(R.id.player_image) ImageView playerImage;
    Player player;

    Realm realm;

    String mobile_number, email, player_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_player_info);
        ButterKnife.bind(this);

        // The Realm instance is held in a field for the activity's lifetime, since the query
        // result below is read from it.
        realm = Realm.getDefaultInstance();

        player_id = getIntent().getStringExtra("player_id");

        // The query runs on the main thread and findFirst returns the first stored player whose id
        // equals the extra.
        player = (Player) realm.where(Player.class).equalTo("id",player_id).findFirst();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(player.getName());

        // Set ActionBar
        setSupportActionBar(toolbar);

        // Enable the Up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        firstName.setText(player.getFirstName());
        name.setText(player.getName());
        playerDob.setText(player.getFormattedDOB());
        fatherName.setText(player.getFatherName());

        // An empty last name shows "-" in red, while empty email and mobile show "NA"; the red
        // colour marks missing data.
        if(player.getLastName() == null || player.getLastName().equals("")){
            lastName.setText("-");
            lastName.setTextColor(getResources().getColor(R.color.red));
        }
        else
            lastName.setText(player.getLastName());

        if(player.getEmail() == null || player.getEmail().equals("")){
            playerEmail.setText("NA");
            playerEmail.setTextColor(getResources().getColor(R.color.red));
        }
        else
            playerEmail.setText(player.getEmail());

        if(player.getMobile() == null || player.getMobile().length() == 0){
            mobileNo.setText("NA");
            mobileNo.setTextColor(getResources().getColor(R.color.red));
        }
        else
            mobileNo.setText(player.getMobile());

        // A missing gender shows "NA" without the red colour the other missing fields get.
        if(player.getGender() != null)
            gender.setText(player.getGender());
        else
            gender.setText("NA");

        if(player.getHeight() == null){
            playerHeight.setText("NA");
            playerHeight.setTextColor(getResources().getColor(R.color.red));
        }
        else
            playerHeight.setText(player.getHeight() + "cms");

        if(player.getFoot() == null){
            playerFoot.setText("NA");
            playerFoot.setTextColor(getResources().getColor(R.color.red));
        }else
            playerFoot.setText(player.getFoot());

        if(player.getPosition() == null){
            playerPosition.setText("NA");
            playerPosition.setTextColor(getResources().getColor(R.color.red));
        }else
            playerPosition.setText(player.getPosition());

        Log.i("email",""+player.getEmail());
        // A recorded local photo path takes priority over the remote photo name, and the bundled
        // avatar is used only when both are null.
        if(player.getLocalPhoto() != null)
            playerImage.setImageURI(Uri.fromFile(new File(player.getLocalPhoto())));
        else if(player.getPhoto() != null)
            Picasso.with(getApplicationContext()).load("https://media.example/"+player.getPhoto()).into(playerImage);
        else
            playerImage.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.player_avatar3));

    }

    /**
     * The home item is the Up arrow enabled in onCreate and acts as back; true is returned for
     * every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                break;
        }
        return true;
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
