/*
 * Drives the bulletin screens of both dashboards, plus the league bulletin, league table and stats
 * activities, under Robolectric. Every league, team, stage, fixture and goal is created directly
 * on the server through its HTTP endpoints before a screen opens. Each test stores a session with
 * signedIn, builds data with league or playedLeague, starts an activity, then uses waitFor to idle
 * the main looper until network answers have filled the views. Screens are read through
 * shownTexts, which flattens the visible, non-empty TextViews depth-first, so assertions compare
 * joined lists of labels. The server lives across tests and only Realm is emptied, so names carry
 * a newMobile suffix to keep earlier tests' leagues out of the results.
 */
package com.bradevik.babyleagues;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Bulletin board: leagues by state, a league's age groups, its table and an age group's standings, fixtures and stats. */
public class BulletinTest extends AppTestBase {

    /**
     * These are positions in the state spinner, passed to setSelection, not state ids; the tests
     * rely on these states sitting at these positions.
     */
    private static final int GOA = 2, KERALA = 4;

    @Test
    public void organiserBrowsesLeaguesOfAStateAndOpensOne() throws Exception {
        // Type 1 is the profile type that DashboardTest also uses to open DashboardActivity.
        String token = signedIn(1).get("api_token").getAsString();
        // A fresh unique number used as a name suffix, so that searching for it hides leagues left
        // on the server by other tests.
        String n = newMobile();
        // Two Goa leagues and one Kerala league, so that selecting Goa and searching for n must
        // show exactly two rows. Only the cup's id is kept, to compare with the intent extra at
        // the end.
        String cup = league(token, "Goa Cup " + n, "Goa");
        league(token, "Goa Shield " + n, "Goa");
        league(token, "Kerala Cup " + n, "Kerala");
        DashboardActivity dashboard = start(DashboardActivity.class);
        ((ViewPager) dashboard.findViewById(R.id.pages_dashboard)).setCurrentItem(2);
        // Lets the first load of the newly selected page finish before its views are read.
        settle(500);
        // Lookups start from the spinner's parent, so they stay inside the bulletin page rather
        // than the whole activity.
        View board = (View) dashboard.findViewById(R.id.state_name_spinner).getParent();
        RecyclerView list = board.findViewById(R.id.league_recycler_view);

        ((Spinner) board.findViewById(R.id.state_name_spinner)).setSelection(GOA);
        // Changing the state reloads the list from the server; the wait gives that load time
        // before the search is typed.
        settle(1000);
        search(board, n);
        waitFor(() -> shownTexts(list).contains("Goa Cup " + n) && shownTexts(list).contains("Goa Shield " + n));
        // A count of 2 shows that the Kerala league with the same suffix was filtered out by
        // state.
        assertEquals(2, list.getAdapter().getItemCount());
        // The search term is lower case while the names are capitalised, so the single remaining
        // row depends on matching that ignores case.
        search(board, "shield " + n);
        waitFor(() -> !shownTexts(list).contains("Goa Cup " + n));
        assertEquals(1, list.getAdapter().getItemCount());

        // This league is added after the list has loaded, so it can only appear once the list is
        // refreshed.
        league(token, "Goa Trophy " + n, "Goa");
        pull(board.findViewById(R.id.refresh_layout_leageus));
        // Checked straight after the pull and before any settle: the refresh itself must clear the
        // search box.
        assertEquals("", text(board, R.id.search_league));
        settle(1000);
        search(board, "trophy " + n);
        waitFor(() -> shownTexts(list).contains("Goa Trophy " + n));
        // Narrows the list to the cup, so that its row is among the RecyclerView's bound children
        // that rowWith searches.
        search(board, "goa cup " + n);

        // Clicking the league name, not the launch button, is the organiser's way into the league
        // bulletin.
        rowWith(list, "Goa Cup " + n).findViewById(R.id.league_name).performClick();
        Intent next = nextStarted(dashboard);
        assertEquals(BulletinLeagueActivity.class.getName(), next.getComponent().getClassName());
        // The id that the leagues/add answer returned must travel through as the league_id extra.
        assertEquals(cup, next.getStringExtra("league_id"));
        assertEquals("Goa Cup " + n, next.getStringExtra("league_name"));
    }

