/*
 * Checks both dashboards: their tabs, their overflow menu and logout, with profile type 1 for
 * DashboardActivity and type 2 for DashboardTMActivity. assertTabs selects each tab in turn and
 * checks that the pager moved and that the expected fragment is resumed and on screen. pick opens
 * the popup from the more button, checks that it holds three items, fires the chosen one through
 * the shadow's listener and returns the intent that gets started. The logout tests then start
 * MainActivity again to see that it stays on sign-in.
 */
package com.bradevik.babyleagues;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.bradevik.babyleagues.fragments.BulletinFragment;
import com.bradevik.babyleagues.fragments.LeagueManagementFragmentRecycler;
import com.bradevik.babyleagues.fragments.MatchResultsFragment;
import com.bradevik.babyleagues.fragments.PlayerFragment;
import com.bradevik.babyleagues.fragments.TMLeagueFragment;
import com.bradevik.babyleagues.utils.SharedPrefUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Both dashboards: tabs, the toolbar's overflow menu (profile, facing issues, logout) and the "tm" button. */
public class DashboardTest extends AppTestBase {

    @Test
    public void organiserDashboardShowsTabsAndMenu() throws IOException {
        signedIn(1);
        DashboardActivity dashboard = start(DashboardActivity.class);
        // Lets the dashboard's first network loads answer before the tabs are checked.
        settle(300);
        assertTabs(dashboard, new String[]{"My Leagues", "Match Management", "Bulletin Board"},
                LeagueManagementFragmentRecycler.class, MatchResultsFragment.class, BulletinFragment.class);
        // assertTabs leaves the last tab selected; this goes back to the first page before the
        // menu is used.
        dashboard.<TabLayout>findViewById(R.id.tabs_dashboard).getTabAt(0).select();
        settle(100);

        assertEquals(UpdateProfileActivity.class.getName(), pick(dashboard, R.id.profile).getComponent().getClassName());
        assertEquals(FacingIssuesActivity.class.getName(), pick(dashboard, R.id.facing_issues).getComponent().getClassName());

        View tmButton = dashboard.findViewById(R.id.tm_btn);
        // Only the organiser dashboard is checked for this button, which opens the team manager
        // dashboard.
        assertNotNull(tmButton);
        tmButton.performClick();
        assertEquals(DashboardTMActivity.class.getName(), nextStarted(dashboard).getComponent().getClassName());
    }

    @Test
    public void teamManagerDashboardShowsTabsAndMenu() throws IOException {
        signedIn(2);
        DashboardTMActivity dashboard = start(DashboardTMActivity.class);
        settle(300);
        // Read before assertTabs changes the selection, so this is the tab the dashboard opens on.
        assertEquals(0, ((TabLayout) dashboard.findViewById(R.id.tabs_dashboard)).getSelectedTabPosition());
        assertTabs(dashboard, new String[]{"Bulletin Board", "Players", "My Leagues"},
                BulletinFragment.class, PlayerFragment.class, TMLeagueFragment.class);

        assertEquals(UpdateProfileActivity.class.getName(), pick(dashboard, R.id.profile).getComponent().getClassName());
        assertEquals(FacingIssuesActivity.class.getName(), pick(dashboard, R.id.facing_issues).getComponent().getClassName());
    }

    @Test
    public void logoutEndsSession() throws IOException {
        signedIn(1);
        DashboardActivity dashboard = start(DashboardActivity.class);
        assertEquals(MainActivity.class.getName(), pick(dashboard, R.id.logout).getComponent().getClassName());
        // getFromPrefs falls back to "", so this passes whether logout removed the key or blanked
        // it.
        assertEquals("", SharedPrefUtils.getFromPrefs(context(), "api_token", ""));
        assertEquals("", SharedPrefUtils.getFromPrefs(context(), "user_id", ""));
        assertSignInShows();
    }

    @Test
    public void teamManagerLogoutEndsSession() throws IOException {
        signedIn(2);
        DashboardTMActivity dashboard = start(DashboardTMActivity.class);
        assertEquals(MainActivity.class.getName(), pick(dashboard, R.id.logout).getComponent().getClassName());
        assertEquals("", SharedPrefUtils.getFromPrefs(context(), "api_token", ""));
        assertSignInShows();
    }

    /** The next start asks for sign-in. */
    private static void assertSignInShows() {
        MainActivity main = start(MainActivity.class);
        settle(300);
        // No started activity means MainActivity did not forward to a dashboard on a stored
        // session.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(View.VISIBLE, main.findViewById(R.id.send_otp_btn).getVisibility());
    }

    /** Each tab has its title and, once selected, shows its page. */
    private static void assertTabs(AppCompatActivity dashboard, String[] titles, Class<?>... pages) {
        TabLayout tabs = dashboard.findViewById(R.id.tabs_dashboard);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // The tab count must match exactly, so an extra tab fails the test.
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            tabs.getTabAt(i).select();
            settle(100);
            assertEquals(i, dashboard.<ViewPager>findViewById(R.id.pages_dashboard).getCurrentItem());
            boolean shown = false;
            // The fragment manager can hold pages next to the current one, so being present is not
            // enough; the page must also be resumed and its view shown.
            for (Fragment page : dashboard.getSupportFragmentManager().getFragments()) {
                shown |= pages[i].isInstance(page) && page.isResumed() && page.getView() != null
                        && page.getView().isShown();
            }
            assertTrue(titles[i], shown);
        }
    }

    /** Opens the overflow menu, checks its three items and picks one; returns the screen it opens. */
    private static Intent pick(Activity dashboard, int item) {
        click(dashboard.getWindow().getDecorView(), R.id.more_btn);
        // The popup is never drawn, so the item is chosen by calling the listener that the shadow
        // recorded.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        // All three items must be present every time, whichever one is picked.
        assertEquals(3, menu.size());
        assertNotNull(menu.findItem(R.id.logout));
        assertNotNull(menu.findItem(R.id.facing_issues));
        assertNotNull(menu.findItem(R.id.profile));
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.findItem(item));
        return nextStarted(dashboard);
    }
}
