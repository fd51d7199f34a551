/*
 * Exercises the three actions of FacingIssuesActivity. The server records problem reports and
 * callback requests only by printing them, so System.out is teed into a buffer before each test
 * and restored after it, and the assertions search that buffer. JUnit creates a new instance for
 * each test, so every test starts with an empty buffer. Local data deletion is checked through
 * Realm counts taken before and after the dialog is confirmed.
 */
package com.bradevik.babyleagues;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bradevik.babyleagues.models.League;
import com.bradevik.babyleagues.models.PendingRequest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Facing issues (from the dashboard menu): report a problem, ask for a call back, delete local data. */
public class FacingIssuesTest extends AppTestBase {

    /** What the server prints while a test runs; it records reports by printing them. */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /**
     * Holds the original stream so that restorePrinted can put it back.
     */
    private PrintStream out;

    @Before
    public void capturePrinted() {
        out = System.out;
        // The Tee still writes to the original stream, so console output continues while a copy
        // builds up in printed.
        System.setOut(new PrintStream(new Tee(out, printed), true));
    }

    @After
    public void restorePrinted() {
        // Without this, later test classes would keep writing into this instance's buffer through
        // the replaced stream.
        System.setOut(out);
    }

    @Test
    public void problemIsSent() throws IOException {
        JsonObject user = signedIn(1);
        FacingIssuesActivity screen = start(FacingIssuesActivity.class);
        type(screen, R.id.problem, "Fixtures do not load");
        click(screen.getWindow().getDecorView(), R.id.submit_btn);
        // The toast appears only after the server answers, so the test polls for it rather than
        // reading it at once.
        waitFor(() -> "Your problem is submitted. We will contact you soon.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((android.widget.EditText) screen.findViewById(R.id.problem)).getText().toString());
        // The printed line holds the user id, then the name and the mobile that newUser set up
        // ("User " plus the mobile), then the problem text.
        assertTrue(printed.toString().contains("Problem reported by user " + user.get("id").getAsString()
                + " (User " + user.get("mobile").getAsString() + ", " + user.get("mobile").getAsString()
                + "): Fixtures do not load"));
    }

    @Test
    public void callBackIsRequested() throws IOException {
        JsonObject user = signedIn(2);
        FacingIssuesActivity screen = start(FacingIssuesActivity.class);
        click(screen.getWindow().getDecorView(), R.id.callback_btn);
        waitFor(() -> "We'll call you back shortly".equals(ShadowToast.getTextOfLatestToast()));
        // The trailing space keeps a longer id that begins with the same digits from matching.
        assertTrue(printed.toString().contains("Callback requested by user " + user.get("id").getAsString() + " "));
    }

    @Test
    public void emptyProblemIsRefused() throws IOException {
        signedIn(1);
        FacingIssuesActivity screen = start(FacingIssuesActivity.class);
        // Spaces alone count as an empty problem.
        type(screen, R.id.problem, "   ");
        click(screen.getWindow().getDecorView(), R.id.submit_btn);
        // Read straight after the click with no waiting, so the refusal must happen without a
        // network call.
        assertEquals("Please enter the problem", ShadowToast.getTextOfLatestToast());
        // Gives any request that was sent time to reach the server before checking that nothing
        // was printed.
        settle(200);
        assertFalse(printed.toString().contains("Problem reported"));
    }

    @Test
    public void deleteLocalDataEmptiesStore() throws IOException {
        signedIn(1);
        Realm realm = Realm.getDefaultInstance();
        // A league and a pending request are written straight into Realm, so both model types are
        // present to be deleted.
        realm.beginTransaction();
        League league = new League();
        league.setId("1-100");
        league.setLeagueName("Spring Cup");
        realm.copyToRealm(league);
        PendingRequest request = new PendingRequest();
        request.setId("r1");
        request.setModelName("League");
        request.setModelId("1-100");
        realm.copyToRealm(request);
        realm.commitTransaction();

        FacingIssuesActivity screen = start(FacingIssuesActivity.class);
        click(screen.getWindow().getDecorView(), R.id.delete_local_data);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // Both rows still exist while the dialog is open, which shows that nothing is deleted
        // before confirmation.
        assertEquals(2, realm.where(League.class).count() + realm.where(PendingRequest.class).count());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        assertEquals("Data Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(0, realm.where(League.class).count() + realm.where(PendingRequest.class).count());
    }

    /** Writes to two streams. */
    private static class Tee extends OutputStream {
        /**
         * Every byte goes to a first, then to b; a failure writing to a leaves b without that
         * byte.
         */
        private final OutputStream a;
        private final OutputStream b;

        Tee(OutputStream a, OutputStream b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public void write(int c) throws IOException {
            a.write(c);
            b.write(c);
        }

        @Override
        public void write(byte[] bytes, int off, int len) throws IOException {
            a.write(bytes, off, len);
            b.write(bytes, off, len);
        }
    }
}
