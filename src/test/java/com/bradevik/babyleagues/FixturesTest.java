/*
 * Robolectric tests drive the organiser's fixtures screens against a live server: the league's
 * Fixtures tab, stage creation, scheduling, the stage menu, filters and Match Management with
 * result entry. After each test acts in the app, it reads the data back from the server to check
 * what the app sent. Each test first calls league(n), which signs in an organiser, creates the
 * league and its teams through calls and online-sync posts, and fills the shared fields token,
 * leagueId, teamIds, teamTokens and playerIds. Helpers such as fixture, stageOnServer, squad and
 * serverFixtures read those fields, so they only work after league has run. Checks against the
 * server first wait until no PendingRequest rows remain in Realm, so the app's queued requests
 * have reached the server before it is read.
 */
package com.bradevik.babyleagues;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradevik.babyleagues.models.AgeGroup;
import com.bradevik.babyleagues.models.League;
import com.bradevik.babyleagues.models.PendingRequest;
import com.bradevik.babyleagues.models.Stage;
import com.bradevik.babyleagues.utils.SharedPrefUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Organiser: fixtures tab, stages and fixtures, match management and results. */
public class FixturesTest extends AppTestBase {

    /**
     * Counter behind id(). It is seeded from System.nanoTime, so each run starts from a different
     * base rather than from zero. It is static, so it keeps climbing across every test in the same
     * JVM.
     */
    private static long ids = System.nanoTime();

    /**
     * The organiser's api_token, set by league(). Every organiser call, and the stage, fixture,
     * score and event syncs, use it.
     */
    private String token;
    /**
     * Id returned by leagues/add. It goes into every synced row and every Intent, and it forms
     * part of the fixtures, standings and stats URLs.
     */
    private String leagueId;
    /**
     * Team ids in creation order, so index 0 is Team A, 1 is Team B and 2 is Team C.
     * fixture(team1, team2) indexes this list.
     */
    private final List<String> teamIds = new ArrayList<>();
    /**
     * Each team manager's token, at the same index as its team in teamIds. squad posts each team's
     * fixture_players with that team's own token.
     */
    private final List<String> teamTokens = new ArrayList<>();
    /**
     * Player ids per team, at the team's index. league adds two players per team, named from the
     * team letter (A1, A2…), and squad appends a third to team B.
     */
    private final List<List<String>> playerIds = new ArrayList<>();

    @Test
    public void fixturesTabOffersFixturesForGroupsWithTeams() throws IOException {
        // Both teams go into U10 only, so the U12 row has no button and shows the no-teams text
        // instead.
        league(2);
        LeagueActivity activity = start(LeagueActivity.class, new Intent(context(), LeagueActivity.class)
                .putExtra("league_id", leagueId).putExtra("league_name", "Spring Cup").putExtra("page", 3));
        settle(300);
        ListView list = (ListView) activity.findViewById(R.id.league_age_groups_fixtures);
        assertEquals(2, list.getChildCount());
        View u10 = list.getChildAt(0);
        View u12 = list.getChildAt(1);
        assertEquals("U10", text(u10, R.id.fixture_age_group_name));
        assertEquals("Generate Fixtures", text(u10, R.id.age_group_fixture_btn));
        assertEquals(View.GONE, u12.findViewById(R.id.age_group_fixture_btn).getVisibility());
        assertEquals("No teams \n are available", text(u12, R.id.age_group_fixture_text));

        // The started Intent must carry the age group as the int 10, the same value posted as an
        // age group in leagues/add, along with the group name and the league id.
        click(u10, R.id.age_group_fixture_btn);
        Intent next = nextStarted(activity);
        assertEquals(AgeGroupFixturesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("U10", next.getStringExtra("group_name"));
        assertEquals(10, next.getIntExtra("age_group_id", 0));
        assertEquals(leagueId, next.getStringExtra("league_id"));
    }

    @Test
    public void createStageMakesRoundRobinFixturesOnServer() throws IOException {
        league(3);
        AgeGroupFixturesActivity fixtures = start(AgeGroupFixturesActivity.class,
                new Intent(context(), AgeGroupFixturesActivity.class).putExtra("group_name", "U10")
                        .putExtra("age_group_id", 10).putExtra("league_id", leagueId));
        // Waits before checking nodata, which is visible while the age group still has no stages.
        later(1200);
        assertEquals(View.VISIBLE, fixtures.findViewById(R.id.nodata).getVisibility());
        click(fixtures.getWindow().getDecorView(), R.id.create_stage);
        Intent open = nextStarted(fixtures);
        CreateStageActivity activity = start(CreateStageActivity.class, open);
        type(activity, R.id.stage_name, "Group stage");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_of_legs).getVisibility());
        ((Spinner) activity.findViewById(R.id.no_of_legs)).setSelection(1);
        // One row per U10 team, three here. Clicking each row selects it, and all three are needed
        // for the round robin below.
        ViewGroup teams = (ViewGroup) activity.findViewById(R.id.create_stage_teams);
        assertEquals(3, teams.getChildCount());
        for (int i = 0; i < 3; i++) {
            teams.getChildAt(i).performClick();
        }
        click(activity.getWindow().getDecorView(), R.id.create_stage_btn);

