/*
 * Drives the team manager's side of leagues on screen and checks the results on the server. An
 * organiser (user 1) creates a league through the helper calls, user 2 signs in as the manager,
 * and each test walks the screens by the intents they start. Registration runs from team choice
 * through age groups to a queue of pending requests, which the dashboard's My Leagues tab then
 * sends. The organiser's token is used to read back what the server now holds for the league.
 * Because new team ids carry a seconds stamp, a test waits for the clock to move on before sending
 * a request.
 */
package com.bradevik.babyleagues;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bradevik.babyleagues.fragments.TMLeagueFragment;
import com.bradevik.babyleagues.models.LeagueTeam;
import com.bradevik.babyleagues.models.PendingRequest;
import com.bradevik.babyleagues.models.Team;
import com.bradevik.babyleagues.utils.CommonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Team manager: league details, team registration and his leagues. */
public class TMLeaguesTest extends AppTestBase {

    @Test
    public void leagueDetailsShowOrganiserAndOfferRegisterAndStats() throws IOException {
        JsonObject organiser = newUser(1);
        // day(0) makes today the last day of registration.
        String leagueId = league(organiser, "Summer Cup", day(0));
        signedIn(2);

        TMLeagueActivity screen = start(TMLeagueActivity.class, leagueIntent(TMLeagueActivity.class, leagueId, "Summer Cup"));
        // The city is the last text the league call fills in, so seeing "Kochi" means the details
        // have loaded.
        waitFor(() -> text(screen, R.id.text_city_name).equals("Kochi"));
        String mobile = organiser.get("mobile").getAsString();
        assertEquals("User " + mobile, text(screen, R.id.text_operator_name));
        assertEquals("u" + mobile + "@mail.test", text(screen, R.id.text_email));
        assertEquals(mobile, text(screen, R.id.text_phone_no));
        // The league helper's dates 2031-05-01 and 2031-06-30 are shown as dd-MM-yyyy.
        assertEquals("01-05-2031 to 30-06-2031", text(screen, R.id.text_start_date));
        assertEquals("Age Groups : U10 U12", text(screen, R.id.text_age_groups));
        // The registration end, sent as today in yyyy-MM-dd, is expected back as today in
        // dd-MM-yyyy.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), text(screen, R.id.text_reg_end_date));
        // Registration closes after its last day, so on that day the button still shows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.register_btn).getVisibility());

        click(screen.getWindow().getDecorView(), R.id.text_phone_no);
        Intent dial = nextStarted(screen);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + mobile, dial.getDataString());
        click(screen.getWindow().getDecorView(), R.id.text_email);
        // The email tap starts a chooser; the mail intent sits inside it under EXTRA_INTENT.
        Intent mail = nextStarted(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("u" + mobile + "@mail.test", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        click(screen.getWindow().getDecorView(), R.id.register_btn);
        Intent register = nextStarted(screen);
        assertEquals(SelectTeamActivity.class.getName(), register.getComponent().getClassName());
        assertEquals(leagueId, register.getStringExtra("league_id"));
        assertEquals("Summer Cup", register.getStringExtra("league_name"));

        click(screen.getWindow().getDecorView(), R.id.view_stats_btn);
        Intent stats = nextStarted(screen);
        assertEquals(BulletinLeagueActivity.class.getName(), stats.getComponent().getClassName());
        assertEquals(leagueId, stats.getStringExtra("league_id"));
    }

    @Test
    public void registerButtonHiddenAfterRegistrationEnds() throws IOException {
        // day(-1) makes yesterday the last day of registration, so registration is already closed.
        String leagueId = league(newUser(1), "Old Cup", day(-1));
        signedIn(2);
        TMLeagueActivity screen = start(TMLeagueActivity.class, leagueIntent(TMLeagueActivity.class, leagueId, "Old Cup"));
        waitFor(() -> text(screen, R.id.text_city_name).equals("Kochi"));
        assertEquals(View.GONE, screen.findViewById(R.id.register_btn).getVisibility());
    }

    @Test
    public void newTeamRegisteredReachesOrganiserAsPending() throws IOException {
        JsonObject organiser = newUser(1);
        // A registration end five days ahead keeps registration open.
        String leagueId = league(organiser, "Summer Cup", day(5));
        signedIn(2);

        SelectTeamActivity select = start(SelectTeamActivity.class, leagueIntent(SelectTeamActivity.class, leagueId, "Summer Cup"));
        type(select, R.id.text_team_name, "Blue Stars");
        click(select.getWindow().getDecorView(), R.id.btn_create_team);
        Intent next = nextStarted(select);
        assertEquals(SelectAgeGroupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Blue Stars", next.getStringExtra("team_name"));
        // The team screen closes itself once it hands the new team on to age-group selection.
        assertTrue(select.isFinishing());

        SelectAgeGroupActivity groups = start(SelectAgeGroupActivity.class, next);
        ViewGroup boxes = groups.findViewById(R.id.age_group_container);
        // Waits for both age groups of the league, U10 and U12, to be laid out as check boxes.
        waitFor(() -> boxes.getChildCount() == 2);
        assertEquals("U12", ((CheckBox) boxes.getChildAt(1)).getText().toString());
        boxes.getChildAt(1).performClick();
        // A user takes more than the second that the new team's id is stamped with.
        waitUntilNextSecond(next.getStringExtra("team_id"));
        // Sending shows the confirmation layout and hides the age-group layout.
        click(groups.getWindow().getDecorView(), R.id.btn_send_request);
        assertEquals(View.VISIBLE, groups.findViewById(R.id.send_request_layout).getVisibility());
        assertEquals(View.GONE, groups.findViewById(R.id.select_age_groups_layout).getVisibility());

        Realm realm = Realm.getDefaultInstance();
        LeagueTeam entry = realm.where(LeagueTeam.class).equalTo("leagueId", leagueId).findFirst();
        // The league-team entry must point at the team id created on the previous screen.
        assertEquals(next.getStringExtra("team_id"), entry.getTeamId());
        assertNotNull(realm.where(Team.class).equalTo("name", "Blue Stars").findFirst());
        // Two requests are left in the queue.
        assertEquals(2, realm.where(PendingRequest.class).count());
        realm.close();

        // Back to the dashboard, whose My Leagues tab sends the queue.
        click(groups.getWindow().getDecorView(), R.id.btn_back_to_bulletin);
        Intent dashboard = nextStarted(groups);
        assertEquals(DashboardTMActivity.class.getName(), dashboard.getComponent().getClassName());
        // Opening the dashboard is what sends the queued requests.
        start(DashboardTMActivity.class, dashboard);
        String orgToken = organiser.get("api_token").getAsString();
        // Polls the organiser's league list until the queued registration shows up there.
        waitFor(() -> teamsSeenBy(orgToken, leagueId).size() == 1);
        JsonObject seen = teamsSeenBy(orgToken, leagueId).get(0).getAsJsonObject();
        assertEquals("Blue Stars", seen.get("team_name").getAsString());
        // Status 0 is how the server reports a team that is still pending.
        assertEquals(0, seen.get("status").getAsInt());
        // The ticked U12 box reaches the server as age group id 12.
        assertEquals(12, seen.getAsJsonArray("age_group_ids").get(0).getAsInt());
    }

    @Test
    public void registrationRefusals() throws IOException {
        String leagueId = league(newUser(1), "Summer Cup", day(5));
        signedIn(2);

        // No age group ticked.
        SelectTeamActivity select = start(SelectTeamActivity.class, leagueIntent(SelectTeamActivity.class, leagueId, "Summer Cup"));
        type(select, R.id.text_team_name, "Red Lions");
        click(select.getWindow().getDecorView(), R.id.btn_create_team);
        // The request moves on even with nothing ticked yet; the check only happens on sending.
        Intent next = nextStarted(select);
        SelectAgeGroupActivity groups = start(SelectAgeGroupActivity.class, next);
        ViewGroup boxes = groups.findViewById(R.id.age_group_container);
        waitFor(() -> boxes.getChildCount() == 2);
        // Two clicks tick the box and untick it again, so no age group is selected.
        boxes.getChildAt(0).performClick();
        boxes.getChildAt(0).performClick();
        click(groups.getWindow().getDecorView(), R.id.btn_send_request);
        assertEquals("Please Select Atleast One Age Group", ShadowToast.getTextOfLatestToast());
        // After the refusal the confirmation layout stays hidden.
        assertEquals(View.GONE, groups.findViewById(R.id.send_request_layout).getVisibility());

        // Registered once, then picked again from "add more teams" among his teams.
        boxes.getChildAt(0).performClick();
        // Same wait as in the registration test: the request must not go out in the same second as
        // the team id's stamp.
        waitUntilNextSecond(next.getStringExtra("team_id"));
        click(groups.getWindow().getDecorView(), R.id.btn_send_request);
        click(groups.getWindow().getDecorView(), R.id.btn_add_more_teams);
        SelectTeamActivity again = start(SelectTeamActivity.class, nextStarted(groups));
        click(again.getWindow().getDecorView(), R.id.existing_team);
        android.widget.ListView list = again.findViewById(R.id.team_list_view);
        // Only Red Lions exists among the manager's teams, so the list holds just one row.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Red Lions", ((TextView) row.findViewById(R.id.team_name)).getText().toString());
        row.findViewById(R.id.btn_select_team).performClick();
        // Choosing a team that is already in this league is refused with a toast and starts no
        // screen.
        assertEquals("This team is already registered for this league", ShadowToast.getTextOfLatestToast());
        assertEquals(null, org.robolectric.Shadows.shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void myLeaguesShowCountsAndOpenTeams() throws IOException {
        JsonObject organiser = newUser(1);
        String orgToken = organiser.get("api_token").getAsString();
        String leagueId = league(organiser, "Summer Cup", day(5));
        JsonObject manager = signedIn(2);
        String token = manager.get("api_token").getAsString();
        String user = manager.get("id").getAsString();
        // Creates two teams and registers each for U10 and U12 through online-sync, with ids of
        // the form user-Blue and user-Green.
        for (String name : new String[]{"Blue", "Green"}) {
            call("POST", "online-sync", token, "{\"model\":\"teams\",\"id\":\"" + user + "-" + name + "\",\"name\":\"" + name + "\"}");
            call("POST", "online-sync", token, "{\"model\":\"league_teams\",\"id\":\"" + user + "-lt-" + name + "\",\"league_id\":\""
                    + leagueId + "\",\"team_id\":\"" + user + "-" + name + "\",\"team_name\":\"" + name + "\",\"age_groups\":\"10,12\"}");
        }
        // Approving only Blue leaves one approved team and one pending team.
        call("POST", "leagues/approve-team", orgToken, "league_id=" + leagueId + "&team_id=" + user + "-Blue&status=1");

        DashboardTMActivity dashboard = start(DashboardTMActivity.class);
        ((android.support.design.widget.TabLayout) dashboard.findViewById(R.id.tabs_dashboard)).getTabAt(2).select();
        // The bulletin tab uses the same list id, so look inside the My Leagues page.
        RecyclerView leagues = page(dashboard, TMLeagueFragment.class).findViewById(R.id.league_recycler_view);
        // Waits for the adapter and for the single league card to be laid out.
        waitFor(() -> leagues.getAdapter() != null && leagues.getChildCount() == 1);
        View card = leagues.getChildAt(0);
        assertEquals("Summer Cup", ((TextView) card.findViewById(R.id.league_name)).getText().toString());
        assertEquals("My enrolled teams - 1 approved , 1 Pending",
                ((TextView) card.findViewById(R.id.team_approval_details)).getText().toString());
        // Team names are joined with ", " in the order they were created.
        assertEquals("Blue, Green", ((TextView) card.findViewById(R.id.team_names)).getText().toString());

        card.findViewById(R.id.launch_team).performClick();
        Intent teamsIntent = nextStarted(dashboard);
        assertEquals(leagueId, teamsIntent.getStringExtra("league_id"));
        MyLeagueTeamActivity teams = start(MyLeagueTeamActivity.class, teamsIntent);
        RecyclerView rows = teams.findViewById(R.id.league_teams_recycler_view);
        // No waitFor here: after 100 ms both rows are expected to be laid out.
        settle(100);
        assertEquals(2, rows.getChildCount());
        View green = rows.getChildAt(1);
        assertEquals("Green", ((TextView) green.findViewById(R.id.team_name)).getText().toString());
        // The team's age_groups "10,12" are shown as "U10, U12".
        assertEquals("Age Groups - U10, U12", ((TextView) green.findViewById(R.id.team_age_groups)).getText().toString());

        green.findViewById(R.id.launch_team).performClick();
        Intent teamIntent = nextStarted(teams);
        // The team id in the intent is the one sent through online-sync.
        assertEquals(user + "-Green", teamIntent.getStringExtra("team_id"));
        TMLeagueTeamPlayerActivity team = start(TMLeagueTeamPlayerActivity.class, teamIntent);
        assertEquals("Green", team.getTeam_name());
        assertEquals(leagueId, team.getLeagueId());
        android.support.design.widget.TabLayout tabs = team.findViewById(R.id.tabs_layout);
        // The team screen has exactly two tabs, Player Selection and Fixtures.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Player Selection", tabs.getTabAt(0).getText().toString());
        assertEquals("Fixtures", tabs.getTabAt(1).getText().toString());
    }

    // ---- helpers ----

    /** An organiser's league (U10 and U12) in Kochi, 1 May to 30 June 2031, with the given registration end. */
    static String league(JsonObject organiser, String name, String registrationEnd) throws IOException {
        // Spaces in the name become '+' for the form body; the new league's id is read from the
        // reply's "body" object.
        return call("POST", "leagues/add", organiser.get("api_token").getAsString(), "name=" + name.replace(' ', '+')
                + "&age_groups[]=10&age_groups[]=12&start_date=2031-05-01&end_date=2031-06-30&registration_end_date="
                + registrationEnd + "&state=Kerala&city=Kochi&locality=Kadavanthra")
                .getAsJsonObject("body").get("id").getAsString();
    }

    /**
     * Returns today moved by offset days, as yyyy-MM-dd; for example, day(-1) is yesterday's date.
     */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    static Intent leagueIntent(Class<?> type, String leagueId, String leagueName) {
        // Passes the two extras the league and registration screens read.
        return new Intent(context(), type).putExtra("league_id", leagueId).putExtra("league_name", leagueName);
    }

    /**
     * Reads the league list as the token's user sees it and returns that league's teams. It gives
     * an empty array when the league is not in the list, so a wait on the size keeps polling
     * instead of failing.
     */
    static JsonArray teamsSeenBy(String token, String leagueId) throws IOException {
        JsonArray leagues = call("GET", "leagues", token, null).getAsJsonArray("body");
        for (int i = 0; i < leagues.size(); i++) {
            JsonObject league = leagues.get(i).getAsJsonObject();
            if (league.get("id").getAsString().equals(leagueId)) {
                return league.getAsJsonArray("league_teams");
            }
        }
        return new JsonArray();
    }

    /** Waits until the clock has left the second an id ("user-seconds") was stamped with. */
    static void waitUntilNextSecond(String id) {
        // Keeps what follows the last '-': for "7-1234" the stamp is "1234", and the wait ends
        // once getTimeStamp() returns anything else.
        String stamped = id.substring(id.lastIndexOf('-') + 1);
        waitFor(() -> !CommonUtils.getTimeStamp().equals(stamped));
    }
}
