package com.bradevik.babyleagues;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Version gate: the splash asks the server which version is current. */
public class StartTest extends AppTestBase {

    @After
    public void resetVersion() {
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
        System.setProperty("version", "12");
        SplashActivity splash = start(SplashActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        settle(300);
        assertEquals(null, org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void noServerOpensSignIn() {
        pointAt(1);
        SplashActivity splash = start(SplashActivity.class);
        assertNotNull(nextStarted(splash));
    }
}
