/*
 * Drives the organiser's league screens under Robolectric against a test server, checking both
 * what the screens show and what the server then stores. Each test signs in an organiser, keeps
 * the token in the token field, and seeds leagues through addLeague or raw sync records before
 * opening activities and tapping views. Screen writes may pass through the local PendingRequest
 * queue, so tests wait for queued() to reach zero before reading the server with serverLeague,
 * serverGroup or groupNames. openLeague and the edit test call storeLeagues first, so Realm holds
 * the fetched leagues when LeagueActivity starts.
 */
package com.bradevik.babyleagues;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.app.OnlineSync;
import com.bradevik.babyleagues.fragments.MoreLeagueFragment;
import com.bradevik.babyleagues.models.League;
import com.bradevik.babyleagues.models.PendingRequest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Organiser jobs around a league: my leagues, create, age groups, details, edit and delete. */
public class LeaguesTest extends AppTestBase {

    /**
     * Session token of the organiser signed in by the running test; addLeague, sync, serverLeague,
     * serverLeagueIds and storeLeagues all send it, so each test sets it through organiser()
     * before anything else.
     */
    private String token;

    // ---- my leagues ----

    @Test
    public void myLeaguesShowsCardsWithHintsRefreshesAndOpensTheNamedPage() throws Exception {
        token = organiser();
        String id = addLeague("Spring Cup", 8, 10);
        // One team row here and one player row below, both tied to the new league, give the card
        // its counts of 1 team and 1 player waiting approval.
        sync("{\"model\":\"league_teams\",\"id\":\"lt-" + id + "\",\"league_id\":\"" + id + "\",\"team_id\":\"t-" + id
                + "\",\"team_name\":\"Tigers\",\"age_groups\":\"8\"}");
        sync("{\"model\":\"league_players\",\"id\":\"lp-" + id + "\",\"league_id\":\"" + id + "\",\"team_id\":\"t-" + id
                + "\",\"player_id\":\"p-" + id + "\",\"age_group_id\":8}");

        DashboardActivity dashboard = start(DashboardActivity.class);
        final RecyclerView list = (RecyclerView) dashboard.findViewById(R.id.league_recycler_view);
        // The list fills asynchronously, so the test polls until exactly one card exists before
        // reading it.
        waitFor(() -> list.getChildCount() == 1);
        View card = list.getChildAt(0);
        assertEquals("Spring Cup", text(card, R.id.league_name));
        // Server dates in yyyy-MM-dd show as dd-MM-yyyy on the card: 2030-03-01 to 2030-04-01
        // becomes 01-03-2030 to 01-04-2030.
        assertEquals("01-03-2030 to 01-04-2030", text(card, R.id.league_duration));
        // The ages 8 and 10 passed to addLeague appear as U8 and U10, in the order given.
        assertEquals("Age Groups - U8, U10", text(card, R.id.league_age_groups));
        assertEquals(View.VISIBLE, card.findViewById(R.id.set_params_layout).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.set_venues_layout).getVisibility());
        assertEquals("1 teams waiting approval", text(card, R.id.pending_teams));
        assertEquals("1 players waiting approval", text(card, R.id.pending_players));

