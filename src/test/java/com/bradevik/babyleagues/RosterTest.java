/*
 * Exercises the team manager's roster screens end to end against the test server, with
 * Robolectric's native graphics so that images are really decoded and drawn. Players are seeded
 * through online-sync, as another phone would leave them, and the dashboard's PlayerFragment
 * downloads them into Realm. The tests drive search, sort, delete, the create and edit forms and
 * the info screen. They check both the local Realm rows and what players/list returns. Picking an
 * image is simulated by answering the activity's picker request with a tiny PNG written to the
 * cache. Sends run in the background, so their effects are awaited with waitFor.
 */
package com.bradevik.babyleagues;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradevik.babyleagues.fragments.PlayerFragment;
import com.bradevik.babyleagues.models.PendingRequest;
import com.bradevik.babyleagues.models.Player;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Team manager's player roster: list, create, edit and view players. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RosterTest extends AppTestBase {

    @Test
    public void rosterListsSearchesSortsAndDeletes() throws IOException {
        JsonObject manager = signedIn(2);
        String token = manager.get("api_token").getAsString();
        String user = manager.get("id").getAsString();
        // Ids are the manager's user id plus a suffix. Zed Alpha is older and Amy Beta younger, so
        // ordering by name and ordering by date give opposite results.
        serverPlayer(token, user + "-1", "Zed", "Alpha", "2012-01-10");
        serverPlayer(token, user + "-2", "Amy", "Beta", "2014-06-02");
        // This player belongs to a different user; the list must still show two rows, so the
        // roster holds only the signed-in manager's players.
        serverPlayer(newUser(2).get("api_token").getAsString(), "other-1", "Max", "Other", "2013-01-01");

        DashboardTMActivity dashboard = start(DashboardTMActivity.class);
        View page = page(dashboard, PlayerFragment.class);
        RecyclerView list = page.findViewById(R.id.player_recycler_view);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Zed Alpha", nameAt(list, 0));
        assertEquals("2012-01-10", ((TextView) list.getChildAt(0).findViewById(R.id.dob)).getText().toString());
        // Realm also holds only the manager's two players.
        assertEquals(2, Realm.getDefaultInstance().where(Player.class).count());

        // The upper-case "BET" still matches "Beta", so the filter ignores case.
        type(dashboard, R.id.search_player, "BET");
        settle(100);
        assertEquals(1, list.getChildCount());
        assertEquals("Amy Beta", nameAt(list, 0));

        // Sorting shows both players again even though the search text is still typed; by name,
        // Amy comes first.
        sort(page, R.id.sort_name);
        assertEquals(2, list.getChildCount());
        assertEquals("Amy Beta", nameAt(list, 0));
        // By date, the 2012 birth comes first, so the date sort runs oldest first.
        sort(page, R.id.sort_date);
        assertEquals("Zed Alpha", nameAt(list, 0));

        // After the date sort the first row is Zed Alpha, so this deletes that player.
        list.getChildAt(0).findViewById(R.id.delete_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        assertEquals(1, list.getChildCount());
        assertEquals("Amy Beta", nameAt(list, 0));
        // The Realm row is gone at once, while the server's copy is awaited below because the
        // delete is sent in the background.
        assertNull(Realm.getDefaultInstance().where(Player.class).equalTo("id", user + "-1").findFirst());
        waitFor(() -> players(token).size() == 1);
        assertEquals(user + "-2", players(token).get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void createPlayerWithPhotosReachesServer() throws IOException {
        JsonObject manager = signedIn(2);
        String token = manager.get("api_token").getAsString();
        DashboardTMActivity dashboard = start(DashboardTMActivity.class);
        // The Intent the create button started is replayed to open the form the dashboard really
        // asked for.
        click(page(dashboard, PlayerFragment.class), R.id.create_player);
        CreatePlayerActivity form = start(CreatePlayerActivity.class, nextStarted(dashboard));

        type(form, R.id.first_name, "Ravi");
        type(form, R.id.last_name, "Kumar");
        type(form, R.id.dob_dd, "07");
        type(form, R.id.dob_mm, "03");
        type(form, R.id.dob_yy, "2012");
        type(form, R.id.father_name, "Mohan Kumar");
        type(form, R.id.mobile_number, "9876543210");
        type(form, R.id.email, "ravi@mail.test");
        type(form, R.id.height, "140");
        ((Spinner) form.findViewById(R.id.gender)).setSelection(1);
        ((Spinner) form.findViewById(R.id.foot)).setSelection(2);
        ((Spinner) form.findViewById(R.id.position)).setSelection(4);
        // Each pick must make its preview visible, which shows that the activity handled the
        // picker's result.
        pickImage(form, R.id.select_photo);
        assertEquals(View.VISIBLE, form.findViewById(R.id.player_image).getVisibility());
        pickImage(form, R.id.add_dob_verfication);
        assertEquals(View.VISIBLE, form.findViewById(R.id.dob_image).getVisibility());

        // Submit asks whether to add more players; answering no finishes the form.
        click(form.getWindow().getDecorView(), R.id.submit);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do You Want To Add More Players?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle(50);
        assertTrue(form.isFinishing());

        // The stored name is the first and last name joined with a space.
        Player stored = Realm.getDefaultInstance().where(Player.class).equalTo("name", "Ravi Kumar").findFirst();
        assertNotNull(stored.getLocalPhoto());
        assertNotNull(stored.getLocaldobPhoto());
        // The player row can reach the server before its photos, so the wait holds until both
        // photo fields are present.
        waitFor(() -> players(token).size() == 1 && players(token).get(0).getAsJsonObject().has("dob_photo")
                && players(token).get(0).getAsJsonObject().has("photo"));
        JsonObject sent = players(token).get(0).getAsJsonObject();
        assertEquals(stored.getId(), sent.get("id").getAsString());
        // The three date boxes, dd 07, mm 03 and yy 2012, are sent as one "2012-03-07".
        assertEquals("2012-03-07", sent.get("dob").getAsString());
        assertEquals("Mohan Kumar", sent.get("father_name").getAsString());
        // Spinner index 1 for gender is sent as "Male", index 2 for foot as "Right" and index 4
        // for position as "Forward".
        assertEquals("Male", sent.get("gender").getAsString());
        assertEquals("9876543210", sent.get("mobile").getAsString());
        assertEquals("ravi@mail.test", sent.get("email").getAsString());
        assertEquals("140", sent.get("height").getAsString());
        assertEquals("Right", sent.get("foot").getAsString());
        assertEquals("Forward", sent.get("position").getAsString());
        // The queue must end empty once every send has finished.
        waitFor(() -> Realm.getDefaultInstance().where(PendingRequest.class).count() == 0);
    }

    @Test
    public void createPlayerRefusesBadInput() throws IOException {
        signedIn(2);
        CreatePlayerActivity form = start(CreatePlayerActivity.class);
        View root = form.getWindow().getDecorView();
        // Everything is filled in except the first name, so the first-name check is the one hit.
        type(form, R.id.dob_dd, "07");
        type(form, R.id.dob_mm, "03");
        type(form, R.id.dob_yy, "2012");
        type(form, R.id.father_name, "Mohan Kumar");
        click(root, R.id.submit);
        assertEquals("Please enter first name", ShadowToast.getTextOfLatestToast());

        type(form, R.id.first_name, "Ravi");
        // From here each step breaks one date field and restores the last one: day 00 and 32 and
        // month 00 and 13 are refused, and so is the two-digit year "12".
        type(form, R.id.dob_dd, "00");
        click(root, R.id.submit);
        assertEquals("Enter a valid date", ShadowToast.getTextOfLatestToast());
        type(form, R.id.dob_dd, "07");
        type(form, R.id.dob_mm, "00");
        click(root, R.id.submit);
        assertEquals("Enter a valid month", ShadowToast.getTextOfLatestToast());
        type(form, R.id.dob_mm, "03");
        type(form, R.id.dob_dd, "32");
        click(root, R.id.submit);
        assertEquals("Enter a valid date", ShadowToast.getTextOfLatestToast());
        type(form, R.id.dob_dd, "07");
        type(form, R.id.dob_mm, "13");
        click(root, R.id.submit);
        assertEquals("Enter a valid month", ShadowToast.getTextOfLatestToast());
        type(form, R.id.dob_mm, "03");
        type(form, R.id.dob_yy, "12");
        click(root, R.id.submit);
        assertEquals("Enter a valid year", ShadowToast.getTextOfLatestToast());
        type(form, R.id.dob_yy, "2012");
        // Clearing the father's name is caught only once every date check passes.
        type(form, R.id.father_name, "");
        click(root, R.id.submit);
        assertEquals("Please enter father's name", ShadowToast.getTextOfLatestToast());
        type(form, R.id.father_name, "Mohan Kumar");
        // The gender spinner was never changed, so its first item counts as no selection.
        click(root, R.id.submit);
        assertEquals("Please select gender", ShadowToast.getTextOfLatestToast());
        // A refused form opens no dialog and saves nothing to Realm.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, Realm.getDefaultInstance().where(Player.class).count());
    }

    @Test
    public void editPlayerSendsChangesAndListShowsNewPhoto() throws IOException {
        JsonObject manager = signedIn(2);
        String token = manager.get("api_token").getAsString();
        String id = manager.get("id").getAsString() + "-1";
        serverPlayer(token, id, "Amy", "Beta", "2014-06-02");

        DashboardTMActivity dashboard = start(DashboardTMActivity.class);
        RecyclerView list = page(dashboard, PlayerFragment.class).findViewById(R.id.player_recycler_view);
        waitFor(() -> list.getChildCount() == 1);
        ImageView rowImage = list.getChildAt(0).findViewById(R.id.player_image);
        // The row's current drawable is kept so the test can later show that it was replaced.
        Object avatar = rowImage.getDrawable();
        list.getChildAt(0).findViewById(R.id.edit_btn).performClick();
        // The edit screen is started for a result and carries the player's id.
        ShadowActivity.IntentForResult edit = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(id, edit.intent.getStringExtra("player_id"));

        EditPlayerActivity form = start(EditPlayerActivity.class, edit.intent);
        assertEquals("Amy", ((TextView) form.findViewById(R.id.first_name)).getText().toString());
        // The form is prefilled from the stored player, whose gender the seed set to Female.
        assertEquals("Female", ((Spinner) form.findViewById(R.id.gender)).getSelectedItem().toString());
        type(form, R.id.email, "amy@mail.test");
        type(form, R.id.height, "151");
        ((Spinner) form.findViewById(R.id.position)).setSelection(2);
        pickImage(form, R.id.change_photo);
        click(form.getWindow().getDecorView(), R.id.submit);
        // Submit finishes the form at once, with RESULT_FIRST_USER and an image_path extra naming
        // a file that exists.
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(form).getResultCode());
        Intent result = shadowOf(form).getResultIntent();
        String path = result.getStringExtra("image_path");
        assertTrue(new File(path).exists());

        // The result is handed to the dashboard by hand, because Robolectric does not pass it
        // between activities by itself. The row must then show a new drawable, and Realm's local
        // photo must be that path.
        shadowOf(dashboard).receiveResult(edit.intent, shadowOf(form).getResultCode(), result);
        settle(100);
        assertTrue(rowImage.getDrawable() != avatar);
        assertEquals(path, Realm.getDefaultInstance().where(Player.class).equalTo("id", id).findFirst().getLocalPhoto());

        // The photo is sent after the edit, so the test waits for it before checking the other
        // fields.
        waitFor(() -> players(token).get(0).getAsJsonObject().has("photo"));
        JsonObject sent = players(token).get(0).getAsJsonObject();
        assertEquals("amy@mail.test", sent.get("email").getAsString());
        assertEquals("151", sent.get("height").getAsString());
        // Position index 2 is sent as "Defender".
        assertEquals("Defender", sent.get("position").getAsString());
    }

    @Test
    public void viewPlayerFromRoster() throws IOException {
        JsonObject manager = signedIn(2);
        String token = manager.get("api_token").getAsString();
        String id = manager.get("id").getAsString() + "-1";
        serverPlayer(token, id, "Amy", "Beta", "2014-06-02");

        DashboardTMActivity dashboard = start(DashboardTMActivity.class);
        RecyclerView list = page(dashboard, PlayerFragment.class).findViewById(R.id.player_recycler_view);
        waitFor(() -> list.getChildCount() == 1);
        // Tapping the name opens the info screen, which is checked by the component of the started
        // Intent.
        list.getChildAt(0).findViewById(R.id.player_name).performClick();
        Intent view = nextStarted(dashboard);
        assertEquals(ViewPlayerInfoActivity.class.getName(), view.getComponent().getClassName());

        ViewPlayerInfoActivity info = start(ViewPlayerInfoActivity.class, view);
        assertEquals("Amy Beta", text(info, R.id.name));
        assertEquals("Beta", text(info, R.id.last_name));
        assertEquals("2014-06-02", text(info, R.id.text_dob));
        assertEquals("Father Beta", text(info, R.id.fathers_name));
        assertEquals("Female", text(info, R.id.gender));
        // The seeded height 150 is shown as "150cms"; the missing position and the empty email
        // both show "NA".
        assertEquals("150cms", text(info, R.id.height));
        assertEquals("Left", text(info, R.id.foot));
        assertEquals("NA", text(info, R.id.position));
        assertEquals("NA", text(info, R.id.email_id));
        assertEquals("9876500000", text(info, R.id.mobile_number));
    }

    // ---- helpers ----

    /** A player of the token's user on the server, as a sync from another phone would leave it. */
    static void serverPlayer(String token, String id, String first, String last, String dob) throws IOException {
        // The values are placed straight into the JSON text, so they must not contain quotes or
        // backslashes. Every player gets a father named "Father <last>", gender Female, height
        // 150, foot Left, a fixed mobile number, an empty email and no position, which the
        // info-screen test relies on.
        call("POST", "online-sync", token, "{\"model\":\"players\",\"id\":\"" + id + "\",\"first_name\":\"" + first
                + "\",\"last_name\":\"" + last + "\",\"name\":\"" + first + " " + last + "\",\"father_name\":\"Father " + last
                + "\",\"dob\":\"" + dob + "\",\"gender\":\"Female\",\"height\":\"150\",\"foot\":\"Left\",\"mobile\":\"9876500000\""
                + ",\"email\":\"\"}");
    }

    static JsonArray players(String token) throws IOException {
        // Lists the token owner's players from the "body" array of the reply.
        return call("GET", "players/list", token, null).getAsJsonArray("body");
    }

    static String nameAt(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.player_name)).getText().toString();
    }

    /** Opens the sort menu and picks an item. */
    static void sort(View page, int item) {
        // The sort button shows a popup; the latest one is the menu it just opened.
        page.findViewById(R.id.sort_btn).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu's listener is called with the chosen item, as a tap on that item would do, and
        // settle lets the list redraw.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        settle(100);
    }

    /** Taps the button that opens the cropper and answers its picker with a small image. */
    static void pickImage(Activity activity, int button) throws IOException {
        click(activity.getWindow().getDecorView(), button);
        // The button must start an ACTION_GET_CONTENT picker for a result with request code 203.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals(203, picker.requestCode);
        // The image file goes in the activity's cache dir, so the cropper gets a real file Uri to
        // read.
        File image = File.createTempFile("picked", ".png", activity.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(image)) {
            // The Base64 text is decoded and written as the file's bytes.
            out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==", Base64.DEFAULT));
        }
        // Answering RESULT_OK with the file's Uri as data mimics a picker returning the chosen
        // image.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }
}
