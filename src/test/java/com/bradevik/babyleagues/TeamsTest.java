/*
 * Drives the organiser's screens for one league's teams and players against the server. Before
 * each test the signed-in organiser creates a league with U8 and U10, and a second user, acting as
 * team manager, syncs a team registered for U8 that is still pending. Tests reach LeagueActivity,
 * LOTeamActivity and LOViewPlayerActivity by the intents the screens start. They check three
 * things: the server's view of the league team, the player statuses and queued(), the local count
 * of unsent requests. Offline tests point the app at a dead port, act, then point back and reopen
 * the league so the queue is sent.
 */
package com.bradevik.babyleagues;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.bradevik.babyleagues.models.Fixture;
import com.bradevik.babyleagues.models.League;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Organiser: a league's teams, team details and the review of a team's players. */
@Config(qualifiers = "h1200dp") // tall enough for every player row to be laid out
public class TeamsTest extends AppTestBase {

    /**
     * Token of the signed-in organiser (user 1), who owns the league.
     */
    String orgToken;
    /**
     * Token of the team manager (user 2), used to sync the team and its players as that user's app
     * would.
     */
    String tmToken;
    String leagueId;
    String teamId;
    /**
     * Id of the team's registration in the league; serverTeam() looks it up by this id.
     */
    String leagueTeamId;
    /**
     * A nanoTime string appended to every synced id, so each test's team, players and fixtures
     * have ids of their own.
     */
    String suffix;

    /** An organiser's league with U8 and U10, and a team manager's team registered for U8 (pending). */
    @Before
    public void leagueWithTeam() throws IOException {
        suffix = Long.toString(System.nanoTime());
        orgToken = signedIn(1).get("api_token").getAsString();
        // %5B%5D is the URL-encoded form of [], so the form sends age_groups[]=8 and
        // age_groups[]=10.
        leagueId = call("POST", "leagues/add", orgToken, "name=Spring+Cup&age_groups%5B%5D=8&age_groups%5B%5D=10"
                + "&start_date=2030-01-10&end_date=2030-02-10&state=Delhi&city=Delhi&locality=Dwarka")
                .getAsJsonObject("body").get("id").getAsString();
        JsonObject tm = newUser(2);
        tmToken = tm.get("api_token").getAsString();
        teamId = "t" + suffix;
        leagueTeamId = "lt" + suffix;
        sync(tmToken, "{\"model\":\"teams\",\"id\":\"" + teamId + "\",\"name\":\"Tigers\"}");
        // The registration carries no status, so the team starts out pending.
        sync(tmToken, "{\"model\":\"league_teams\",\"id\":\"" + leagueTeamId + "\",\"league_id\":\"" + leagueId
                + "\",\"team_id\":\"" + teamId + "\",\"team_name\":\"Tigers\",\"age_groups\":\"8\"}");
    }

