/*
 * Robolectric tests that drive an organiser's league screen to add, edit and delete a venue and to
 * set or move its map location. Each change is checked both in the league's views and on the
 * backend. Each test first gets a new league from the API in the @Before method. openVenues makes
 * sure the league is stored locally before opening the league activity. serverVenue reads back
 * what the server holds. The map tests start MapsActivity with the intent the venue form launched,
 * drag the marker with synthetic touch events, and hand the map's result back to the league
 * activity by hand.
 */
package com.bradevik.babyleagues;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bradevik.babyleagues.models.League;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Organiser: a league's venues and the map picker. */
public class VenuesTest extends AppTestBase {

    /**
     * Set again before each test by league(), so every test works on its own new league.
     */
    String orgToken;
    String leagueId;

    @Before
    public void league() throws IOException {
        orgToken = signedIn(1).get("api_token").getAsString();
        // The form body is URL-encoded, so "age_groups%5B%5D=8" sends one age_groups[] value of 8;
        // the new league's id comes from the answer's body.id.
        leagueId = call("POST", "leagues/add", orgToken, "name=Spring+Cup&age_groups%5B%5D=8"
                + "&start_date=2030-01-10&end_date=2030-02-10&state=Delhi&city=Delhi&locality=Dwarka")
                .getAsJsonObject("body").get("id").getAsString();
    }

