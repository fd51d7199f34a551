/*
 * Tests the team manager's per-team screen, TMLeagueTeamPlayerActivity. It covers entering players
 * into a league age group, picking fixture squads, voting for the opposing team's best player and
 * opening a venue page. league() and fixtures() build every record on the test server through
 * online-sync and a few REST calls, using an organiser, the team manager and a second manager for
 * the opposing team. The League holder carries their tokens and ids between the helpers. openTeam
 * lets the dashboard download everything into Realm before the team screen is built. The tests
 * then compare what the screens show with what the server returns.
 */
package com.bradevik.babyleagues;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.models.LeagueTeam;
import com.bradevik.babyleagues.models.Player;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Team manager on one team's screen: players in a league age group, fixture squads, opposition vote, venue page. */
public class SquadsTest extends AppTestBase {

    /** What the set-up made on the server. */
    static class League {
        /**
         * Tokens of the organiser and the team manager, the manager's user id, the league and team
         * ids, and the ids of the manager's two eligible players.
         */
        String orgToken, tmToken, tmId, leagueId, teamId, team2Id, asha, bina;
        /**
         * Filled only by fixtures(): the two fixture ids, the North Ground venue id and the
         * opposing team's two players.
         */
        String upcoming, completed, venueId, oppAmir, oppBilal;
    }

    // ---- jobs ----

    @Test
    public void enterPlayersInAgeGroupForOrganiserReview() throws Exception {
        League l = league();
        ActivityController<TMLeagueTeamPlayerActivity> team = openTeam(l);
        View row = groupRow(team.get());
        // min_player shows the age group's required count of 2; eligible is 0 before anyone is
        // entered.
        assertEquals("2", text(row, R.id.min_player));
        assertEquals("0", text(row, R.id.eligible));

        click(row, R.id.add_player_btn);
        Intent add = nextStarted(team.get());
        // The add button passes the row's age group, 10.
        assertEquals(10, add.getIntExtra("age_group_id", 0));
        SelectPlayerAgeGroupActivity select = start(SelectPlayerAgeGroupActivity.class, add);
        RecyclerView list = select.findViewById(R.id.player_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount()); // the player born before the cut-off is not offered
        tickAll(list, R.id.checkBox);
        click(select.getWindow().getDecorView(), R.id.submit);
        assertTrue(select.isFinishing());

        // The entries are read back with the organiser's token, as the organiser would review
        // them.
        waitFor(() -> leaguePlayers(l).size() == 2);
        for (JsonElement lp : leaguePlayers(l)) {
            assertEquals(10, lp.getAsJsonObject().get("age_group_id").getAsInt());
        }
        // the organiser's league shows the team's two players waiting for review
        waitFor(() -> organiserTeam(l).get("pending_players").getAsInt() == 2);

        // Pausing and resuming makes the screen reload, so the group row now counts the two
        // entries.
        team.pause().resume();
        assertEquals("2", text(groupRow(team.get()), R.id.eligible));
    }