    @Test
    public void teamManagerOpensLeagueDetails() throws Exception {
        // The league is created by a separate organiser whose session is never stored. signedIn(2)
        // then stores a team manager's session, which DashboardTMActivity reads.
        String n = newMobile();
        String cup = league(newUser(1).get("api_token").getAsString(), "Kerala Cup " + n, "Kerala");
        signedIn(2);
        DashboardTMActivity dashboard = start(DashboardTMActivity.class);
        // No pager switch is needed, because the team manager dashboard opens on the Bulletin
        // Board tab (DashboardTest asserts tab 0).
        settle(500);
        View board = (View) dashboard.findViewById(R.id.state_name_spinner).getParent();
        RecyclerView list = board.findViewById(R.id.league_recycler_view);
        ((Spinner) board.findViewById(R.id.state_name_spinner)).setSelection(KERALA);
        settle(1000);
        search(board, n);
        waitFor(() -> shownTexts(list).contains("Kerala Cup " + n));

        // For team managers, the row's launch_league button opens TMLeagueActivity.
        rowWith(list, "Kerala Cup " + n).findViewById(R.id.launch_league).performClick();
        Intent next = nextStarted(dashboard);
        assertEquals(TMLeagueActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(cup, next.getStringExtra("league_id"));
    }

    @Test
    public void leagueBulletinListsAgeGroupsAndOpensTheirStats() throws Exception {
        String token = signedIn(1).get("api_token").getAsString();
        // Builds the full data set described on playedLeague, in U8 of a league that also has U10.
        String league = playedLeague(token);
        BulletinLeagueActivity bulletin = start(BulletinLeagueActivity.class, bulletinOf(league));
        ListView groups = bulletin.findViewById(R.id.league_age_groups);
        // One row per age group of the league: U8 and U10.
        waitFor(() -> groups.getChildCount() == 2);
        View u8 = groups.getChildAt(0);
        assertEquals("U8", text(u8, R.id.age_group_name));
        assertEquals("3", text(u8, R.id.teams_no));
        // U8 has 4 fixtures, 3 of them with scores (2-1, 0-0 and 1-1 with penalties), which gives
        // "3 / 4".
        assertEquals("3 / 4", text(u8, R.id.fixtures_no));
        // U10 has no teams or fixtures. The three texts are joined so that one failure message
        // shows them all.
        assertEquals("U10 0 0 / 0", text(groups.getChildAt(1), R.id.age_group_name) + " "
                + text(groups.getChildAt(1), R.id.teams_no) + " " + text(groups.getChildAt(1), R.id.fixtures_no));

        u8.findViewById(R.id.view_btn).performClick();
        Intent stats = nextStarted(bulletin);
        assertEquals(StatsActivity.class.getName(), stats.getComponent().getClassName());
        assertEquals(league, stats.getStringExtra("league_id"));
        // 8 is the default group that playedLeague(token) plays in.
        assertEquals(8, stats.getIntExtra("age_group_id", 0));
        assertEquals("U8", stats.getStringExtra("group_name"));
        // The league name comes from the extra that bulletinOf puts, not from the server.
        assertEquals("Youth Cup", stats.getStringExtra("league_name"));
    }

    @Test
    public void leagueTableShowsStandingsOfTheLeagueItWasOpenedFor() throws Exception {
        String token = signedIn(1).get("api_token").getAsString();
        // Plays the matches in U10 of a league with U10 and U12, so no age group here is 8, yet
        // the table must still show this league's Group A.
        String league = playedLeague(token, 10);
        BulletinLeagueActivity bulletin = start(BulletinLeagueActivity.class, bulletinOf(league));
        ListView groups = bulletin.findViewById(R.id.league_age_groups);
        // Waiting for both rows makes sure the bulletin's load has finished before the table
        // button is pressed.
        waitFor(() -> groups.getChildCount() == 2);
        click(bulletin.getWindow().getDecorView(), R.id.launch_league_table);
        Intent next = nextStarted(bulletin);
        assertEquals(ViewLeagueTableActivity.class.getName(), next.getComponent().getClassName());

        // Robolectric records the started intent without launching it, so the test starts the
        // table activity itself from that intent.
        ViewLeagueTableActivity table = start(ViewLeagueTableActivity.class, next);
        View stages = table.findViewById(R.id.standing_stages);
        waitFor(() -> shownTexts(stages).contains("Group A"));
        // tableRows reads only the first point table, which is Group A's.
        assertEquals(groupATable(), tableRows(stages));
    }

    @Test
    public void standingsTabShowsPointsTablesPerStage() throws Exception {
        String token = signedIn(1).get("api_token").getAsString();
        // statsOf supplies the same extras the bulletin row would put for U8.
        StatsActivity stats = start(StatsActivity.class, statsOf(playedLeague(token)));
        View stages = stats.findViewById(R.id.standing_stages);
        // Waits for the heading of the second stage, so that both stages have been drawn before
        // the first table is read.
        waitFor(() -> shownTexts(stages).contains("Final"));
        assertEquals(groupATable(), tableRows(stages));
    }

    @Test
    public void fixturesTabShowsUpcomingThenCompletedWithScoresAndPenalties() throws Exception {
        String token = signedIn(1).get("api_token").getAsString();
        StatsActivity stats = start(StatsActivity.class, statsOf(playedLeague(token)));
        ((ViewPager) stats.findViewById(R.id.pages_stats)).setCurrentItem(1);
        View fixtures = stats.findViewById(R.id.scrollView);
        // Bears shows among upcoming matches only through the unplayed Lions v Bears fixture, so
        // its appearance means that list has loaded.
        waitFor(() -> shownTexts(fixtures).contains("Bears"));
        String upcoming = shownTexts(fixtures).toString();
        // Expected run: the stage heading, its Collapse toggle, the day and month, a 12-hour time,
        // the venue, then both teams around "vs". Final follows at once because that stage has no
        // unplayed match.
        assertTrue(upcoming, upcoming.contains("Group A, Collapse, 01 Jun, 10:30 AM, Beach Ground, Lions, vs, Bears, Final"));
        // Tigers has no unplayed fixture, so any Tigers text would mean completed matches leak
        // into the upcoming list.
        assertFalse(upcoming, upcoming.contains("Tigers"));

        click(stats.getWindow().getDecorView(), R.id.completed_matches);
        waitFor(() -> shownTexts(fixtures).contains("Tigers"));
        // Clicks every shown "Expand" label, so that every completed stage lists its matches.
        clickText(fixtures, "Expand");
        String completed = shownTexts(fixtures).toString();
        // Completed rows read team1, score1, "vs", score2, team2.
        assertTrue(completed, completed.contains("Lions, 2, vs, 1, Tigers"));
        assertTrue(completed, completed.contains("Tigers, 0, vs, 0, Bears"));
        // Penalty scores are shown in parentheses after the level score: 1 (4) against 1 (3).
        assertTrue(completed, completed.contains("Final, Collapse, 01 Jun, 10:30 AM, Beach Ground, Lions, 1 (4), vs, 1 (3), Tigers"));
    }

    @Test
    public void statsTabShowsTeamGoalsAndTopScorers() throws Exception {
        String token = signedIn(1).get("api_token").getAsString();
        StatsActivity stats = start(StatsActivity.class, statsOf(playedLeague(token)));
        ((ViewPager) stats.findViewById(R.id.pages_stats)).setCurrentItem(2);
        View teams = stats.findViewById(R.id.top_scoring_teams);
        View players = stats.findViewById(R.id.top_scoring_players);
        waitFor(() -> shownTexts(players).contains("Asha Rao"));
        // Each team row gives matches played, then goals, with penalties left out. Lions played
        // fixtures 1 and 4 and scored 2+1=3. Tigers played three and scored 1+0+1=2. Bears played
        // one and scored 0. endsWith skips the header texts that come before the rows.
        assertTrue(shownTexts(teams).toString(), shownTexts(teams).toString().endsWith("Lions, 2, 3, Tigers, 3, 2, Bears, 1, 0]"));
        // Scorers come from goal events, not from scores: two events for the Lions player, then
        // one for the Tigers player, highest first.
        assertEquals("[Asha Rao, Lions, 2, Ravi Nair, Tigers, 1]", shownTexts(players).toString());
    }

    // ---- set-up through the server's own endpoints ----

    /** The standings of "Group A" as rows of team, played, won, lost, goal difference, points. */
    private static String groupATable() {
        // Only Group A's two played matches count. Lions won 2-1 (P1 W1 GD +1, 3 points). Bears
        // drew 0-0 (P1, GD 0, 1 point). Tigers lost and drew (P2 L1 GD -1, 1 point). Bears rank
        // above Tigers on goal difference.
        return "[Lions 1 1 0 1 3, Bears 1 0 0 0 1, Tigers 2 0 1 -1 1]";
    }

    private static String league(String token, String name, String state) throws IOException {
        // Group 8 gives the league the age groups U8 and U10.
        return league(token, name, state, 8);
    }

    /** A league with age groups U{group} and U{group + 2}. */
    private static String league(String token, String name, String state, int group) throws IOException {
        // Repeating the age_groups[] key sends both groups as one list field; the name and state
        // are URL-encoded because they contain spaces.
        JsonObject answer = call("POST", "leagues/add", token, "name=" + URLEncoder.encode(name, "UTF-8")
                + "&age_groups[]=" + group + "&age_groups[]=" + (group + 2) + "&start_date=2030-05-01&end_date=2030-06-30&state="
                + URLEncoder.encode(state, "UTF-8") + "&city=Panaji&locality=Centre");
        // Checking the code before reading the body makes a refused add fail here with the status,
        // rather than later on a missing id.
        assertEquals(200, answer.get("code").getAsInt());
        return answer.getAsJsonObject("body").get("id").getAsString();
    }

    /**
     * "Youth Cup" with U8 and U10. U8: approved teams Lions, Tigers and Bears; stage "Group A" (type 1): Lions 2-1
     * Tigers, Tigers 0-0 Bears, Lions v Bears on 2030-06-01 10:30 unplayed; stage "Final" (type 2): Lions 1 (4) - 1 (3)
     * Tigers. Goals: Asha Rao twice for Lions, Ravi Nair once for Tigers.
     */
    private static String playedLeague(String token) throws IOException {
        return playedLeague(token, 8);
    }

    /** As above, played in U{group} of a league with U{group} and U{group + 2}. */
    private static String playedLeague(String token, int group) throws IOException {
        // Every played league is named "Youth Cup" in Goa. Rows stay apart because each synced id
        // below is prefixed with this league's id.
        String league = league(token, "Youth Cup", "Goa", group);
        for (String team : new String[]{"Lions", "Tigers", "Bears"}) {
            // team_id is an id built from the league id and the team name. fixture and goal
            // rebuild it in the same way, so the three must match.
            sync(token, "league_teams", "id", league + "-lt-" + team, "league_id", league, "team_id", league + "-" + team,
                    "team_name", team, "status", 1, "age_groups", "" + group);
        }
        sync(token, "venues", "id", league + "-v", "league_id", league, "venue_name", "Beach Ground", "address", "Miramar");
        // The stage ids end in "-a" and "-f"; fixture receives just that suffix, so the two must
        // match.
        sync(token, "stages", "id", league + "-a", "league_id", league, "age_group_id", group, "stage_name", "Group A", "type", 1);
        sync(token, "stages", "id", league + "-f", "league_id", league, "age_group_id", group, "stage_name", "Final", "type", 2);
        fixture(token, league, group, "1", "-a", "Lions", "Tigers", 2, 1, null, null);
        fixture(token, league, group, "2", "-a", "Tigers", "Bears", 0, 0, null, null);
        // Null scores are dropped by sync, so this fixture reaches the server with no score and
        // counts as unplayed.
        fixture(token, league, group, "3", "-a", "Lions", "Bears", null, null, null, null);
        // Only the final carries penalty scores.
        fixture(token, league, group, "4", "-f", "Lions", "Tigers", 1, 1, 4, 3);
        // Players are not linked to a team or a league; the goal events make that link.
        sync(token, "players", "id", league + "-asha", "first_name", "Asha", "last_name", "Rao", "dob", "2022-01-01");
        sync(token, "players", "id", league + "-ravi", "first_name", "Ravi", "last_name", "Nair", "dob", "2022-01-01");
        // n gives both a unique event id suffix and the minute, n * 10: the three goals fall at
        // minutes 10, 20 and 30.
        goal(token, league, "1", "Lions", "asha", 1);
        goal(token, league, "1", "Lions", "asha", 2);
        goal(token, league, "1", "Tigers", "ravi", 3);
        return league;
    }

    private static void fixture(String token, String league, int group, String id, String stage, String team1, String team2,
                                Integer score1, Integer score2, Integer penalty1, Integer penalty2) throws IOException {
        // Fixture ids end in "-fx" plus id, which goal rebuilds to point its event at the fixture.
        sync(token, "fixtures", "id", league + "-fx" + id, "league_id", league, "age_group_id", group, "stage_id", league + stage,
                "team1_id", league + "-" + team1, "team2_id", league + "-" + team2, "match_date", "2030-06-01",
                "match_time", "10:30", "venue_id", league + "-v", "team1_score", score1, "team2_score", score2,
                "team1_penalty_score", penalty1, "team2_penalty_score", penalty2);
    }

    private static void goal(String token, String league, String fixture, String team, String player, int n) throws IOException {
        sync(token, "events", "id", league + "-ev" + fixture + "-" + n, "league_id", league, "fixture_id", league + "-fx" + fixture,
                "team_id", league + "-" + team, "player_id", league + "-" + player, "type", 1, "event_minute", n * 10);
    }

    /** Posts one model to online-sync as the app's queue does; null values are left out. */
    private static void sync(String token, String model, Object... keyValues) throws IOException {
        // keyValues must alternate String keys and values that are either Strings or Numbers. Any
        // other value type fails its cast, and an odd count runs past the end of the array. For
        // example, ("stages", "id", "x-a", "type", 1) becomes
        // {"model":"stages","id":"x-a","type":1}.
        JsonObject o = new JsonObject();
        o.addProperty("model", model);
        for (int i = 0; i < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            // Numbers are added as JSON numbers; quoting them as strings would change what the
            // server receives.
            if (value instanceof Number) {
                o.addProperty((String) keyValues[i], (Number) value);
            } else if (value != null) {
                o.addProperty((String) keyValues[i], (String) value);
            }
        }
        sync(token, o.toString());
    }

    private static Intent bulletinOf(String league) {
        // The league name is fixed to match what playedLeague creates.
        return new Intent(context(), BulletinLeagueActivity.class).putExtra("league_id", league)
                .putExtra("league_name", "Youth Cup");
    }

    /** The extras AgeGroupBulletinAdapter puts for the U8 row. */
    private static Intent statsOf(String league) {
        // age_group_id 8 and "U8" match the default group of playedLeague(token).
        return new Intent(context(), StatsActivity.class).putExtra("league_id", league).putExtra("age_group_id", 8)
                .putExtra("group_name", "U8").putExtra("league_name", "Youth Cup");
    }

    // ---- reading the screen ----

    /** Texts of the shown text views under root, in layout order. */
    private static List<String> shownTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, including children marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so labels such as "vs" or "Collapse" appear in the list;
        // empty texts are skipped, so blank cells add nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The first point table under root, one "team played won lost gd points" string per row. */
    private static String tableRows(View root) {
        List<String> rows = new ArrayList<>();
        // findViewById returns the first matching table in traversal order, which is why later
        // stages are never read.
        ViewGroup table = root.findViewById(R.id.point_table_layout);
        // Starts at 1 to skip the header row; a table with only a header gives "[]".
        for (int i = 1; i < table.getChildCount(); i++) {
            View row = table.getChildAt(i);
            rows.add(text(row, R.id.team_name) + " " + text(row, R.id.played) + " " + text(row, R.id.won) + " "
                    + text(row, R.id.lost) + " " + text(row, R.id.gd) + " " + text(row, R.id.points));
        }
        return rows.toString();
    }

    private static View rowWith(RecyclerView list, String text) {
        // Only rows the RecyclerView has bound exist as children, so a row scrolled out of view is
        // not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shownTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure lists every visible text, so a wrong filter can be seen from the message.
        throw new AssertionError("no row shows " + text + ": " + shownTexts(list));
    }

    private static void clickText(View root, String text) {
        // isShown also checks the ancestors, so labels inside collapsed or hidden parts are not
        // clicked.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            // Returning ends only this branch; the loop in the caller carries on, so every
            // matching label gets clicked, each followed by a 100 ms settle.
            root.performClick();
            settle(100);
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    private static void search(View board, String text) {
        ((TextView) board.findViewById(R.id.search_league)).setText(text);
        settle(100);
    }

    /** Pulls the list down as a user does: runs the layout's refresh listener. */}