    @Test
    public void inviteTeamByEmail() {
        LeagueActivity league = openLeague(1);
        click(league, R.id.invite_team_btn);
        Dialog form = ShadowDialog.getLatestDialog();
        // Saving an empty form is refused with a toast.
        form.findViewById(R.id.save_btn).performClick();
        assertEquals("Email or Mobile No. is required", ShadowToast.getTextOfLatestToast());

        ((TextView) form.findViewById(R.id.email)).setText("coach@club.test");
        form.findViewById(R.id.save_btn).performClick();
        waitFor(() -> "Invitation sent".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful send the dialog is closed.
        assertTrue(!form.isShowing());
    }

    @Test
    public void approvePendingTeam() throws IOException {
        LeagueActivity league = openLeague(1);
        click(teamRow(league), R.id.team_approve_btn);
        waitFor(() -> "Team is approved".equals(ShadowToast.getTextOfLatestToast()));
        // Status 1 on the server means approved, and the players button then shows on the row.
        assertEquals(1, serverTeam().get("status").getAsInt());
        assertEquals(View.VISIBLE, teamRow(league).findViewById(R.id.view_players).getVisibility());
    }

    @Test
    public void approveWithServerDownIsSentLater() throws IOException {
        // Loads the league into the local store while the server can still be reached, so the
        // screen can open offline.
        loadLeague();
        pointAt(1);
        LeagueActivity league = startLeague(1);
        click(teamRow(league), R.id.team_approve_btn);
        // With no server the approval is kept locally, as the "Store Offline" toast says, and the
        // server still reports 0.
        waitFor(() -> "Store Offline".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, serverTeam().get("status").getAsInt());

        pointAt(server.port());
        // Reopening the league screen with the server back is what sends the kept approval.
        startLeague(1);
        waitFor(() -> serverTeam().get("status").getAsInt() == 1);
    }

    @Test
    public void teamDetailsContactRenameAgeGroupsDelete() throws IOException {
        LOTeamActivity team = openTeamDetails();
        TextView manager = team.findViewById(R.id.team_manager);
        waitFor(() -> manager.getVisibility() == View.VISIBLE);
        // The manager's name, email and mobile are read from the server so the shown values can be
        // checked against them.
        JsonObject tm = call("GET", "users/tm/" + teamId, orgToken, null).getAsJsonObject("body");
        assertEquals(tm.get("name").getAsString(), manager.getText().toString());
        assertEquals(tm.get("email").getAsString(), ((TextView) team.findViewById(R.id.email_id)).getText().toString());
        click(team, R.id.mobile_number);
        Intent dial = shadowOf(team).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + tm.get("mobile").getAsString(), dial.getDataString());
        click(team, R.id.email_id);
        Intent chooser = shadowOf(team).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(tm.get("email").getAsString(), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // rename
        click(team, R.id.edit_btn);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((TextView) rename.findViewById(R.id.team_name_edit)).setText("Tigers FC");
        rename.findViewById(R.id.change_btn).performClick();
        // Waits until the server has the new name and queued() is 0, so nothing is still waiting
        // to go out.
        waitFor(() -> "Tigers FC".equals(serverTeam().get("team_name").getAsString()) && queued() == 0);
        assertFalse(rename.isShowing());
        click(team, R.id.edit_btn); // the next rename starts from the new name
        assertEquals("Tigers FC", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.team_name_edit));
        ShadowDialog.getLatestDialog().dismiss();

        // add U10, then remove U8
        confirm(ageGroupRow(team, "U10").findViewById(R.id.add_age_group_btn));
        // The age group ids are compared as JSON text: adding U10 to U8 gives "[8,10]", and
        // removing U8 then leaves "[10]".
        waitFor(() -> serverTeam().get("age_group_ids").toString().equals("[8,10]") && queued() == 0);
        confirm(ageGroupRow(team, "U8").findViewById(R.id.remove_age_group_btn));
        waitFor(() -> serverTeam().get("age_group_ids").toString().equals("[10]") && queued() == 0);

        // delete
        click(team, R.id.delete_btn);
        // Delete opens the confirmation itself, so confirm only presses its positive button.
        confirm(null);
        assertEquals(DashboardActivity.class.getName(), nextStarted(team).getComponent().getClassName());
        // Once deleted, the registration is gone from the server's league list.
        waitFor(() -> serverTeam() == null);
    }

    @Test
    public void teamWithFixturesKeepsItsAgeGroupAndIsNotDeleted() throws IOException {
        // Creates a U8 stage and a fixture of today with this team as team1, so the app has a
        // fixture that ties it to U8.
        sync(orgToken, "{\"model\":\"stages\",\"id\":\"s" + suffix + "\",\"league_id\":\"" + leagueId
                + "\",\"age_group_id\":8,\"stage_name\":\"Group A\",\"type\":1,\"no_of_legs\":1}");
        sync(orgToken, "{\"model\":\"fixtures\",\"id\":\"f" + suffix + "\",\"league_id\":\"" + leagueId
                + "\",\"age_group_id\":8,\"stage_id\":\"s" + suffix + "\",\"team1_id\":\"" + teamId
                + "\",\"team2_id\":\"other\",\"match_date\":\"" + LocalDate.now() + "\",\"match_time\":\"10:00\"}");
        LOTeamActivity team = openTeamDetails();
        // The refusals depend on the fixture being in the local store, so the test waits for it
        // first.
        waitFor(() -> inRealm(Fixture.class, "f" + suffix));

        confirm(ageGroupRow(team, "U8").findViewById(R.id.remove_age_group_btn));
        assertEquals("There are 1 fixtures for this age group , please remove them before deleting the team",
                ShadowToast.getTextOfLatestToast());
        click(team, R.id.delete_btn);
        confirm(null);
        assertEquals("There are 1 fixtures for this team , please remove them before deleting the team",
                ShadowToast.getTextOfLatestToast());
        // Gives any stray request time to run; the server still has U8, and queued() is 0 because
        // nothing was sent.
        settle(300);
        assertEquals("[8]", serverTeam().get("age_group_ids").toString());
        assertEquals(0, queued());
    }

