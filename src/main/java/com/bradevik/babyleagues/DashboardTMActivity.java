/*
 * Dashboard variant with Bulletin Board, Players and My Leagues tabs, supplied by
 * SectionPagerAdapter with 4 as its third argument, plus the same overflow menu for logout, issue
 * reports and profile. It keeps two offscreen pages alive, so all three tabs stay loaded while
 * switching. setTab lets code holding this activity jump to a tab by index. Back sends the task to
 * the background instead of closing.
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

public class DashboardTMActivity extends AppCompatActivity{

    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    ImageView moreBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);
        moreBtn = (ImageView) findViewById(R.id.more_btn);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Baby Leagues");
        setSupportActionBar(toolbar);
        tabLayout = (TabLayout) findViewById(R.id.tabs_dashboard);
        viewPager = (ViewPager) findViewById(R.id.pages_dashboard);

        String[] titles = new String[]{"Bulletin Board","Players","My Leagues"};

        SectionPagerAdapter sectionPagerAdapter = new SectionPagerAdapter(getSupportFragmentManager(), titles,4);
        viewPager.setAdapter(sectionPagerAdapter);
        // With three tabs, a limit of 2 keeps every page alive whichever tab is shown, so
        // switching does not rebuild pages.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Opens on the first tab, Bulletin Board.
        tabLayout.getTabAt(0).select();

        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                        return true;
                    }
                });
                menu.inflate(R.menu.user_menu);
                menu.show();
            }
        });
    }

    /**
     * Unlike DashboardActivity, only the token and user id are removed here; the user_type key
     * stays in preferences.
     */
    public void Logout(){

        SharedPrefUtils.removeFromPrefs(getApplicationContext(),"api_token");
        SharedPrefUtils.removeFromPrefs(getApplicationContext(),"user_id");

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
     * tab is a zero-based index in the order of the titles array, so 0 to 2; getTabAt returns null
     * for any other index.
     */
    public void setTab(int tab){
        tabLayout.getTabAt(tab).select();
    }

    /**
     * Same as the other dashboard: back sends the task to the background.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }
}
