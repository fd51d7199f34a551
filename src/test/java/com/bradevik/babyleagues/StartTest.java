/*
 * Checks the splash screen's version gate against a server: a current version opens MainActivity,
 * a newer one keeps an update dialog up with no next screen, and no reachable server still opens
 * sign-in. A screen left before the reply comes starts nothing. Tests that set the "version"
 * system property rely on resetVersion to clear it.
 */
package com.bradevik.babyleagues;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Version gate: the splash asks the server which version is current. */
public class StartTest extends AppTestBase {

    @After
    public void resetVersion() {
        // Runs after every test, so a version set by one test never leaks into the next.
        System.clearProperty("version");
    }

    @Test
    public void currentVersionOpensSignIn() {
        SplashActivity splash = start(SplashActivity.class);
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void newerVersionKeepsUpdatePrompt() {
        // At 12 the splash is expected to see a newer version and stop at the prompt.
        System.setProperty("version", "12");
        SplashActivity splash = start(SplashActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Waiting 300 ms shows the prompt holds: no screen starts later either.
        settle(300);
        assertEquals(null, org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void noServerOpensSignIn() {
        // No server answers on this port, yet the splash must still lead on.
        pointAt(1);
        SplashActivity splash = start(SplashActivity.class);
        assertNotNull(nextStarted(splash));
    }

    @Test
    public void leavingBeforeTheReplyOpensNothing() throws Exception {
        // Port 0 takes a free loopback port; the socket never answers on its own, so the test
        // decides when the reply comes.
        try (ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            pointAt(slow.getLocalPort());
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            // accept() returns only once the splash's request has arrived, so the back press and
            // destroy happen while that call is still waiting.
            try (Socket request = slow.accept()) {
                splash.get().onBackPressed();
                splash.pause().stop().destroy();
                BufferedReader head = new BufferedReader(new InputStreamReader(request.getInputStream(), "UTF-8"));
                // Reads header lines up to the blank line that ends them, so the reply goes out
                // only after the whole request is in.
                while (!head.readLine().isEmpty()) {
                }
                String body = "{\"version\":11,\"url\":\"\"}";
                OutputStream reply = request.getOutputStream();
                reply.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + body.length()
                        + "\r\nConnection: close\r\n\r\n" + body).getBytes("UTF-8"));
                reply.flush();
            }
            // Lets the late reply be handled; with the screen destroyed, nothing may start.
            finishCalls();
            assertNull(org.robolectric.Shadows.shadowOf(splash.get()).getNextStartedActivity());
        }
    }
}
