/*
 * Covers sign-in with a mobile number and one-time code on MainActivity, and where the app goes
 * next. signIn drives the real screen: it sends the number, waits for the code field, reads the
 * code the test server recorded for that number and submits it. The tests then follow the started
 * Intent and read the saved preferences. A new number leads to the profile form, a user of type 1
 * to DashboardActivity, and a stored type-2 session skips sign-in. A short number or a wrong code
 * leaves no token and starts nothing.
 */
package com.bradevik.babyleagues;

import android.content.Intent;
import android.view.View;

import com.bradevik.babyleagues.utils.SharedPrefUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in with a mobile number and the code the server printed; a stored session skips sign-in. */
public class SignInTest extends AppTestBase {

    @Test
    public void newUserSignsInAndGetsProfileForm() {
        String mobile = newMobile();
        MainActivity main = signIn(mobile);
        Intent next = nextStarted(main);
        assertEquals(UserProfileActivity.class.getName(), next.getComponent().getClassName());
        // A token was saved and the user id is all digits.
        assertTrue(pref("api_token").length() > 0);
        assertTrue(pref("user_id").matches("\\d+"));

        // Started again before the profile is done, the app goes straight back to the profile form.
        MainActivity again = start(MainActivity.class);
        // Relaunching with a token but no finished profile must send the user to the profile form
        // again.
        assertEquals(UserProfileActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void doneProfileOpensDashboardOfRole() throws IOException {
        JsonObject user = newUser(1);
        MainActivity main = signIn(user.get("mobile").getAsString());
        assertEquals(DashboardActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals(user.get("id").getAsString(), pref("user_id"));
        // The role comes back as user_type "1", and type 1 opens DashboardActivity.
        assertEquals("1", pref("user_type"));
    }

    @Test
    public void storedSessionSkipsSignIn() throws IOException {
        signedIn(2);
        MainActivity main = start(MainActivity.class);
        // A stored type-2 session goes straight to DashboardTMActivity without touching the
        // sign-in fields.
        assertEquals(DashboardTMActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void wrongCodeAndShortNumberAreRefused() {
        MainActivity main = start(MainActivity.class);
        // Five digits are refused on the device: the code field stays hidden and the server
        // records no code for that number.
        type(main, R.id.mobile_number, "98765");
        click(main.getWindow().getDecorView(), R.id.send_otp_btn);
        assertEquals("Mobile Number should be 10 digits long!!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.otp_input_layout).getVisibility());
        assertNull(server.codeSentTo("98765"));

        String mobile = newMobile();
        type(main, R.id.mobile_number, mobile);
        click(main.getWindow().getDecorView(), R.id.send_otp_btn);
        waitFor(() -> main.findViewById(R.id.otp_input).getVisibility() == View.VISIBLE);
        // "0000" is typed in place of the code the server recorded.
        type(main, R.id.otp_input, "0000");
        click(main.getWindow().getDecorView(), R.id.signin_btn);
        waitFor(() -> "Wrong OTP".equals(ShadowToast.getTextOfLatestToast()));
        // An empty string is the pref default, so no token was saved.
        assertEquals("", pref("api_token"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Types the number, sends it, types the code the server printed and signs in. */
    private static MainActivity signIn(String mobile) {
        MainActivity main = start(MainActivity.class);
        type(main, R.id.mobile_number, mobile);
        click(main.getWindow().getDecorView(), R.id.send_otp_btn);
        // The code field and sign-in button appear only after the server accepts the number.
        waitFor(() -> main.findViewById(R.id.otp_input).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.signin_btn).getVisibility());
        type(main, R.id.otp_input, server.codeSentTo(mobile));
        click(main.getWindow().getDecorView(), R.id.signin_btn);
        return main;
    }

    private static String pref(String key) {
        // Returns "" when the key is absent.
        return SharedPrefUtils.getFromPrefs(context(), key, "");
    }
}
