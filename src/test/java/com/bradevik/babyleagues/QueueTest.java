/*
 * Tests the app's offline write queue against the local test server from AppTestBase. Each test
 * signs in and creates a league on the server, then points the app at port 1 so that saves fail
 * and are kept as PendingRequest rows in Realm. It checks that the debug screen lists those rows
 * as "id|model id : model name". It then restores the server port and expects either the
 * background job or opening a screen to drain the queue, leaving the server holding the edits. The
 * helpers read Realm through short-lived instances that are closed after each read.
 */
package com.bradevik.babyleagues;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradevik.babyleagues.models.League;
import com.bradevik.babyleagues.models.PendingRequest;
import com.bradevik.babyleagues.utils.SharedPrefUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Offline queue: writes made while the server is down wait in PendingRequest rows and drain later. */
public class QueueTest extends AppTestBase {

    @Test
    public void offlineLeagueEditWaitsThenPeriodicJobSendsIt() throws IOException {
        String token = signedIn(1).get("api_token").getAsString();
        String leagueId = leagueOnDevice(token, "Spring Cup");

        // From here until pointAt(server.port()) every request fails, so the save below can only
        // end up as a queued row.
        pointAt(1); // server down
        EditLeagueActivity edit = start(EditLeagueActivity.class,
                new Intent(context(), EditLeagueActivity.class).putExtra("league_id", leagueId));
        type(edit, R.id.league_name, "Summer Cup");
        click(edit.getWindow().getDecorView(), R.id.save_league);
        // settle gives the failed save time to finish before the queue is counted; exactly one row
        // means the edit was queued once and not duplicated.
        settle(300);
        assertEquals(1, queued().size());
        // The row id is captured now so the debug screen's row can be matched against it.
        String rowId = queued().get(0).getId();

        List<String> rows = debugRows(start(DebugActivity.class));
        assertEquals(1, rows.size());
        // The expected text joins the row id and the league id with the same separators debugRows
        // uses, and the model name is "League".
        assertEquals(rowId + "|" + leagueId + " : League", rows.get(0));

        pointAt(server.port());
        // onStartJob gets null parameters and must return false; the sending goes on in the
        // background, so the test waits for the queue to empty.
        assertEquals(false, new BackGroundJobScheduler().onStartJob(null));
        waitFor(() -> queued().isEmpty());
        // Reading the league back from the server proves the queued edit was really sent, not just
        // dropped from the queue.
        assertEquals("Summer Cup", call("GET", "leagues/details/" + leagueId, token, null)
                .getAsJsonObject("body").get("league_name").getAsString());
    }

    @Test
    public void debugButtonListsEachQueuedRowAndAScreenSendsThem() throws IOException {
        String token = signedIn(1).get("api_token").getAsString();
        String leagueId = leagueOnDevice(token, "Autumn Cup");

        // Both the venue and the league edit are made while offline, so the queue ends up holding
        // rows of two different models.
        pointAt(1); // server down
        // Venues tab of a league with no venues opens the add form by itself.
        start(LeagueActivity.class, new Intent(context(), LeagueActivity.class)
                .putExtra("league_id", leagueId).putExtra("league_name", "Autumn Cup").putExtra("page", 2));
        settle(200);
        // The latest dialog is the add-venue form that the empty Venues tab opened on its own.
        Dialog form = ShadowDialog.getLatestDialog();
        ((TextView) form.findViewById(R.id.venue_name_input)).setText("North Field");
        ((TextView) form.findViewById(R.id.address_input)).setText("1 Park Road");
        click(form.getWindow().getDecorView(), R.id.venue_submit_btn);
        EditLeagueActivity edit = start(EditLeagueActivity.class,
                new Intent(context(), EditLeagueActivity.class).putExtra("league_id", leagueId));
        type(edit, R.id.league_locality, "Riverside");
        click(edit.getWindow().getDecorView(), R.id.save_league);
        settle(300);
        // One venue row and one league row.
        assertEquals(2, queued().size());

        DashboardActivity dashboard = start(DashboardActivity.class);
        settle(300);
        click(dashboard.getWindow().getDecorView(), R.id.debug_btn);
        // The debug screen is started from the Intent the dashboard button fired, so the screen
        // under test is the one the button really opens.
        Intent debug = nextStarted(dashboard);
        List<String> rows = debugRows(start(DebugActivity.class, debug));
        List<String> expected = new ArrayList<>();
        for (PendingRequest row : queued()) {
            expected.add(row.getId() + "|" + row.getModelId() + " : " + row.getModelName());
        }
        // Both lists are sorted because neither the screen nor the Realm query promises an order.
        Collections.sort(rows);
        Collections.sort(expected);
        assertEquals(expected, rows);
        // This also proves that the two rows carry different model names.
        assertTrue(rows.toString().contains(" : Venue") && rows.toString().contains(leagueId + " : League"));

        pointAt(server.port());
        // No job is run here; opening LeagueActivity while the server is reachable must itself
        // send the queued rows.
        start(LeagueActivity.class, new Intent(context(), LeagueActivity.class)
                .putExtra("league_id", leagueId).putExtra("league_name", "Autumn Cup"));
        waitFor(() -> queued().isEmpty());
        JsonObject league = call("GET", "leagues/details/" + leagueId, token, null).getAsJsonObject("body");
        assertEquals("Riverside", league.get("locality").getAsString());
        assertEquals("North Field", league.getAsJsonArray("venues").get(0).getAsJsonObject()
                .get("venue_name").getAsString());
    }