    @Test
    public void addEditDeleteVenue() throws IOException {
        LeagueActivity league = openVenues();
        Dialog form = ShadowDialog.getLatestDialog(); // opens by itself on a league without venues
        fill(form, "City Ground", "Ring Road");
        form.findViewById(R.id.venue_submit_btn).performClick();
        assertEquals("City Ground", ((TextView) venueRow(league).findViewById(R.id.venue_name)).getText().toString());
        openVenues(); // the next sync sends the new venue
        // The new venue reaches the server asynchronously, so the test polls instead of asserting
        // at once.
        waitFor(() -> serverVenue() != null);
        assertEquals("Ring Road", serverVenue().get("address").getAsString());

        // The first row is the only venue, so its edit button reopens the same form, filled in for
        // editing.
        venueRow(league).findViewById(R.id.edit_btn).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.venue_name_input)).setText("City Ground 2");
        edit.findViewById(R.id.venue_submit_btn).performClick();
        waitFor(() -> "City Ground 2".equals(serverVenue().get("venue_name").getAsString()));

        // Deletion is checked only on the server, by waiting until the league's venue list is
        // empty.
        TeamsTest.confirm(venueRow(league).findViewById(R.id.delete_btn));
        waitFor(() -> serverVenue() == null);
    }

    @Test
    public void mapPickShowsInFormAndIsSavedWithNewVenue() throws IOException {
        LeagueActivity league = openVenues();
        Dialog form = ShadowDialog.getLatestDialog();
        fill(form, "Nehru Stadium", "Lodhi Road");
        form.findViewById(R.id.add_location).performClick();
        Intent toMap = nextStarted(league);
        assertEquals("", toMap.getStringExtra("placename")); // no place picked yet (was the text "null")
        MapsActivity map = start(MapsActivity.class, toMap);
        settle(100);

        EditText search = (EditText) map.getFragmentManager().findFragmentById(R.id.place_autocomplete).getView();
        // The search text carries a place name and coordinates; after the search action the map's
        // confirm button is expected to be visible.
        search.setText("Nehru Stadium, 28.5828, 77.2344");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, map.findViewById(R.id.btn_map).getVisibility());
        // A negative dy moves the finger up the screen with no sideways move, so the later checks
        // expect a larger latitude and an unchanged longitude of 77.2344.
        dragFromCentre(map, 0, -100); // long press on the marker, then drag it north

        click(map.findViewById(android.R.id.content), R.id.btn_map);
        assertEquals(2, shadowOf(map).getResultCode());
        // The map's result is passed back to the league activity under the intent that started the
        // map, with the same result code 2 asserted above.
        shadowOf(league).receiveResult(toMap, 2, shadowOf(map).getResultIntent());
        String lat = ((TextView) form.findViewById(R.id.latitude)).getText().toString();
        assertTrue(Double.parseDouble(lat) > 28.5828);
        assertEquals("77.2344", ((TextView) form.findViewById(R.id.longitude)).getText().toString());
        assertEquals("Nehru Stadium", ((TextView) form.findViewById(R.id.place_name)).getText().toString());
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout1).getVisibility());

        form.findViewById(R.id.venue_submit_btn).performClick();
        openVenues();
        waitFor(() -> serverVenue() != null);
        // The latitude shown in the form after the drag must be stored on the server as exactly
        // the same text.
        assertEquals(lat, serverVenue().get("latitude").getAsString());
        assertEquals("77.2344", serverVenue().get("longitude").getAsString());
        assertEquals("Nehru Stadium", serverVenue().get("map_address").getAsString());
    }

    @Test
    public void mapDragMovesLocationOfEditedVenue() throws IOException {
        // Seeds a venue with coordinates straight through sync before the league is opened, so the
        // Venues tab starts with one venue to edit.
        sync(orgToken, "{\"model\":\"venues\",\"id\":\"v" + leagueId + "\",\"league_id\":\"" + leagueId
                + "\",\"venue_name\":\"Nehru Stadium\",\"address\":\"Lodhi Road\",\"latitude\":\"28.5828\","
                + "\"longitude\":\"77.2344\",\"map_address\":\"Nehru Stadium\"}");
        LeagueActivity league = openVenues();
        venueRow(league).findViewById(R.id.edit_btn).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.edit_location).performClick();
        Intent toMap = nextStarted(league);
        MapsActivity map = start(MapsActivity.class, toMap);
        settle(100);
        dragFromCentre(map, 100, 0); // the venue's marker, dragged east

        click(map.findViewById(android.R.id.content), R.id.btn_map);
        shadowOf(league).receiveResult(toMap, 2, shadowOf(map).getResultIntent());
        String lon = ((TextView) form.findViewById(R.id.longitude)).getText().toString();
        assertTrue(Double.parseDouble(lon) > 77.2344);
        assertEquals("Nehru Stadium", ((TextView) form.findViewById(R.id.place_name)).getText().toString());
        form.findViewById(R.id.venue_submit_btn).performClick();
        waitFor(() -> lon.equals(serverVenue().get("longitude").getAsString()));
        assertEquals("28.5828", serverVenue().get("latitude").getAsString());
    }

    /** The organiser's dashboard has loaded the league; then the league opens on its Venues tab. */
    LeagueActivity openVenues() {
        // The dashboard is started only while the league is not yet in the local store, so a
        // second call within the same test opens the league directly.
        if (!TeamsTest.inRealm(League.class, leagueId)) {
            start(DashboardActivity.class);
            waitFor(() -> TeamsTest.inRealm(League.class, leagueId));
        }
        Intent intent = new Intent(context(), LeagueActivity.class);
        intent.putExtra("league_name", "Spring Cup");
        intent.putExtra("league_id", leagueId);
        // Page 2 selects the Venues tab.
        intent.putExtra("page", 2);
        LeagueActivity league = start(LeagueActivity.class, intent);
        settle(200);
        return league;
    }

    static void fill(Dialog form, String name, String address) {
        ((TextView) form.findViewById(R.id.venue_name_input)).setText(name);
        ((TextView) form.findViewById(R.id.address_input)).setText(address);
    }

    static View venueRow(LeagueActivity league) {
        settle(50);
        // Only the first child is returned; every test here works with a single venue.
        return ((ViewGroup) league.findViewById(R.id.league_venues)).getChildAt(0);
    }

    /** Presses long at the middle of the map view, moves the finger by (dx, dy) pixels and lets go. */
    static void dragFromCentre(FragmentActivity map, float dx, float dy) {
        View view = map.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        // The drag starts at the centre of the map fragment's view, where the tests expect the
        // marker to be.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Waits past the long-press timeout (plus 100 ms) before moving, so the press counts as a
        // long press and the marker drag begins.
        later(ViewConfiguration.getLongPressTimeout() + 100);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // Runs the main looper's queued work so the drag's effects are in place before the caller
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The league's venue on the server (the organiser's league list), or null. */
    JsonObject serverVenue() throws IOException {
        // Walks the organiser's league list. It returns the first venue of the matching league, or
        // null when the league is absent or has no venues.
        for (JsonElement league : call("GET", "leagues", orgToken, null).getAsJsonArray("body")) {
            if (league.getAsJsonObject().get("id").getAsString().equals(leagueId)) {
                for (JsonElement venue : league.getAsJsonObject().getAsJsonArray("venues")) {
                    return venue.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