        // Robolectric does not pass a finished activity's result back by itself. So the result
        // code and Intent are handed to the fixtures screen with receiveResult, using the same
        // Intent that opened CreateStageActivity.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        shadowOf(fixtures).receiveResult(open, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        later(600);
        // Three teams and a bye, two legs: each pair meets twice, once with each side first.
        assertEquals(6, fixtureRows(fixtures, 0).size());
        assertEquals(View.GONE, fixtures.findViewById(R.id.nodata).getVisibility());
        assertEquals("Group stage", text(fixtures.findViewById(R.id.fixtures_scroll), R.id.stage_heading));
        // The local AgeGroup row for this league and group 10 must now count exactly one stage.
        assertEquals(1, (int) Realm.getDefaultInstance().where(AgeGroup.class).equalTo("leagueId", leagueId)
                .equalTo("ageGroupId", 10).findFirst().getNoStages());
        // Blocks until every queued request has been sent, so the GET below sees the stage that
        // was just created.
        waitFor(() -> Realm.getDefaultInstance().where(PendingRequest.class).count() == 0);
        JsonArray stages = call("GET", "leagues/fixtures/" + leagueId + "/10", token, null).getAsJsonArray("body");
        assertEquals(1, stages.size());
        assertEquals("Group stage", stages.get(0).getAsJsonObject().get("stage_name").getAsString());
        assertEquals(2, stages.get(0).getAsJsonObject().get("no_of_legs").getAsInt());
        // Keys keep their side order ("team1 v team2"). With two legs each of the three pairs
        // should appear once in each order, giving 3 × 2 = 6 distinct keys. A pairing repeated in
        // the same order would leave fewer than six.
        Set<String> pairs = new HashSet<>();
        for (JsonElement f : stages.get(0).getAsJsonObject().getAsJsonArray("fixtures")) {
            pairs.add(f.getAsJsonObject().get("team1_id").getAsString() + " v " + f.getAsJsonObject().get("team2_id").getAsString());
        }
        assertEquals(6, pairs.size());
        // No stored team id may contain the text NA. Only real team ids are expected among the six
        // fixtures.
        assertFalse(pairs.toString().contains("NA"));
    }

    @Test
    public void scheduleFixturesSetsDateTimeAndVenueOnServer() throws IOException {
        league(3);
        // Both fixtures start with no date, so match_date, match_time and venue_id can only come
        // from the scheduling steps below.
        String stage = stageOnServer("League round", 1, fixture(0, 1, null), fixture(1, 2, null));
        String venue = id("venue");
        sync(token, "venues", json("id", venue, "league_id", leagueId, "venue_name", "Green Park", "address", "Pune"));
        // Runs again after the venue is synced, so the league the app fetches and stores includes
        // Green Park.
        reloadLeagues();
        AgeGroupFixturesActivity activity = openFixtures();
        List<View> rows = fixtureRows(activity, 0);
        assertEquals(2, rows.size());
        assertEquals("Team A", text(rows.get(0), R.id.team1));

        // Date, time and venue each follow the same order: enter the assign mode, tick every row,
        // then open the chooser. Ticking both rows is what makes both server fixtures receive each
        // value.
        click(activity.getWindow().getDecorView(), R.id.assign_date);
        tick(rows);
        click(activity.getWindow().getDecorView(), R.id.choose_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 5 is June, and the server is expected to store
        // 2030-06-15.
        date.updateDate(2030, 5, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        click(activity.getWindow().getDecorView(), R.id.assign_time);
        tick(rows);
        click(activity.getWindow().getDecorView(), R.id.choose_time);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hour 9 and minute 5 must be stored zero-padded as "09:05".
        time.updateTime(9, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        click(activity.getWindow().getDecorView(), R.id.assign_venue);
        tick(rows);
        click(activity.getWindow().getDecorView(), R.id.choose_venue);
        Dialog venues = ShadowDialog.getLatestDialog();
        // The league has exactly one venue, so the select button applies Green Park to the ticked
        // rows.
        venues.findViewById(R.id.select_venue_btn).performClick();
        settle(200);

        assertEquals("Green Park", text(rows.get(1), R.id.venue));
        // Polls the server until the second fixture has all three fields. The loop below then
        // checks the same values on both fixtures.
        waitFor(() -> {
            JsonObject f = serverFixtures(stage).get(1).getAsJsonObject();
            return f.has("venue_id") && f.has("match_time") && f.has("match_date");
        });
        for (JsonElement e : serverFixtures(stage)) {
            JsonObject f = e.getAsJsonObject();
            assertEquals("2030-06-15", f.get("match_date").getAsString());
            assertEquals("09:05", f.get("match_time").getAsString());
            assertEquals(venue, f.get("venue_id").getAsString());
        }
    }

    @Test
    public void venueDialogOfLeagueWithoutVenuesClosesWithoutChange() throws IOException {
        // No venue is synced for this league, so the venue chooser has nothing to apply.
        league(2);
        stageOnServer("League round", 1, fixture(0, 1, null));
        AgeGroupFixturesActivity activity = openFixtures();
        List<View> rows = fixtureRows(activity, 0);
        String venueBefore = text(rows.get(0), R.id.venue);
        click(activity.getWindow().getDecorView(), R.id.assign_venue);
        tick(rows);
        click(activity.getWindow().getDecorView(), R.id.choose_venue);
        Dialog venues = ShadowDialog.getLatestDialog();
        venues.findViewById(R.id.select_venue_btn).performClick();
        // With no venues, the select button only closes the dialog, and the row keeps its earlier
        // venue text.
        assertFalse(venues.isShowing());
        assertEquals(venueBefore, text(rows.get(0), R.id.venue));
    }

    @Test
    public void matchManagementShowsTodayUpcomingAndCompleted() throws IOException {
        league(2);
        // Team B (index 1) is team one of the match played three days ago, with a score of 3–1.
        // That is why the completed tab later shows Team B first.
        JsonObject played = fixture(1, 0, LocalDate.now().minusDays(3).toString());
        played.addProperty("team1_score", 3);
        played.addProperty("team2_score", 1);
        JsonObject today = fixture(0, 1, LocalDate.now().toString());
        // One fixture each for today, five days ahead and three days back. Each tab should
        // therefore show one match under the heading "U10 - 1 matches".
        stageOnServer("League round", 1, today, fixture(0, 1, LocalDate.now().plusDays(5).toString()),
                played);
        DashboardActivity dashboard = matchManagement();
        ViewGroup scroll = (ViewGroup) dashboard.findViewById(R.id.scrollView);
        waitFor(() -> scroll.getChildCount() > 0);
        assertEquals("Spring Cup", text(scroll, R.id.league_heading));
        assertEquals("U10 - 1 matches", text(scroll, R.id.age_group_heading));
        assertEquals("League round", text(scroll, R.id.stage_heading));
        assertEquals("Team A", text(scroll, R.id.team1));
        // The set-results button shows for today's match but, as checked below, is hidden on the
        // upcoming match.
        assertEquals(View.VISIBLE, scroll.findViewById(R.id.set_results_btn).getVisibility());

        click(dashboard.getWindow().getDecorView(), R.id.upcoming_matches);
        waitFor(() -> scroll.getChildCount() > 0);
        assertEquals("U10 - 1 matches", text(scroll, R.id.age_group_heading));
        assertEquals(View.GONE, scroll.findViewById(R.id.set_results_btn).getVisibility());

        click(dashboard.getWindow().getDecorView(), R.id.completed_matches);
        waitFor(() -> scroll.getChildCount() > 0);
        assertEquals("Team B", text(scroll, R.id.team1));
        assertEquals("3", text(scroll, R.id.team1_score));
        assertEquals("1", text(scroll, R.id.team2_score));

        // Returns to the today tab, so the set-results button pressed belongs to the today fixture
        // and the started Intent carries its id.
        click(dashboard.getWindow().getDecorView(), R.id.today_matches);
        waitFor(() -> scroll.getChildCount() > 0);
        click(scroll, R.id.set_results_btn);
        Intent next = nextStarted(dashboard);
        assertEquals(SetResultsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(today.get("id").getAsString(), next.getStringExtra("fixture_id"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths, to see the scorer's name fit
    public void enterResultCountsInStandingsAndStats() throws IOException {
        league(2);
        JsonObject match = fixture(0, 1, LocalDate.now().toString());
        String fixtureId = match.get("id").getAsString();
        stageOnServer("League round", 1, match);
        // Team B gets three picked players, one of them not yet reviewed. That is why the label
        // reads "Verify 1 players of Team B".
        squad(fixtureId);
        DashboardActivity dashboard = matchManagement();
        ViewGroup scroll = (ViewGroup) dashboard.findViewById(R.id.scrollView);
        waitFor(() -> scroll.getChildCount() > 0);
        click(scroll, R.id.set_results_btn);
        Intent open = nextStarted(dashboard);
        SetResultsActivity results = start(SetResultsActivity.class, open);
        View screen = results.getWindow().getDecorView();
        // Waits until the unverified label has text before comparing it.
        waitFor(() -> ((TextView) results.findViewById(R.id.unverified_2)).length() > 0);
        assertEquals("Verify 1 players of Team B", text(screen, R.id.unverified_2));

        // Team one goes to 2. Team two goes to 2 and back to 1, which leaves it one goal row. A
        // 2–1 score is not a draw, so the penalty layout stays hidden.
        click(screen, R.id.team1_plus);
        click(screen, R.id.team1_plus);
        click(screen, R.id.team2_plus);
        click(screen, R.id.team2_plus);
        click(screen, R.id.team2_minus);
        assertEquals(View.GONE, results.findViewById(R.id.penalty_layout).getVisibility());
        ViewGroup goals1 = (ViewGroup) results.findViewById(R.id.team1_goals);
        ViewGroup goals2 = (ViewGroup) results.findViewById(R.id.team2_goals);
        assertEquals(1, goals2.getChildCount());
        ((Spinner) goals1.getChildAt(0).findViewById(R.id.player_dd)).setSelection(1);
        ((TextView) goals1.getChildAt(0).findViewById(R.id.goal_min)).setText("12");
        ((Spinner) goals1.getChildAt(1).findViewById(R.id.player_dd)).setSelection(1);
        ((Spinner) goals2.getChildAt(0).findViewById(R.id.player_dd)).setSelection(2);
        // On a 320 dp screen the picked scorer's first name fits beside the minute box.
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets the spinner lay out its selected view. Its width minus left and right
        // padding must be at least the painted width of "A1".
        TextView scorer = (TextView) ((Spinner) goals1.getChildAt(0).findViewById(R.id.player_dd)).getSelectedView();
        assertTrue(scorer.getWidth() - scorer.getTotalPaddingLeft() - scorer.getTotalPaddingRight()
                >= scorer.getPaint().measureText("A1"));
        // Both team-one goal rows pick position 1, which the stats below report as A1 Kid with two
        // goals. Team two's single goal makes a second scorer, so player_goals is expected to hold
        // two entries.
        click(screen, R.id.submit_score);

        // The screen finishes with result code 1, not RESULT_OK (which is -1). The same code and
        // Intent are passed to the dashboard, which after idling must show the score 2–1.
        assertEquals(1, shadowOf(results).getResultCode());
        Intent result = shadowOf(results).getResultIntent();
        assertEquals(2, result.getIntExtra("team1_goal_score", -1));
        shadowOf(dashboard).receiveResult(open, 1, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", text(scroll, R.id.team1_score));
        assertEquals("1", text(scroll, R.id.team2_score));

        // After the queue drains, Team A should top the U10 table with one match played and 3
        // points for the win.
        waitFor(() -> Realm.getDefaultInstance().where(PendingRequest.class).count() == 0);
        JsonObject table = call("GET", "bulletin/" + leagueId + "/standings/10", token, null).getAsJsonArray("body")
                .get(0).getAsJsonObject().getAsJsonArray("points_table").get(0).getAsJsonObject();
        assertEquals("Team A", table.get("team_name").getAsString());
        assertEquals(1, table.get("played").getAsInt());
        assertEquals(3, table.get("points").getAsInt());
        JsonArray scorers = call("GET", "bulletin/" + leagueId + "/stats/10", token, null).getAsJsonObject("body")
                .getAsJsonArray("player_goals");
        assertEquals(2, scorers.size());
        assertEquals("A1 Kid", scorers.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(2, scorers.get(0).getAsJsonObject().get("total_goals").getAsInt());

        // The unverified label opens the player review screen for team B, the team whose third
        // player is unreviewed.
        click(screen, R.id.unverified_2);
        Intent review = nextStarted(results);
        assertEquals(LOViewPlayerActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(teamIds.get(1), review.getStringExtra("team_id"));
    }

    @Test
    public void correctedResultReplacesGoalsOnServer() throws IOException {
        league(2);
        JsonObject match = fixture(0, 1, LocalDate.now().minusDays(1).toString());
        String fixtureId = match.get("id").getAsString();
        stageOnServer("League round", 1, match);
        // squad is needed so the result screen has A1 among team A's players when it loads the
        // saved goals.
        squad(fixtureId);
        // The result as SetResultsActivity sent it: 2-0, both goals by A1.
        JsonObject score = json("id", fixtureId, "winning_team_id", teamIds.get(0));
        score.addProperty("team1_score", 2);
        score.addProperty("team2_score", 0);
        score.addProperty("version", 1);
        sync(token, "fixtures_scores", score);
        // Two goal events of type 1 by A1, at minutes 10 and 11. Together with the 2–0 score these
        // make up the result being corrected.
        for (int i = 0; i < 2; i++) {
            JsonObject goal = json("id", id("event"), "league_id", leagueId, "fixture_id", fixtureId,
                    "team_id", teamIds.get(0), "player_id", playerIds.get(0).get(0));
            goal.addProperty("type", 1);
            goal.addProperty("event_minute", 10 + i);
            goal.addProperty("version", 1);
            sync(token, "events", goal);
        }
        DashboardActivity dashboard = matchManagement();
        click(dashboard.getWindow().getDecorView(), R.id.completed_matches);
        ViewGroup scroll = (ViewGroup) dashboard.findViewById(R.id.scrollView);
        waitFor(() -> scroll.getChildCount() > 0);
        assertEquals("2", text(scroll, R.id.team1_score));
        // On a completed match, the reset button opens SetResultsActivity pre-filled from the
        // server: score 2, two goal rows, the first being A1 Kid at minute 10.
        click(scroll, R.id.reset_results_btn);
        SetResultsActivity results = start(SetResultsActivity.class, nextStarted(dashboard));
        View screen = results.getWindow().getDecorView();
        ViewGroup goals1 = (ViewGroup) results.findViewById(R.id.team1_goals);
        // Waits until both saved goals have been turned into rows before reading them.
        waitFor(() -> goals1.getChildCount() == 2);
        assertEquals("2", text(screen, R.id.team1_score));
        Spinner scorer = (Spinner) goals1.getChildAt(0).findViewById(R.id.player_dd);
        assertEquals("A1 Kid", scorer.getSelectedItem());
        assertEquals("10", text(goals1.getChildAt(0), R.id.goal_min));

        // One minus takes team one to 1. The server must then hold a single goal for A1, so the
        // earlier two events are replaced rather than added to: two before, one after.
        click(screen, R.id.team1_minus);
        click(screen, R.id.submit_score);

        waitFor(() -> Realm.getDefaultInstance().where(PendingRequest.class).count() == 0);
        JsonArray scorers = call("GET", "bulletin/" + leagueId + "/stats/10", token, null).getAsJsonObject("body")
                .getAsJsonArray("player_goals");
        // The whole array is the assertion message, so a failing count shows which goals remain.
        assertEquals(scorers.toString(), 1, scorers.size());
        assertEquals("A1 Kid", scorers.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(1, scorers.get(0).getAsJsonObject().get("total_goals").getAsInt());
    }

    @Test
    public void stageMenuAddsFixtureAndDeletesFixtureAndStageOnServer() throws IOException {
        league(3);
        stageOnServer("Group", 1, fixture(0, 1, null));
        // Two stages: Group with one fixture at index 0, and Final with two fixtures at index 1.
        // The returned id is the stage the server should keep at the end.
        String last = stageOnServer("Final", 2, fixture(0, 1, null), fixture(1, 2, null));
        AgeGroupFixturesActivity activity = openFixtures();
        ViewGroup scroll = (ViewGroup) activity.findViewById(R.id.fixtures_scroll);
        click(scroll.getChildAt(1), R.id.stage_more);
        stageMenu(R.id.menu_add_fixture);
        Dialog add = ShadowDialog.getLatestDialog();
        ((Spinner) add.findViewById(R.id.team1_dd)).setSelection(3);
        ((Spinner) add.findViewById(R.id.team2_dd)).setSelection(1);
        // With the spinner positions chosen above, the new fixture has Team C as team one and
        // appears as the Final's third row.
        add.findViewById(R.id.add_fixture_btn).performClick();
        later(100);
        assertEquals(3, fixtureRows(activity, 1).size());
        assertEquals("Team C", text(fixtureRows(activity, 1).get(2), R.id.team1));

        // Deleting the Final's first row after confirming leaves two rows, and their two pairings
        // must be distinct.
        click(fixtureRows(activity, 1).get(0), R.id.fixture_delete_btn);
        confirm();
        Set<String> shown = new HashSet<>();
        for (View row : fixtureRows(activity, 1)) {
            shown.add(text(row, R.id.team1) + " v " + text(row, R.id.team2));
        }
        assertEquals(2, shown.size());
        // Deleting the Group stage from its own menu leaves Final as the first stage heading in
        // the scroll.
        click(scroll.getChildAt(0), R.id.stage_more);
        stageMenu(R.id.menu_delete_stage);
        confirm();
        assertEquals(2, scroll.getChildCount());
        assertEquals("Final", text(scroll.getChildAt(0), R.id.stage_heading));

        // Once the queue drains, the server must hold only the Final stage. Its fixtures' team
        // names must match the pairings shown, so both the added and the deleted fixture reached
        // the server.
        waitFor(() -> Realm.getDefaultInstance().where(PendingRequest.class).count() == 0);
        JsonArray stages = call("GET", "leagues/fixtures/" + leagueId + "/10", token, null).getAsJsonArray("body");
        assertEquals(1, stages.size());
        assertEquals(last, stages.get(0).getAsJsonObject().get("id").getAsString());
        Set<String> stored = new HashSet<>();
        for (JsonElement e : serverFixtures(last)) {
            stored.add(e.getAsJsonObject().get("team1_name").getAsString() + " v " + e.getAsJsonObject().get("team2_name").getAsString());
        }
        assertEquals(shown, stored);
    }

    @Test
    public void filterByTeamAndByDateChangesRowsShown() throws IOException {
        league(3);
        // Team A is team one in two of the three fixtures. Both fixtures dated 2030-06-22 have
        // Team C as team two.
        stageOnServer("League round", 1, fixture(0, 1, "2030-06-15"), fixture(1, 2, "2030-06-22"),
                fixture(0, 2, "2030-06-22"));
        AgeGroupFixturesActivity activity = openFixtures();
        View screen = activity.getWindow().getDecorView();
        assertEquals(3, fixtureRows(activity, 0).size());
        click(screen, R.id.more_btn);
        later(100);
        Spinner teamA = (Spinner) activity.findViewById(R.id.team1_name_spinner);
        // Position 1 of the team-one spinner is expected to filter to Team A, leaving its two
        // fixtures after apply.
        teamA.setSelection(1);
        later(100);
        click(screen, R.id.apply_filter);
        later(600);
        List<View> rows = fixtureRows(activity, 0);
        assertEquals(2, rows.size());
        assertEquals("Team A", text(rows.get(0), R.id.team1));
        assertEquals("Team A", text(rows.get(1), R.id.team1));

        // Position 0 clears the team filter, so only the date decides the second filter. Month 5
        // counts from zero, making the date 22 June.
        teamA.setSelection(0);
        click(screen, R.id.date_btn_filter);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2030, 5, 22);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        later(100);
        click(screen, R.id.apply_filter);
        later(600);
        rows = fixtureRows(activity, 0);
        assertEquals(2, rows.size());
        assertEquals("Team C", text(rows.get(0), R.id.team2));
        assertEquals("Team C", text(rows.get(1), R.id.team2));
    }

    @Test
    public void createStageRefusesNoNameAndFewerThanTwoTeams() throws IOException {
        league(2);
        CreateStageActivity activity = start(CreateStageActivity.class, new Intent(context(), CreateStageActivity.class)
                .putExtra("age_group_id", 10).putExtra("league_id", leagueId));
        View screen = activity.getWindow().getDecorView();
        ViewGroup teams = (ViewGroup) activity.findViewById(R.id.create_stage_teams);
        // Two teams are selected but no name has been typed, so the name check fails first and the
        // activity stays open.
        teams.getChildAt(0).performClick();
        teams.getChildAt(1).performClick();
        click(screen, R.id.create_stage_btn);
        assertEquals("Please enter stage name", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        type(activity, R.id.stage_name, "Cup");
        // Clicking the second row again deselects it, leaving one team, so the two-team check
        // fails. No Stage is stored in Realm after either refusal.
        teams.getChildAt(1).performClick();
        click(screen, R.id.create_stage_btn);
        assertEquals("Please select atleast 2 teams", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(0, Realm.getDefaultInstance().where(Stage.class).count());
    }

    @Test
    public void drawInKnockoutStageTakesPenaltiesToServer() throws IOException {
        league(2);
        JsonObject match = fixture(0, 1, LocalDate.now().toString());
        // The stage is created with type 2, the type under which this test expects a level score
        // to bring up penalties.
        String stage = stageOnServer("Final", 2, match);
        DashboardActivity dashboard = matchManagement();
        ViewGroup scroll = (ViewGroup) dashboard.findViewById(R.id.scrollView);
        waitFor(() -> scroll.getChildCount() > 0);
        click(scroll, R.id.set_results_btn);
        SetResultsActivity results = start(SetResultsActivity.class, nextStarted(dashboard));
        View screen = results.getWindow().getDecorView();
        View penalties = results.findViewById(R.id.penalty_layout);
        // At 1–0 the penalty layout stays hidden. Team two's goal makes it 1–1, and the layout
        // appears.
        click(screen, R.id.team1_plus);
        assertEquals(View.GONE, penalties.getVisibility());
        click(screen, R.id.team2_plus);
        assertEquals(View.VISIBLE, penalties.getVisibility());
        for (int i = 0; i < 4; i++) {
            click(screen, R.id.team1_penalty_plus);
        }
        click(screen, R.id.team2_penalty_plus);
        click(screen, R.id.submit_score);
        assertEquals(4, shadowOf(results).getResultIntent().getIntExtra("team1_penalty_goal_score", -1));

        // After the queue drains, the server fixture must hold the 1–1 goals and the 4–1
        // penalties, with Team A recorded as the winner even though the score is level.
        waitFor(() -> Realm.getDefaultInstance().where(PendingRequest.class).count() == 0);
        JsonObject f = serverFixtures(stage).get(0).getAsJsonObject();
        assertEquals(1, f.get("team1_score").getAsInt());
        assertEquals(4, f.get("team1_penalty_score").getAsInt());
        assertEquals(1, f.get("team2_penalty_score").getAsInt());
        assertEquals(teamIds.get(0), f.get("winning_team_id").getAsString());
    }

    // ---- set-up: data made on the server as the app would have sent it ----

    static String id(String kind) {
        // Pre-increments the shared counter. For example, with ids at N, id("team") returns
        // "team-(N+1)", so no two calls in one JVM return the same id.
        return kind + "-" + (++ids);
    }

    /**
     * Arguments alternate key, value, key, value. Every value is stored as a string, so callers
     * add numeric fields afterwards with addProperty. An odd number of arguments indexes past the
     * end of the array.
     */
    static JsonObject json(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    /** Posts one model to online-sync, as OnlineSync does, and checks it was taken. */
    static void sync(String token, String model, JsonObject body) throws IOException {
        // The model name is written into the caller's body object before the string form is
        // posted.
        body.addProperty("model", model);
        sync(token, body.toString());
    }

    /**
     * A signed-in organiser's league with age groups U10 and U12, and the given number of teams in U10,
     * each registered by its own team manager, approved, with two approved players; then the organiser's
     * leagues are loaded as the My Leagues tab loads them.
     */
    private void league(int teams) throws IOException {
        token = signedIn(1).get("api_token").getAsString();
        // A form-encoded body creates "Spring Cup" with age groups 10 and 12, which the screens
        // show as U10 and U12.
        leagueId = call("POST", "leagues/add", token, "name=Spring+Cup&age_groups[]=10&age_groups[]=12&city=Pune")
                .getAsJsonObject("body").get("id").getAsString();
        for (int i = 0; i < teams; i++) {
            String tm = newUser(2).get("api_token").getAsString();
            String team = id("team");
            // The team letter comes from the loop index: 0 gives Team A, 1 gives Team B, 2 gives
            // Team C.
            String name = "Team " + (char) ('A' + i);
            sync(tm, "teams", json("id", team, "name", name));
            sync(tm, "league_teams", json("id", id("lt"), "league_id", leagueId, "team_name", name, "team_id", team,
                    "age_groups", "10"));
            // The organiser approves each team with status 1 before its players are added.
            call("POST", "leagues/approve-team", token, "league_id=" + leagueId + "&team_id=" + team + "&status=1");
            // The player list for this team is added before the inner loop fills it, so
            // playerIds.get(i) exists when the loop needs it.
            playerIds.add(new ArrayList<String>());
            for (int p = 1; p <= 2; p++) {
                String player = id("player");
                playerIds.get(i).add(player);
                // substring(5) drops "Team ", so team B's players are B1 Kid and B2 Kid, born
                // 2012-05-01 and 2012-05-02.
                sync(tm, "players", json("id", player, "first_name", name.substring(5) + p, "last_name", "Kid",
                        "name", name.substring(5) + p + " Kid", "dob", "2012-05-0" + p));
                JsonObject lp = json("id", id("lp"), "league_id", leagueId, "team_id", team, "player_id", player);
                lp.addProperty("age_group_id", 10);
                lp.addProperty("status", 1);
                sync(tm, "league_players", lp);
            }
            // Id and token are appended together, so teamIds, teamTokens and playerIds share the
            // same index for each team.
            teamIds.add(team);
            teamTokens.add(tm);
        }
        // Refetches the leagues so the app's Realm holds the league with all of its teams before
        // any screen opens.
        reloadLeagues();
    }

    /**
     * Each team manager picks both players for the fixture; team B also picks a third player it entered in
     * the league but the organiser has not reviewed yet.
     */
    private void squad(String fixture) throws IOException {
        // Only team B (index 1) gets the extra player. It is posted with team B's own token.
        String tm = teamTokens.get(1);
        String player = id("player");
        sync(tm, "players", json("id", player, "first_name", "B3", "last_name", "Kid", "name", "B3 Kid", "dob", "2012-05-03"));
        JsonObject lp = json("id", id("lp"), "league_id", leagueId, "team_id", teamIds.get(1), "player_id", player);
        lp.addProperty("age_group_id", 10);
        // Unlike the players from league(), this league_players row has no status, which leaves
        // the player unreviewed.
        sync(tm, "league_players", lp);
        // Appending the new player here makes the loop below post three fixture_players for team B
        // and two for team A.
        playerIds.get(1).add(player);
        for (int t = 0; t < 2; t++) {
            for (String p : playerIds.get(t)) {
                sync(teamTokens.get(t), "fixture_players", json("id", id("fp"), "fixture_id", fixture,
                        "team_id", teamIds.get(t), "player_id", p));
            }
        }
    }

    /** Opens the organiser's Match Management tab, with its fixtures due to be fetched. */
    private DashboardActivity matchManagement() {
        // Clears each of the three match_synced keys (1 to 3), so every list on the tab fetches
        // again rather than reusing earlier data.
        for (int type = 1; type <= 3; type++) {
            SharedPrefUtils.removeFromPrefs(context(), "match_synced_" + type);
        }
        DashboardActivity dashboard = start(DashboardActivity.class);
        ((ViewPager) dashboard.findViewById(R.id.pages_dashboard)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard;
    }

    /** The organiser's leagues as the My Leagues tab fetches and stores them. */
    private void reloadLeagues() {
        // Clearing last_synced makes the dashboard fetch the leagues again. The wait ends once the
        // stored league has as many teams as teamIds, and the dashboard is then closed.
        SharedPrefUtils.removeFromPrefs(context(), "last_synced");
        DashboardActivity dashboard = start(DashboardActivity.class);
        waitFor(() -> {
            League league = Realm.getDefaultInstance().where(League.class).equalTo("id", leagueId).findFirst();
            return league != null && league.getTeams().size() == teamIds.size();
        });
        settle(200);
        dashboard.finish();
    }

    /** A fixture between two of the league's teams, as CreateStageActivity sends it (stage id added later). */
    private JsonObject fixture(int team1, int team2, String date) {
        // team1 and team2 index teamIds. A null date leaves match_date out altogether, which the
        // scheduling tests rely on for undated fixtures.
        JsonObject f = json("id", id("fixture"), "league_id", leagueId, "team1_id", teamIds.get(team1),
                "team2_id", teamIds.get(team2));
        f.addProperty("age_group_id", 10);
        if (date != null) {
            f.addProperty("match_date", date);
        }
        return f;
    }

    /** A U10 stage with these fixtures, sent as the app's online-sync sends them; returns the stage id. */
    private String stageOnServer(String name, int type, JsonObject... fixtures) throws IOException {
        // Every stage here has one leg and U10 as its age group. Only its name and type come from
        // the caller.
        String stage = id("stage");
        JsonObject s = json("id", stage, "league_id", leagueId, "stage_name", name);
        s.addProperty("age_group_id", 10);
        s.addProperty("type", type);
        s.addProperty("no_of_legs", 1);
        sync(token, "stages", s);
        for (JsonObject f : fixtures) {
            // stage_id is written into the caller's own fixture object. That object also keeps the
            // model field sync adds, and its id stays readable by the test afterwards.
            f.addProperty("stage_id", stage);
            sync(token, "fixtures", f);
        }
        return stage;
    }

    private JsonArray serverFixtures(String stage) throws IOException {
        // Scans the U10 stages on the server for the given stage id. An unknown id gives an empty
        // array.
        for (JsonElement s : call("GET", "leagues/fixtures/" + leagueId + "/10", token, null).getAsJsonArray("body")) {
            if (s.getAsJsonObject().get("id").getAsString().equals(stage)) {
                return s.getAsJsonObject().getAsJsonArray("fixtures");
            }
        }
        return new JsonArray();
    }

    /** Opens the U10 fixtures screen as the Fixtures tab does and waits for the stages. */
    private AgeGroupFixturesActivity openFixtures() {
        AgeGroupFixturesActivity activity = start(AgeGroupFixturesActivity.class,
                new Intent(context(), AgeGroupFixturesActivity.class).putExtra("group_name", "U10")
                        .putExtra("age_group_id", 10).putExtra("league_id", leagueId));
        // Rechecks every 100 ms of later() until the scroll has more than one child, then waits a
        // further 600 ms before the tests read the rows.
        ViewGroup scroll = (ViewGroup) activity.findViewById(R.id.fixtures_scroll);
        waitFor(() -> {
            later(100);
            return scroll.getChildCount() > 1;
        });
        later(600);
        return activity;
    }

    /** The fixture rows shown in the given stage. */
    static List<View> fixtureRows(Activity activity, int stage) {
        // The stage argument is the child index inside fixtures_scroll. The rows are the children
        // of that stage's stage_fixtures group, in display order.
        ViewGroup scroll = (ViewGroup) activity.findViewById(R.id.fixtures_scroll);
        ViewGroup fixtures = (ViewGroup) scroll.getChildAt(stage).findViewById(R.id.stage_fixtures);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < fixtures.getChildCount(); i++) {
            rows.add(fixtures.getChildAt(i));
        }
        return rows;
    }

    /** Picks an item of the stage menu just shown. */
    static void stageMenu(int item) {
        // Robolectric's latest popup menu is the one just opened by stage_more. Its listener is
        // called directly with the item, then the main looper is idled so the dialog or change
        // that follows is in place.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** OK on the confirmation just shown. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click alone queues the confirmed action, and idling runs it before the caller checks
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the checkbox of every row. The scheduling tests call this after entering an assign
     * mode and before opening that mode's chooser.
     */
    static void tick(List<View> rows) {
        for (View row : rows) {
            row.findViewById(R.id.checkBox).performClick();
        }
    }
}