    @Test
    public void changesMadeOfflineAllReachTheServer() throws IOException {
        loadLeague();
        pointAt(1);
        LOTeamActivity team = start(LOTeamActivity.class, teamIntent());
        click(team, R.id.edit_btn);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((TextView) rename.findViewById(R.id.team_name_edit)).setText("Tigers FC");
        rename.findViewById(R.id.change_btn).performClick();
        // Adding U10 while offline is kept locally, like the rename before it.
        confirm(ageGroupRow(team, "U10").findViewById(R.id.add_age_group_btn));
        settle(300);

        pointAt(server.port());
        startLeague(1);
        // Both offline changes must reach the server once the league screen is reopened online.
        waitFor(() -> "Tigers FC".equals(serverTeam().get("team_name").getAsString())
                && serverTeam().get("age_group_ids").toString().equals("[8,10]"));
    }

    @Test
    public void reviewPlayersSearchAndSort() throws IOException {
        addPlayers();
        LOViewPlayerActivity review = openPlayers();
        assertEquals(3, shownNames(review).size());
        // Abe is the only approved player and comes after both pending players.
        assertEquals("Abe Das", shownNames(review).get(2)); // the approved player comes after the pending ones

        ((TextView) review.findViewById(R.id.search_player)).setText("bo");
        settle(100);
        assertEquals(1, shownNames(review).size());
        // Only Bob Sen contains "bo", and only if case is ignored, so the filter matches without
        // regard to case.
        assertEquals("Bob Sen", shownNames(review).get(0));
        ((TextView) review.findViewById(R.id.search_player)).setText("");

        click(review, R.id.more_btn);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem byName = menu.getMenu().findItem(R.id.sort_name);
        // Calls the menu's listener directly with the sort-by-name item, as a tap on that item
        // would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(byName);
        settle(100);
        List<String> names = shownNames(review);
        assertEquals("Abe Das", names.get(0));
        assertEquals("Asha Rao", names.get(1));
        // Sorted by name, the order is alphabetical: Abe Das, Asha Rao, Bob Sen.
        assertEquals("Bob Sen", names.get(2));
    }

    @Test
    public void playersOfATeamWithoutPlayersRefresh() throws Exception {
        LeagueActivity league = openLeague(1);
        click(teamRow(league), R.id.view_players);
        LOViewPlayerActivity review = start(LOViewPlayerActivity.class, nextStarted(league));
        settle(200);
        // Pulling to refresh a team with no players must end on the no-data view.
        pull((SwipeRefreshLayout) review.findViewById(R.id.refresh_layout_players));
        settle(200);
        assertEquals(View.VISIBLE, review.findViewById(R.id.nodata).getVisibility());
    }