    @Test
    public void viewEnteredPlayersAndRemoveOne() throws Exception {
        League l = league();
        // A null status leaves both entries waiting, and they still count as eligible.
        enter(l, l.asha, "lp-a", null);
        enter(l, l.bina, "lp-b", null);
        ActivityController<TMLeagueTeamPlayerActivity> team = openTeam(l);
        View row = groupRow(team.get());
        assertEquals("2", text(row, R.id.eligible));

        click(row, R.id.view_btn);
        TMViewPlayerActivity view = start(TMViewPlayerActivity.class, nextStarted(team.get()));
        RecyclerView list = view.findViewById(R.id.player_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // settle lets the list lay out its rows before getChildAt is used.
        settle(100);
        click(list.getChildAt(0), R.id.delete_btn);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        assertEquals(1, list.getAdapter().getItemCount());

        // The removal must reach the server, leaving one entry.
        waitFor(() -> leaguePlayers(l).size() == 1);
    }

    @Test
    public void addMorePlayersTicksAndEntersThem() throws Exception {
        League l = league();
        ActivityController<TMLeagueTeamPlayerActivity> team = openTeam(l);
        groupRow(team.get()); // the button takes its cut-off from the group rows, built once they load
        click(team.get().getWindow().getDecorView(), R.id.add_more_players);
        SelectPlayerActivity select = start(SelectPlayerActivity.class, nextStarted(team.get()));
        RecyclerView list = select.findViewById(R.id.player_recycler_view);
        // The same two players born after the cut-off are offered here.
        assertEquals(2, list.getAdapter().getItemCount());
        tickAll(list, R.id.checkBox);
        click(select.getWindow().getDecorView(), R.id.submit);
        assertTrue(select.isFinishing());

        waitFor(() -> leaguePlayers(l).size() == 2);
        waitFor(() -> organiserTeam(l).get("pending_players").getAsInt() == 2);
    }

    @Test
    public void pickSquadForUpcomingFixture() throws Exception {
        League l = league();
        // Status 1 and 2 entries are offered for the squad below and status 3 is not, which gives
        // three players.
        enter(l, l.asha, "lp-a", 1);
        enter(l, l.bina, "lp-b", 3); // rejected by the organiser: cannot play
        String carl = player(l.tmToken, l.tmId + "-203", "Carl", "2015-09-09");
        enter(l, carl, "lp-c", 2);
        String dev = player(l.tmToken, l.tmId + "-204", "Dev", "2015-11-11");
        enter(l, dev, "lp-d", 1);
        fixtures(l);
        // Carl is already in the upcoming fixture's squad, so the counter starts at 1 and tickAll
        // toggles him off.
        sync(l.tmToken, "{\"model\":\"fixture_players\",\"id\":\"fc\",\"fixture_id\":\"" + l.upcoming + "\",\"team_id\":\""
                + l.teamId + "\",\"player_id\":\"" + carl + "\"}");
        ActivityController<TMLeagueTeamPlayerActivity> team = openTeam(l);
        View row = fixtureRow(team.get(), "North Ground");
        assertEquals(View.GONE, row.findViewById(R.id.set_opposition_player).getVisibility()); // upcoming
        assertEquals(View.GONE, row.findViewById(R.id.launch_league).getVisibility()); // nothing wires it
        assertEquals("1 players are selected", text(row, R.id.no_of_players));

        click(row, R.id.set_players_btn);
        Intent pick = nextStarted(team.get());
        assertEquals(l.upcoming, pick.getStringExtra("fixture_id"));
        FixturePlayerSelectionActivity select = start(FixturePlayerSelectionActivity.class, pick);
        RecyclerView list = select.findViewById(R.id.player_recycler_view);
        assertEquals(3, list.getAdapter().getItemCount()); // Asha, Carl, Dev by date of birth
        tickAll(list, R.id.checkBox); // adds Asha and Dev, drops Carl
        click(select.getWindow().getDecorView(), R.id.submit);
        // The selection screen finishes with result code 2.
        assertEquals(2, shadowOf(select).getResultCode());

        // squad() returns the ids sorted; both ids share the manager's prefix, and "-201" sorts
        // before "-204", so the list is Asha then Dev.
        waitFor(() -> squad(l, l.upcoming).equals(Arrays.asList(l.asha, dev).toString()));
        // Handing the result back to the team screen makes it recount the squad, which is now 2.
        shadowOf(team.get()).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        settle(50);
        assertEquals("2 players are selected", text(row, R.id.no_of_players));
    }

    @Test
    public void voteOppositionBestPlayerOfCompletedFixture() throws Exception {
        League l = league();
        fixtures(l);
        ActivityController<TMLeagueTeamPlayerActivity> team = openTeam(l);
        View row = fixtureRow(team.get(), "South Ground");
        assertEquals("2", text(row, R.id.team1_score)); // completed
        // The counter text is kept to show that a vote does not change it.
        String before = text(row, R.id.no_of_players);

        click(row, R.id.set_opposition_player);
        Intent vote = nextStarted(team.get());
        SelectOppositonPlayer select = start(SelectOppositonPlayer.class, vote);
        RecyclerView list = select.findViewById(R.id.player_recycler_view);
        // The adapter is set only once the opposing squad has loaded.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        settle(100);
        // The second row is Bilal, as the server check below confirms.
        click(list.getChildAt(1), R.id.radio_btn_opp);
        click(select.getWindow().getDecorView(), R.id.submit);
        waitFor(select::isFinishing);

        // The server records the vote as selected_player for this fixture and team.
        JsonObject opp = call("GET", "tm/players/fixture/all-opposition/" + l.completed + "/" + l.teamId, l.tmToken, null)
                .getAsJsonObject("body");
        assertEquals(l.oppBilal, opp.get("selected_player").getAsString());
        shadowOf(team.get()).receiveResult(vote, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        settle(50);
        assertEquals(before, text(row, R.id.no_of_players));
    }

    @Test
    public void venuePageOfFixture() throws Exception {
        League l = league();
        fixtures(l);
        ActivityController<TMLeagueTeamPlayerActivity> team = openTeam(l);
        View row = fixtureRow(team.get(), "North Ground");

        click(row, R.id.venue);
        Intent open = nextStarted(team.get());
        VenueWebViewActivity venue = start(VenueWebViewActivity.class, open);
        WebView web = venue.findViewById(R.id.venue_web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        // The venue page URL is the API base URL plus "venue/" plus the venue id.
        assertEquals(ApiClient.getClient().baseUrl() + "venue/" + l.venueId, url);
        // The page is fetched straight from the test server to check its content, not just its
        // URL.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        // With the "\\A" delimiter, Scanner returns the whole stream as a single token.
        String html = new Scanner(page.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(html.contains("<h1>North Ground</h1>"));
        assertTrue(html.contains("1 Park Road"));
    }

    // ---- set-up through the server, as the app would have sent it ----

    /** An organiser's league with U10 (2 players, born after 2014-01-01), the TM's team approved in it, his players. */
    static League league() throws IOException {
        League l = new League();
        JsonObject org = newUser(1);
        l.orgToken = org.get("api_token").getAsString();
        // Age group 10 is sent as form data with "age_groups[]" percent-encoded; the dates span
        // today, so the league is running.
        JsonObject league = call("POST", "leagues/add", l.orgToken, "name=Spring+Cup&age_groups%5B%5D=10"
                + "&start_date=2025-01-01&end_date=2035-01-01&city=Kochi").getAsJsonObject("body");
        l.leagueId = league.get("id").getAsString();
        // Age group row: 2 players, a cut-off of 2014-01-01, and 20-minute halves with a 5-minute
        // break.
        sync(l.orgToken, "{\"model\":\"league_age_groups\",\"id\":\"" + l.leagueId + "-0\",\"league_id\":\"" + l.leagueId
                + "\",\"age_group_id\":10,\"no_players\":2,\"dob_cut_off\":\"2014-01-01\",\"duration_half\":20,\"duration_break\":5}");

        JsonObject tm = signedIn(2);
        l.tmToken = tm.get("api_token").getAsString();
        l.tmId = tm.get("id").getAsString();
        // The team is registered for U10 and approved before any players are made.
        l.teamId = team(l, l.tmToken, l.tmId + "-100", "Tigers");
        l.asha = player(l.tmToken, l.tmId + "-201", "Asha", "2015-03-01");
        l.bina = player(l.tmToken, l.tmId + "-202", "Bina", "2015-07-01");
        // A player born in 2012 falls before the cut-off and is kept only to be left out of the
        // offers.
        player(l.tmToken, l.tmId + "-209", "Chetan", "2012-06-01");
        return l;
    }

    /** A team registered in the league for U10 and approved by the organiser. */
    static String team(League l, String token, String id, String name) throws IOException {
        // Creates the team, registers it in the league for age group "10", then approves it with
        // status 1 using the organiser's token.
        sync(token, "{\"model\":\"teams\",\"id\":\"" + id + "\",\"name\":\"" + name + "\"}");
        sync(token, "{\"model\":\"league_teams\",\"id\":\"" + id + "-lt\",\"league_id\":\"" + l.leagueId + "\",\"team_id\":\"" + id
                + "\",\"team_name\":\"" + name + "\",\"age_groups\":\"10\"}");
        call("POST", "leagues/approve-team", l.orgToken, "league_id=" + l.leagueId + "&team_id=" + id + "&status=1");
        return id;
    }

    static String player(String token, String id, String name, String dob) throws IOException {
        // The name goes straight into the JSON text, so it must not contain quotes.
        sync(token, "{\"model\":\"players\",\"id\":\"" + id + "\",\"first_name\":\"" + name + "\",\"last_name\":\"K\",\"name\":\""
                + name + " K\",\"father_name\":\"Ravi\",\"dob\":\"" + dob + "\",\"gender\":\"M\"}");
        return id;
    }

    /** The TM's player entered in U10, with the organiser's decision (null = waiting). */
    static void enter(League l, String player, String id, Integer status) throws IOException {
        // The entry is made with the manager's token; a second sync with the organiser's token
        // changes only the status of the same id.
        sync(l.tmToken, "{\"model\":\"league_players\",\"id\":\"" + id + "\",\"league_id\":\"" + l.leagueId + "\",\"team_id\":\""
                + l.teamId + "\",\"player_id\":\"" + player + "\",\"age_group_id\":10}");
        if (status != null) {
            sync(l.orgToken, "{\"model\":\"league_players\",\"id\":\"" + id + "\",\"status\":" + status + "}");
        }
    }

    /** Opponents, venues, a stage, an upcoming fixture at North Ground and a played one at South Ground with the opponents' squad. */
    static void fixtures(League l) throws IOException {
        // A second manager owns the opposing team, so its players and squad belong to another
        // user.
        JsonObject tm2 = newUser(2);
        String token2 = tm2.get("api_token").getAsString(), id2 = tm2.get("id").getAsString();
        l.team2Id = team(l, token2, id2 + "-100", "Lions");
        l.oppAmir = player(token2, id2 + "-201", "Amir", "2015-02-02");
        l.oppBilal = player(token2, id2 + "-202", "Bilal", "2015-04-04");

        l.venueId = venue(l, "v1", "North Ground");
        venue(l, "v2", "South Ground");
        String stage = l.leagueId + "-s";
        sync(l.orgToken, "{\"model\":\"stages\",\"id\":\"" + stage + "\",\"league_id\":\"" + l.leagueId
                + "\",\"age_group_id\":10,\"stage_name\":\"Group A\",\"type\":1,\"no_of_legs\":1}");
        // The dates are relative to today, seven days ahead and seven days back, so which fixture
        // is upcoming does not depend on when the test runs.
        l.upcoming = fixture(l, stage, "-f1", LocalDate.now().plusDays(7), l.leagueId + "-v1", "");
        l.completed = fixture(l, stage, "-f2", LocalDate.now().minusDays(7), l.leagueId + "-v2",
                ",\"team1_score\":2,\"team2_score\":1");
        // The opposing squad for the played fixture holds these two players, which are the ones
        // the vote offers.
        sync(token2, "{\"model\":\"fixture_players\",\"id\":\"fp1\",\"fixture_id\":\"" + l.completed + "\",\"team_id\":\""
                + l.team2Id + "\",\"player_id\":\"" + l.oppAmir + "\"}");
        sync(token2, "{\"model\":\"fixture_players\",\"id\":\"fp2\",\"fixture_id\":\"" + l.completed + "\",\"team_id\":\""
                + l.team2Id + "\",\"player_id\":\"" + l.oppBilal + "\"}");
    }

    static String venue(League l, String id, String name) throws IOException {
        sync(l.orgToken, "{\"model\":\"venues\",\"id\":\"" + l.leagueId + "-" + id + "\",\"league_id\":\"" + l.leagueId
                + "\",\"venue_name\":\"" + name + "\",\"address\":\"1 Park Road\",\"latitude\":\"9.93\",\"longitude\":\"76.26\","
                + "\"map_address\":\"Park Road\"}");
        // The venue id is the league id plus "-" plus the short id, the same form fixtures()
        // passes as the venue.
        return l.leagueId + "-" + id;
    }

    static String fixture(League l, String stage, String suffix, LocalDate date, String venue, String more) throws IOException {
        // The fixture id is the league id plus the suffix; "more" is added raw into the JSON, so
        // it must start with a comma or be empty.
        String id = l.leagueId + suffix;
        sync(l.orgToken, "{\"model\":\"fixtures\",\"id\":\"" + id + "\",\"league_id\":\"" + l.leagueId + "\",\"age_group_id\":10,"
                + "\"stage_id\":\"" + stage + "\",\"team1_id\":\"" + l.teamId + "\",\"team2_id\":\"" + l.team2Id + "\",\"match_date\":\""
                + date + "\",\"match_time\":\"10:00\",\"venue_id\":\"" + venue + "\"" + more + "}");
        return id;
    }

    static JsonArray leaguePlayers(League l) throws IOException {
        // Read with the organiser's token; the entries are under "league_players".
        return call("GET", "tm/players/league/" + l.leagueId + "/" + l.teamId, l.orgToken, null)
                .getAsJsonObject("body").getAsJsonArray("league_players");
    }

    /** Player ids of the TM team's squad for a fixture, as the server has it, sorted. */
    static String squad(League l, String fixture) throws IOException {
        List<String> ids = new ArrayList<>();
        for (JsonElement fp : call("GET", "tm/players/fixture/" + fixture + "/" + l.teamId, l.tmToken, null)
                .getAsJsonObject("body").getAsJsonArray("fixture_players")) {
            ids.add(fp.getAsJsonObject().get("player_id").getAsString());
        }
        Collections.sort(ids);
        return ids.toString();
    }

    /** The team as the organiser's league list shows it. */
    static JsonObject organiserTeam(League l) throws IOException {
        // Scans every league the organiser sees and returns the first entry with this team id; if
        // none matches, the assertion error fails the test.
        for (JsonElement league : call("GET", "leagues", l.orgToken, null).getAsJsonArray("body")) {
            for (JsonElement lt : league.getAsJsonObject().getAsJsonArray("league_teams")) {
                if (l.teamId.equals(lt.getAsJsonObject().get("team_id").getAsString())) {
                    return lt.getAsJsonObject();
                }
            }
        }
        throw new AssertionError("team not in the organiser's leagues");
    }

    // ---- screens ----

    /**
     * The TM's dashboard loads his players and leagues; then he opens his team as MyLeagueTeamActivity does
     * (team name under "league_name").
     */
    static ActivityController<TMLeagueTeamPlayerActivity> openTeam(League l) {
        start(DashboardTMActivity.class);
        // Waits until Realm holds the team's league entry and at least one player before the team
        // screen is built.
        waitFor(() -> {
            Realm realm = Realm.getDefaultInstance();
            return realm.where(LeagueTeam.class).equalTo("teamId", l.teamId).count() == 1
                    && realm.where(Player.class).count() > 0;
        });
        Intent intent = new Intent(context(), TMLeagueTeamPlayerActivity.class);
        intent.putExtra("league_name", "Tigers");
        intent.putExtra("league_id", l.leagueId);
        intent.putExtra("team_id", l.teamId);
        ActivityController<TMLeagueTeamPlayerActivity> team = Robolectric.buildActivity(TMLeagueTeamPlayerActivity.class, intent);
        // setup runs the screen through create, start and resume; the controller is returned so
        // tests can pause and resume it.
        team.setup();
        return team;
    }

    static View groupRow(TMLeagueTeamPlayerActivity team) {
        LinearLayout groups = team.findViewById(R.id.group_layout);
        // Exactly one row is expected, for the U10 group; waiting for it also means the group data
        // has loaded.
        waitFor(() -> groups.getChildCount() == 1);
        return groups.getChildAt(0);
    }

    /** The fixture row on the Fixtures tab whose venue is the given one. */
    static View fixtureRow(TMLeagueTeamPlayerActivity team, String venue) {
        ((ViewPager) team.findViewById(R.id.pages_tmleague)).setCurrentItem(1);
        List<View> found = new ArrayList<>();
        // The search runs afresh on each poll because the Fixtures tab fills in later; clearing
        // first keeps stale matches from piling up.
        waitFor(() -> {
            found.clear();
            collect(team.getWindow().getDecorView(), R.id.venue, venue, found);
            return found.size() == 1;
        });
        // The venue text's parent is taken as the fixture row that holds the buttons and counters.
        return (View) found.get(0).getParent();
    }

    static void collect(View view, int id, String text, List<View> out) {
        // Any view with that id is assumed to be a TextView.
        if (view.getId() == id && text.equals(((TextView) view).getText().toString())) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            // Walks the whole tree depth-first, so a match at any depth is found.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, text, out);
            }
        }
    }

    static void tickAll(RecyclerView list, int checkBox) {
        settle(100);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and given time to bind, because
            // findViewHolderForAdapterPosition returns null for rows not laid out.
            list.scrollToPosition(i);
            later(100);
            click(list.findViewHolderForAdapterPosition(i).itemView, checkBox);
        }
    }

}
