/*
 * Main screen with a toolbar and three tabs (My Leagues, Match Management, Bulletin Board)
 * supplied by SectionPagerAdapter. An overflow button opens a popup menu that leads to logout, the
 * issue report screen or the profile screen. Logout clears the stored session keys and returns to
 * MainActivity. Back sends the whole task to the background instead of closing the dashboard.
 */
package com.bradevik.babyleagues;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.bradevik.babyleagues.adapter.SectionPagerAdapter;
import com.bradevik.babyleagues.utils.SharedPrefUtils;

public class DashboardActivity extends AppCompatActivity{

    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    ImageView moreBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        moreBtn = (ImageView) findViewById(R.id.more_btn);
        toolbar.setTitle("Baby Leagues");
        setSupportActionBar(toolbar);
        tabLayout = (TabLayout) findViewById(R.id.tabs_dashboard);
        viewPager = (ViewPager) findViewById(R.id.pages_dashboard);

        // These titles go to SectionPagerAdapter together with 1; DashboardTMActivity uses the
        // same adapter with other titles and 4.
        String[] titles = new String[]{"My Leagues","Match Management","Bulletin Board"};

        SectionPagerAdapter sectionPagerAdapter = new SectionPagerAdapter(getSupportFragmentManager(), titles,1);
        viewPager.setAdapter(sectionPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Scrollable mode lets each title keep its full width instead of squeezing the tabs to fit
        // the screen.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is built and inflated from user_menu again on every press of the more
                // button.
                PopupMenu menu = new PopupMenu(getApplicationContext(),view);
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        int id = item.getItemId();

                        switch(id) {
                            case R.id.logout:
                                Logout();
                                break;
                            case R.id.facing_issues:
                                facingissues();
                                break;
                            case R.id.profile:
                                launchProfile();
                                break;
                        }
                        // Returns true for every item, including ids the switch does not match, so
                        // the click always counts as handled.
                        return true;
                    }
                });
                menu.inflate(R.menu.user_menu);
                menu.show();
            }
        });
    }

    /**
     * Removes the token, user id and user type from preferences, then opens MainActivity and
     * finishes this screen so it is not left behind.
     */
    public void Logout(){

        SharedPrefUtils.removeFromPrefs(getApplicationContext(),"api_token");
        SharedPrefUtils.removeFromPrefs(getApplicationContext(),"user_id");
        SharedPrefUtils.removeFromPrefs(getApplicationContext(),"user_type");

        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    public void launchProfile(){

        Intent intent = new Intent(getApplicationContext(), UpdateProfileActivity.class);
        startActivity(intent);
    }

    public void facingissues(){

        Intent intent = new Intent(getApplicationContext(), FacingIssuesActivity.class);
        startActivity(intent);
    }

    /**
     * Back moves the task to the background rather than finishing, so the user never backs out of
     * the dashboard to an earlier screen.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }
}