    @Test
    public void approveAndRejectPlayersLowersPendingCount() throws IOException {
        addPlayers();
        // Adds a fourth pending player, Dev Pal, so there are three waiting: Bob, Asha and Dev,
        // while Abe is already approved.
        sync(tmToken, player("p4" + suffix, "Dev", "Pal", "2011-02-02"));
        sync(tmToken, leaguePlayer("lp4" + suffix, "p4" + suffix, null));
        LeagueActivity league = openLeague(1);
        assertEquals("3 players waiting approval",
                ((TextView) teamRow(league).findViewById(R.id.team_pending_players)).getText().toString());
        click(teamRow(league), R.id.view_players);
        Intent toPlayers = nextStarted(league);
        LOViewPlayerActivity review = start(LOViewPlayerActivity.class, toPlayers);
        waitFor(() -> shownNames(review).size() == 4);

        playerRow(review, "Asha Rao").findViewById(R.id.btn_approve).performClick();
        // Approves Asha with her date of birth, approves Bob without it, and rejects Dev, each
        // from the dialog that opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_approve_dob).performClick();
        playerRow(review, "Bob Sen").findViewById(R.id.btn_approve).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_approve_wo_dob).performClick();
        playerRow(review, "Dev Pal").findViewById(R.id.btn_reject).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_reject).performClick();
        settle(100);
        assertEquals("Approved", statusOf(review, "Asha Rao"));
        assertEquals("Rejected", statusOf(review, "Dev Pal"));
        // On the server, approval with the date of birth is expected as status "1", approval
        // without it as "2", and rejection as "3".
        waitFor(() -> "1".equals(serverPlayerStatus("lp1" + suffix)) && "2".equals(serverPlayerStatus("lp2" + suffix))
                && "3".equals(serverPlayerStatus("lp4" + suffix)));

        review.onBackPressed();
        // Hands the review screen's result back to the league screen by hand, as the test has to,
        // which makes the league screen refresh its pending count.
        shadowOf(league).receiveResult(toPlayers, shadowOf(review).getResultCode(), shadowOf(review).getResultIntent());
        settle(100);
        // With no player left pending, the pending-count text is hidden.
        assertEquals(View.GONE, teamRow(league).findViewById(R.id.team_pending_players).getVisibility());
    }

    @Test
    public void playerPhotoAndDobProofOpen() throws IOException {
        addPlayers();
        LOViewPlayerActivity review = openPlayers();
        playerRow(review, "Asha Rao").findViewById(R.id.player_image).performClick();
        Intent info = shadowOf(review).getNextStartedActivity();
        assertEquals(ViewPlayerInfoActivity.class.getName(), info.getComponent().getClassName());
        ViewPlayerInfoActivity shown = start(ViewPlayerInfoActivity.class, info);
        assertTrue(texts(shown.getWindow().getDecorView()).contains("Asha Rao"));

        playerRow(review, "Asha Rao").findViewById(R.id.view_dob_proof).performClick();
        Intent proof = shadowOf(review).getNextStartedActivity();
        assertEquals(DOBProofViewActivity.class.getName(), proof.getComponent().getClassName());
        // The proof url is the dob_photo path synced for Asha in addPlayers.
        assertEquals("uploads/players_dob/p1" + suffix + ".jpg", proof.getStringExtra("url"));
        assertNotNull(start(DOBProofViewActivity.class, proof));
    }

    // ---- set-up through the server, as the team manager's app would have sent it ----

    static String player(String id, String first, String last, String dob) {
        // Builds the sync JSON by plain concatenation without escaping, so the names and date
        // passed in must not contain quotes.
        return "{\"model\":\"players\",\"id\":\"" + id + "\",\"first_name\":\"" + first + "\",\"last_name\":\"" + last
                + "\",\"name\":\"" + first + " " + last + "\",\"father_name\":\"Father of " + first + "\",\"dob\":\"" + dob
                + "\",\"mobile\":\"\",\"email\":\"\",\"gender\":\"Male\"}";
    }

    String leaguePlayer(String id, String playerId, Integer status) {
        // A null status leaves the field out, and the player then counts as pending; the age group
        // is always 8.
        return "{\"model\":\"league_players\",\"id\":\"" + id + "\",\"league_id\":\"" + leagueId + "\",\"team_id\":\""
                + teamId + "\",\"player_id\":\"" + playerId + "\",\"age_group_id\":8"
                + (status == null ? "" : ",\"status\":" + status) + "}";
    }

    /** Bob and Asha pending, Abe approved; the team approved; Asha has a DOB proof uploaded. */
    void addPlayers() throws IOException {
        sync(tmToken, player("p2" + suffix, "Bob", "Sen", "2010-06-01"));
        sync(tmToken, player("p1" + suffix, "Asha", "Rao", "2010-03-04"));
        // A second sync with only id and dob_photo gives Asha a date-of-birth proof.
        sync(tmToken, "{\"model\":\"players\",\"id\":\"p1" + suffix + "\",\"dob_photo\":\"uploads/players_dob/p1" + suffix + ".jpg\"}");
        sync(tmToken, player("p3" + suffix, "Abe", "Das", "2010-01-02"));
        sync(tmToken, leaguePlayer("lp2" + suffix, "p2" + suffix, null));
        sync(tmToken, leaguePlayer("lp1" + suffix, "p1" + suffix, null));
        sync(tmToken, leaguePlayer("lp3" + suffix, "p3" + suffix, 1));
        // Approves the team, so the players button shows on its row.
        call("POST", "leagues/approve-team", orgToken, "league_id=" + leagueId + "&team_id=" + teamId + "&status=1");
    }

    // ---- reaching the screens ----

    /** The organiser's dashboard loads the leagues from the server into the local store. */
    void loadLeague() {
        start(DashboardActivity.class);
        // Waits until the league with this test's id is in Realm.
        waitFor(() -> inRealm(League.class, leagueId));
    }

    LeagueActivity startLeague(int page) {
        Intent intent = new Intent(context(), LeagueActivity.class);
        intent.putExtra("league_name", "Spring Cup");
        intent.putExtra("league_id", leagueId);
        intent.putExtra("page", page);
        LeagueActivity league = start(LeagueActivity.class, intent);
        // Gives the screen 200 ms to load its team rows before it is used.
        settle(200);
        return league;
    }

    LeagueActivity openLeague(int page) {
        loadLeague();
        return startLeague(page);
    }

    Intent teamIntent() {
        LeagueActivity league = startLeague(1);
        // Tapping the team name starts the team-details screen; its intent is returned without
        // starting the screen.
        teamRow(league).findViewById(R.id.team_name).performClick();
        return nextStarted(league);
    }

    LOTeamActivity openTeamDetails() {
        loadLeague();
        return start(LOTeamActivity.class, teamIntent());
    }

    LOViewPlayerActivity openPlayers() {
        LeagueActivity league = openLeague(1);
        click(teamRow(league), R.id.view_players);
        LOViewPlayerActivity review = start(LOViewPlayerActivity.class, nextStarted(league));
        // Waits until at least one player row is laid out.
        waitFor(() -> shownNames(review).size() > 0);
        return review;
    }

    // ---- reading the screens and the server ----

    View teamRow(LeagueActivity league) {
        ViewGroup list = league.findViewById(R.id.league_teams);
        // Waits 50 ms, then returns the first row; each test registers only one team.
        settle(50);
        return list.getChildAt(0);
    }

    View ageGroupRow(LOTeamActivity team, String group) {
        ViewGroup rows = team.findViewById(R.id.age_group_scroll);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.lo_team_age_groups);
            // Row labels are trimmed before being compared, so "U8" also matches a label with
            // spaces around it.
            if (name.getText().toString().trim().equals(group)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + group);
    }

    /** Clicks the view (if any), then "Yes"/"OK" on the confirmation that opens. */
    static void confirm(View view) {
        // A null view is for a confirmation already opened by an earlier click.
        if (view != null) {
            view.performClick();
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(50);
    }

    static List<String> shownNames(LOViewPlayerActivity review) {
        List<String> names = new ArrayList<>();
        RecyclerView list = review.findViewById(R.id.player_recycler_view);
        settle(50);
        // Reads only the rows that are laid out, which the tall screen in @Config makes all the
        // rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.player_name)).getText().toString());
        }
        return names;
    }

    static View playerRow(LOViewPlayerActivity review, String name) {
        RecyclerView list = review.findViewById(R.id.player_recycler_view);
        settle(50);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.player_name)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row for " + name);
    }

    static String statusOf(LOViewPlayerActivity review, String name) {
        return ((TextView) playerRow(review, name).findViewById(R.id.status)).getText().toString();
    }

    /**
     * Walks the view tree depth first and collects the text of each TextView.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    static void click(android.app.Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    static <T extends io.realm.RealmModel> boolean inRealm(Class<T> type, String id) {
        Realm realm = Realm.getDefaultInstance();
        // Each call opens a default Realm and closes it again before returning.
        boolean found = realm.where(type).equalTo("id", id).findFirst() != null;
        realm.close();
        return found;
    }

    static long queued() {
        Realm realm = Realm.getDefaultInstance();
        // Counts requests still waiting to be sent; 0 means everything queued has gone out.
        long count = realm.where(com.bradevik.babyleagues.models.PendingRequest.class).count();
        realm.close();
        return count;
    }

    /** The league team as the organiser's league list on the server shows it, or null. */
    JsonObject serverTeam() throws IOException {
        // Looks for this test's league and then for its registration by leagueTeamId, and returns
        // null when either is missing.
        for (JsonElement league : call("GET", "leagues", orgToken, null).getAsJsonArray("body")) {
            if (league.getAsJsonObject().get("id").getAsString().equals(leagueId)) {
                for (JsonElement team : league.getAsJsonObject().getAsJsonArray("league_teams")) {
                    if (team.getAsJsonObject().get("id").getAsString().equals(leagueTeamId)) {
                        return team.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    String serverPlayerStatus(String leaguePlayerId) throws IOException {
        JsonObject body = call("GET", "tm/players/league/" + leagueId + "/" + teamId, orgToken, null).getAsJsonObject("body");
        for (JsonElement lp : body.getAsJsonArray("league_players")) {
            JsonObject o = lp.getAsJsonObject();
            if (o.get("id").getAsString().equals(leaguePlayerId)) {
                // Returns the status as text, or null when the field is absent or JSON null, or
                // when no player has that id.
                return o.has("status") && !o.get("status").isJsonNull() ? o.get("status").getAsString() : null;
            }
        }
        return null;
    }
}