        // The second league exists only on the server until the pull-to-refresh, after which the
        // adapter must hold 2 items.
        addLeague("Autumn Cup", 12);
        pull((SwipeRefreshLayout) dashboard.findViewById(R.id.refresh_layout_leageus));
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // The pending-teams strip asks for page 1; the venues action opens LeagueActivity for the
        // same id, whose pager has 5 pages and opens on page 2.
        click(list.getChildAt(0), R.id.set_pending_teams_layout);
        assertEquals(1, nextStarted(dashboard).getIntExtra("page", -1));
        click(list.getChildAt(0), R.id.set_venues);
        Intent open = nextStarted(dashboard);
        assertEquals(LeagueActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getStringExtra("league_id"));
        LeagueActivity league = start(LeagueActivity.class, open);
        ViewPager pages = (ViewPager) league.findViewById(R.id.pages_league);
        assertEquals(5, pages.getAdapter().getCount());
        assertEquals(2, pages.getCurrentItem());
    }

    // ---- create a league ----

    @Test
    public void createLeagueStoresItOnTheServerAndOpensIt() throws Exception {
        token = organiser();
        CreateLeagueActivity form = start(CreateLeagueActivity.class);
        fillLeague(form, "Summer Cup", 2, null);
        click(form.findViewById(android.R.id.content), R.id.create_league);

        // A successful create starts LeagueActivity with the new id and name and finishes the
        // form; the id is then used to read the league back from the server.
        Intent open = nextStarted(form);
        assertEquals(LeagueActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Summer Cup", open.getStringExtra("league_name"));
        assertTrue(form.isFinishing());
        JsonObject league = serverLeague(open.getStringExtra("league_id"));
        assertEquals("Summer Cup", league.get("league_name").getAsString());
        assertEquals("Karnataka", league.get("state").getAsString());
        assertEquals("Mysuru", league.get("city").getAsString());
        assertEquals("Jayanagar", league.get("locality").getAsString());
        // Dates picked as year, month 1-12 and day reach the server as yyyy-MM-dd, so May 1
        // becomes 2030-05-01.
        assertEquals("2030-05-01", league.get("start_date").getAsString());
        assertEquals("2030-06-30", league.get("end_date").getAsString());
        assertEquals("2030-04-15", league.get("registration_end_date").getAsString());
        assertEquals("[U8, U10]", groupNames(league));
    }

    @Test
    public void createLeagueRefusesMissingNameNoAgeGroupAndDatesOutOfOrder() throws Exception {
        token = organiser();
        CreateLeagueActivity form = start(CreateLeagueActivity.class);
        View root = form.findViewById(android.R.id.content);

        // The checks run in a fixed order, so each click with one more field filled shows the next
        // toast: empty name, then no age group, then end before start (May 1 to April 1), then
        // registration end after league end (July 1 against June 1).
        click(root, R.id.create_league);
        assertEquals("Please input a valid league name", ShadowToast.getTextOfLatestToast());
        type(form, R.id.league_name, "Winter Cup");
        click(root, R.id.create_league);
        assertEquals("Please select at least one age group", ShadowToast.getTextOfLatestToast());
        tick(form, "U9");
        pickDate(form, R.id.league_start_date, 2030, 5, 1);
        pickDate(form, R.id.league_end_date, 2030, 4, 1);
        click(root, R.id.create_league);
        assertEquals("League end date can not be before start date", ShadowToast.getTextOfLatestToast());
        pickDate(form, R.id.league_end_date, 2030, 6, 1);
        pickDate(form, R.id.league_reg_end_date, 2030, 7, 1);
        click(root, R.id.create_league);
        assertEquals("Registration end date can not be after league end date", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts may start another screen.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void createLeagueOfflineIsQueuedAndReachesTheServerWhenTheQueueRuns() throws Exception {
        token = organiser();
        CreateLeagueActivity form = start(CreateLeagueActivity.class);
        // A position of -1 makes fillLeague take the last city entry and type Hampi into the
        // free-text city field.
        fillLeague(form, "Rain Cup", -1, "Hampi");
        // The connection drops after the cities have loaded (the screen made its service in onCreate).
        pointAt(1);
        // The service is rebuilt after the switch so that the create request uses the unreachable
        // address and the form falls back to storing the league offline.
        form.apiService = ApiClient.getClient().create(ApiInterface.class);
        click(form.findViewById(android.R.id.content), R.id.create_league);

        // Even offline the form opens LeagueActivity with an id, and a toast reports the offline
        // store.
        Intent open = nextStarted(form);
        assertEquals("League is stored offline", ShadowToast.getTextOfLatestToast());
        final String id = open.getStringExtra("league_id");
        // The offline create leaves three requests in the local queue; draining them later must
        // bring the count to zero.
        assertEquals(3, queued());

        // Pointing the client back at the test server before processPendingQueue lets the queued
        // requests go through; the wait ends once no PendingRequest row remains.
        pointAt(server.port());
        OnlineSync.processPendingQueue();
        waitFor(() -> queued() == 0);
        // The league reaches the server under the same id the form handed to LeagueActivity, with
        // the typed city and the picked dates.
        JsonObject league = serverLeague(id);
        assertEquals("Rain Cup", league.get("league_name").getAsString());
        assertEquals("Hampi", league.get("city").getAsString());
        assertEquals("2030-05-01", league.get("start_date").getAsString());
        assertEquals("[U8, U10]", groupNames(league));
    }

    // ---- age groups ----

    @Test
    public void ageGroupParametersAreSavedAndTheOtherGroupFollows() throws Exception {
        token = organiser();
        String id = addLeague("Spring Cup", 8, 10);
        // Page 0 holds the age-group list, one row per group, U8 first and U10 second.
        LeagueActivity league = openLeague(id, 0);
        final ListView rows = (ListView) league.findViewById(R.id.league_age_groups);
        waitFor(() -> rows.getChildCount() == 2);

        // The cut-off year is relative to the current year: U8 gets year = now minus 8, and the
        // server is expected to set U10 to year minus 2, two years earlier for a group two years
        // older, with the same player count and half length.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 8;
        saveParameters(rows.getChildAt(0), year);

        // The row's player count turning to 7 shows the save has been applied; the row then shows
        // the cut-off as dd-MM-yyyy and the duration as half+break+half, 20+5+20.
        waitFor(() -> "7".equals(text(rows.getChildAt(0), R.id.age_group_no_players)));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.layout_with_params).getVisibility());
        assertEquals("01-09-" + year, text(rows.getChildAt(0), R.id.dob_cut_off));
        assertEquals("20+5+20", text(rows.getChildAt(0), R.id.duration));
        waitFor(() -> queued() == 0);
        JsonObject u8 = serverGroup(id, 8), u10 = serverGroup(id, 10);
        assertEquals(year + "-09-01", u8.get("dob_cut_off").getAsString());
        assertEquals(7, u8.get("no_players").getAsInt());
        assertEquals(20, u8.get("duration_half").getAsInt());
        assertEquals(5, u8.get("duration_break").getAsInt());
        assertEquals((year - 2) + "-09-01", u10.get("dob_cut_off").getAsString());
        assertEquals(7, u10.get("no_players").getAsInt());
        assertEquals(20, u10.get("duration_half").getAsInt());

        // No teams yet: the hint leads to the Teams tab.
        assertEquals("You have defined parameters, you can now invite teams",
                text(league.getWindow().getDecorView(), android.support.design.R.id.snackbar_text));
        // Tapping the snackbar action switches the pager to page 1, the Teams tab.
        click(league.getWindow().getDecorView(), android.support.design.R.id.snackbar_action);
        assertEquals(1, ((ViewPager) league.findViewById(R.id.pages_league)).getCurrentItem());
    }

    @Test
    public void addedAgeGroupShowsAndReachesTheServer() throws Exception {
        token = organiser();
        String id = addLeague("Spring Cup", 8, 10);
        LeagueActivity league = openLeague(id, 0);
        final ListView rows = (ListView) league.findViewById(R.id.league_age_groups);
        waitFor(() -> rows.getChildCount() == 2);

        click(league.findViewById(android.R.id.content), R.id.add_age_group);
        Dialog form = ShadowDialog.getLatestDialog();
        // The add dialog takes the bare age 12; the new row is labelled U12 and appended as the
        // third row.
        type(form, R.id.age_group, "12");
        form.findViewById(R.id.add_more_btn).performClick();

        waitFor(() -> rows.getChildCount() == 3);
        assertEquals("U12", text(rows.getChildAt(2), R.id.age_group_name));
        waitFor(() -> queued() == 0);
        // groupNames sorts by age, so the order in which queued inserts reach the server does not
        // matter.
        assertEquals("[U8, U10, U12]", groupNames(serverLeague(id)));
    }

    @Test
    public void deletedAgeGroupLeavesTheListAndTheServer() throws Exception {
        token = organiser();
        String id = addLeague("Spring Cup", 8, 10);
        LeagueActivity league = openLeague(id, 0);
        final ListView rows = (ListView) league.findViewById(R.id.league_age_groups);
        waitFor(() -> rows.getChildCount() == 2);

        // The row goes only after the confirmation dialog's positive button, after which U10 moves
        // to the first position.
        click(rows.getChildAt(0), R.id.delete_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("U10", text(rows.getChildAt(0), R.id.age_group_name));
        waitFor(() -> queued() == 0);
        assertEquals("[U10]", groupNames(serverLeague(id)));

        // Saving the remaining group's parameters does not bring the deleted one back.
        saveParameters(rows.getChildAt(0), Calendar.getInstance().get(Calendar.YEAR) - 10);
        // Waiting on both the refreshed count and an empty queue makes sure the parameter save has
        // reached the server before the group list is read again.
        waitFor(() -> "7".equals(text(rows.getChildAt(0), R.id.age_group_no_players)) && queued() == 0);
        assertEquals("[U10]", groupNames(serverLeague(id)));
    }

    /** Fills and saves the row's parameter form: 7 players, cut-off 01-09-year, 20 + 5 minutes. */
    private static void saveParameters(View row, int year) {
        // The cut-off is typed as separate day, month and year fields; only the first half and the
        // break are typed, yet the row later shows the half twice, as 20+5+20.
        click(row, R.id.age_group_params_btn);
        Dialog form = ShadowDialog.getLatestDialog();
        type(form, R.id.no_of_players, "7");
        type(form, R.id.dob_cut_dd, "01");
        type(form, R.id.dob_cut_mm, "09");
        type(form, R.id.dob_cut_yy, "" + year);
        type(form, R.id.duration_first_half, "20");
        type(form, R.id.duration_break, "5");
        form.findViewById(R.id.save_btn).performClick();
    }

    // ---- more tab, delete ----

    @Test
    public void moreTabShowsDetailsAndDeletesTheLeagueWithAReason() throws Exception {
        token = organiser();
        final String id = addLeague("Spring Cup", 8);
        sync("{\"model\":\"league_teams\",\"id\":\"lt-" + id + "\",\"league_id\":\"" + id + "\",\"team_id\":\"t-" + id
                + "\",\"team_name\":\"Tigers\",\"age_groups\":\"8\"}");
        // Page 4 opens the More tab, whose details come from the league seeded by addLeague, with
        // dates shown as dd-MM-yyyy.
        LeagueActivity league = openLeague(id, 4);
        View more = fragment(league, MoreLeagueFragment.class).getView();
        assertEquals("Spring Cup", text(more, R.id.league_name));
        assertEquals("01-03-2030", text(more, R.id.league_start_date));
        assertEquals("01-04-2030", text(more, R.id.league_end_date));
        assertEquals("15-02-2030", text(more, R.id.league_reg_end_date));
        assertEquals("Bengaluru", text(more, R.id.league_city));
        assertEquals("Indiranagar", text(more, R.id.league_locality));

        // The dialog from the first delete tap is kept aside; the second tap opens a fresh reason
        // dialog, which refuses an empty reason with a toast.
        click(more, R.id.delete_league);
        Dialog leftOpen = ShadowDialog.getLatestDialog();
        click(more, R.id.delete_league);
        Dialog reason = ShadowDialog.getLatestDialog();
        reason.findViewById(R.id.delete_btn).performClick();
        assertEquals("Please enter the reason", ShadowToast.getTextOfLatestToast());
        type(reason, R.id.reason, "Ground closed");
        reason.findViewById(R.id.delete_btn).performClick();

        // A confirmed delete sends the organiser to DashboardActivity and has already removed the
        // league from Realm.
        Intent next = nextStarted(league);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertNull(Realm.getDefaultInstance().where(League.class).equalTo("id", id).findFirst());
        // The dialog left open from the first tap can still be submitted after the league is gone;
        // the test only requires that it closes.
        type(leftOpen, R.id.reason, "Ground closed");
        leftOpen.findViewById(R.id.delete_btn).performClick();
        assertFalse(leftOpen.isShowing());
        // The dashboard is started from the sent intent, and the server's league list is then
        // polled until the id is absent.
        start(DashboardActivity.class, next);
        waitFor(() -> !serverLeagueIds().contains(id));
    }

    // ---- edit league ----

    @Test
    public void editLeagueSavesChangesShownOnMoreTabAndOnTheServer() throws Exception {
        token = organiser();
        final String id = addLeague("Spring Cup", 8);
        storeLeagues();
        // Building the host through an ActivityController lets the test pause it while
        // EditLeagueActivity runs and resume it afterwards, as when one screen covers another.
        ActivityController<LeagueActivity> host = Robolectric.buildActivity(LeagueActivity.class, leagueIntent(id, 4)).setup();
        View more = fragment(host.get(), MoreLeagueFragment.class).getView();
        click(more, R.id.edit_league_details);
        Intent edit = nextStarted(host.get());
        assertEquals(id, edit.getStringExtra("league_id"));
        host.pause();

        // The edit form opens prefilled from the league id in the intent.
        EditLeagueActivity form = start(EditLeagueActivity.class, edit);
        assertEquals("Spring Cup", ((TextView) form.findViewById(R.id.league_name)).getText().toString());
        type(form, R.id.league_name, "Spring Cup 2");
        type(form, R.id.league_city, "Mysuru");
        type(form, R.id.league_locality, "Gokulam");
        // Only the end date moves, to 15 April; the start date must stay 2030-03-01 on the server.
        pickDate(form, R.id.league_end_date, 2030, 4, 15);
        click(form.findViewById(android.R.id.content), R.id.save_league);
        assertTrue(form.isFinishing());

        // On resume the More tab shows the new name and end date without the league being
        // reopened.
        host.resume();
        assertEquals("Spring Cup 2", text(more, R.id.league_name));
        assertEquals("15-04-2030", text(more, R.id.league_end_date));
        waitFor(() -> queued() == 0);
        JsonObject league = serverLeague(id);
        assertEquals("Spring Cup 2", league.get("league_name").getAsString());
        assertEquals("Mysuru", league.get("city").getAsString());
        assertEquals("Gokulam", league.get("locality").getAsString());
        assertEquals("2030-04-15", league.get("end_date").getAsString());
        assertEquals("2030-03-01", league.get("start_date").getAsString());
    }

    // ---- helpers ----

    private static String organiser() throws IOException {
        // Signs in a user of role 1 and keeps only its API token.
        return signedIn(1).get("api_token").getAsString();
    }

    /** A league on the server: March 2030, registration until mid February, in Bengaluru. */
    private String addLeague(String name, int... ages) throws IOException {
        // Form body for the add endpoint: spaces in the name become '+', and each age is appended
        // as age_groups%5B%5D, the percent-encoded age_groups[], so "Spring Cup" with 8 and 10
        // ends in name=Spring+Cup...&age_groups%5B%5D=8&age_groups%5B%5D=10.
        StringBuilder form = new StringBuilder("name=" + name.replace(' ', '+')
                + "&start_date=2030-03-01&end_date=2030-04-01&registration_end_date=2030-02-15"
                + "&state=Karnataka&city=Bengaluru&locality=Indiranagar");
        for (int age : ages) {
            form.append("&age_groups%5B%5D=").append(age);
        }
        JsonObject answer = call("POST", "leagues/add", token, form.toString());
        // Fails unless the server answers code 200; the new league id is read from the body.
        assertEquals(200, answer.get("code").getAsInt());
        return answer.getAsJsonObject("body").get("id").getAsString();
    }

    /**
     * Sends one raw sync record as the current organiser; the tests use it to seed team and player
     * rows.
     */
    private void sync(String json) throws IOException {
        sync(token, json);
    }

    private JsonObject serverLeague(String id) throws IOException {
        // A non-200 code fails the test; otherwise the body, including its age_groups array, is
        // returned.
        JsonObject answer = call("GET", "leagues/details/" + id, token, null);
        assertEquals(200, answer.get("code").getAsInt());
        return answer.getAsJsonObject("body");
    }

    private List<String> serverLeagueIds() throws IOException {
        List<String> ids = new ArrayList<>();
        // Collects the id of every league the server lists for the organiser.
        for (JsonElement league : call("GET", "leagues", token, null).getAsJsonArray("body")) {
            ids.add(league.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }

    private JsonObject serverGroup(String leagueId, int age) throws IOException {
        // Linear search of the league's age groups by age_group_id; an absent age fails with
        // AssertionError instead of returning null.
        for (JsonElement group : serverLeague(leagueId).getAsJsonArray("age_groups")) {
            if (group.getAsJsonObject().get("age_group_id").getAsInt() == age) {
                return group.getAsJsonObject();
            }
        }
        throw new AssertionError("no age group " + age);
    }

    /** The league's age-group names by age (queued groups may reach the server in any order). */
    private static String groupNames(JsonObject league) {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonElement group : league.getAsJsonArray("age_groups")) {
            groups.add(group.getAsJsonObject());
        }
        // Orders by age by subtracting the small age ids: groups arriving as 10 then 8 sort to 8,
        // 10 and print as [U8, U10].
        groups.sort((a, b) -> a.get("age_group_id").getAsInt() - b.get("age_group_id").getAsInt());
        List<String> names = new ArrayList<>();
        for (JsonObject group : groups) {
            names.add(group.get("group_name").getAsString());
        }
        return names.toString();
    }

    /** Stores the organiser's leagues as the My Leagues tab does after fetching them. */
    private void storeLeagues() throws IOException {
        // The fetch runs synchronously on the test thread through execute, and every returned
        // league is then written inside one Realm transaction.
        List<League> leagues = ApiClient.getClient().create(ApiInterface.class).fetchUserLeagues(token).execute().body();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(leagues);
        realm.commitTransaction();
    }

    private static Intent leagueIntent(String id, int page) {
        // The league_name extra is always Spring Cup, whatever league the id names.
        Intent intent = new Intent(context(), LeagueActivity.class);
        intent.putExtra("league_id", id);
        intent.putExtra("league_name", "Spring Cup");
        intent.putExtra("page", page);
        return intent;
    }

    private LeagueActivity openLeague(String id, int page) throws IOException {
        // Realm is filled before the activity starts; page selects the tab it opens on, and
        // settle(200) runs before the activity is returned.
        storeLeagues();
        LeagueActivity league = start(LeagueActivity.class, leagueIntent(id, page));
        settle(200);
        return league;
    }

    private static long queued() {
        // Number of requests still waiting in the offline queue; zero means everything the screens
        // queued has been sent.
        return Realm.getDefaultInstance().where(PendingRequest.class).count();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(LeagueActivity activity, Class<T> type) {
        // Returns the first attached fragment of the requested class and fails with AssertionError
        // when none is attached.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Sets the text directly, with no key events, for fields inside a dialog.
     */
    private static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    /** The user's pull on the list: SwipeRefreshLayout hands it to its refresh listener. */
    /** Taps a date field and sets the picker that opens (month 1-12). */
    private static void pickDate(Activity activity, int id, int year, int month, int day) {
        click(activity.findViewById(android.R.id.content), id);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are 0-based, hence month - 1: 5 for May becomes 4.
        picker.updateDate(year, month - 1, day);
        // Confirming with the positive button hands the date to the field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(20);
    }

    private static void tick(CreateLeagueActivity form, String label) {
        ViewGroup container = (ViewGroup) form.findViewById(R.id.age_group_container);
        // Age boxes sit in rows inside the container; the first box whose label matches is
        // clicked, and because a click toggles, ticking the same label twice clears it again.
        for (int i = 0; i < container.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) container.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                CheckBox box = (CheckBox) row.getChildAt(j);
                if (box.getText().toString().equals(label)) {
                    box.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no box " + label);
    }

    /**
     * Fills the form: U8 and U10, May-June 2030 with registration until mid April, state Karnataka
     * and the city at the given position of its list, or "Other" with the typed city.
     */
    private static void fillLeague(CreateLeagueActivity form, String name, int cityPosition, String otherCity) {
        type(form, R.id.league_name, name);
        tick(form, "U8");
        tick(form, "U10");
        pickDate(form, R.id.league_start_date, 2030, 5, 1);
        pickDate(form, R.id.league_end_date, 2030, 6, 30);
        pickDate(form, R.id.league_reg_end_date, 2030, 4, 15);
        // setSelection(position, animate) leaves the listener call to the spinner itself, as on a device.
        ((Spinner) form.findViewById(R.id.state_name_spinner)).setSelection(3, false);
        final Spinner cities = (Spinner) form.findViewById(R.id.league_city_dd);
        // Cities load after the state is chosen, so the spinner is polled until it is visible with
        // more than two entries.
        waitFor(() -> cities.getVisibility() == View.VISIBLE && cities.getCount() > 2);
        // A negative position picks the last entry of the city list.
        cities.setSelection(cityPosition < 0 ? cities.getCount() - 1 : cityPosition, false);
        settle(50);
        // The typed city is filled only when a name is given; locality is always Jayanagar.
        if (otherCity != null) {
            type(form, R.id.league_city, otherCity);
        }
        type(form, R.id.locality, "Jayanagar");
    }
}