    @Test
    public void serverRefusesMissingOrUnknownToken() {
        // Nobody signed in, so no token is stored and the first submit must be refused.
        FacingIssuesActivity issues = start(FacingIssuesActivity.class);
        type(issues, R.id.problem, "The app freezes");
        click(issues.getWindow().getDecorView(), R.id.submit_btn);
        waitFor(() -> "Please sign in".equals(ShadowToast.getTextOfLatestToast()));

        // A token the server does not know gives a different toast from a missing token.
        SharedPrefUtils.saveToPrefs(context(), "api_token", "no-such-token");
        click(issues.getWindow().getDecorView(), R.id.submit_btn);
        waitFor(() -> "Session expired, please sign in again".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Makes a league on the server and lets the organiser's dashboard bring it to the device. */
    private static String leagueOnDevice(String token, String name) throws IOException {
        // The body is form-encoded, so spaces in the name become '+'; for example "Spring Cup" is
        // sent as "Spring+Cup". The id comes from the server's reply.
        String id = call("POST", "leagues/add", token, "name=" + name.replace(' ', '+')
                + "&age_groups[]=8&start_date=2030-05-01&end_date=2030-06-01&registration_end_date=2030-04-20"
                + "&state=Goa&city=Panaji&locality=Centre").getAsJsonObject("body").get("id").getAsString();
        // Opening the dashboard makes the app download the league; waitFor polls Realm until a row
        // with that id appears.
        start(DashboardActivity.class);
        waitFor(() -> {
            Realm realm = Realm.getDefaultInstance();
            boolean there = realm.where(League.class).equalTo("id", id).findFirst() != null;
            // The instance is closed on every poll so that repeated polling does not pile up open
            // Realm instances.
            realm.close();
            return there;
        });
        return id;
    }

    private static List<PendingRequest> queued() {
        Realm realm = Realm.getDefaultInstance();
        // copyFromRealm detaches the rows so they can still be read after the instance is closed.
        List<PendingRequest> rows = realm.copyFromRealm(realm.where(PendingRequest.class).findAll());
        realm.close();
        return rows;
    }

    /** Each row DebugActivity shows, as "id|model id : model name". */
    private static List<String> debugRows(Activity debug) {
        ViewGroup scroll = debug.findViewById(R.id.debug_scroll);
        List<String> rows = new ArrayList<>();
        // Each child of debug_scroll is one queued row; request_modal holds the "model id : model
        // name" part.
        for (int i = 0; i < scroll.getChildCount(); i++) {
            TextView id = scroll.getChildAt(i).findViewById(R.id.request_id);
            TextView model = scroll.getChildAt(i).findViewById(R.id.request_modal);
            rows.add(id.getText() + "|" + model.getText());
        }
        return rows;
    }
}
