/*
 * Shows a player's DOB proof image, loaded with Picasso from the "url" extra, under a toolbar
 * titled with the player's name. A relative url is resolved against the API base URL.
 */
package com.bradevik.babyleagues;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;

import com.bradevik.babyleagues.app.ApiClient;
import com.squareup.picasso.Picasso;

public class DOBProofViewActivity extends AppCompatActivity {
    Toolbar toolbar;
    ImageView dobProofImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dob_proof_view);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("player_name"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        dobProofImage = (ImageView) findViewById(R.id.dob_proof_image);
        String url = getIntent().getStringExtra("url");
        // A player without an uploaded proof has no url; the image then stays empty.
        if (url != null)
            Picasso.with(getApplicationContext())
                    .load(ApiClient.getClient().baseUrl().resolve(url).toString())
                    .into(dobProofImage);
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
}
