/*
 * Covers the profile screens a user meets after OTP sign-in: UserProfileActivity for the first
 * completion and UpdateProfileActivity for later edits. Each test creates a user on the test
 * server, fills a form by setting text and clicking, then checks the next screen, the stored role
 * preference and the user record read back through details(). Refusal tests check the toast after
 * each click and that the server record did not change.
 */
package com.bradevik.babyleagues;

import android.view.View;
import android.widget.Spinner;

import com.bradevik.babyleagues.utils.SharedPrefUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Completing the profile after the first sign-in, and editing it later from the dashboard menu. */
public class ProfileTest extends AppTestBase {

    @Test
    public void organiserCompletesProfile() throws IOException {
        JsonObject user = signedInWithoutProfile();
        UserProfileActivity form = fillProfile(R.id.radio_lo);
        click(form.getWindow().getDecorView(), R.id.update_profile_btn);
        // The radio_lo role routes to DashboardActivity and stores user_type "1"; the server
        // records type 1 together with the organization fields.
        assertEquals(DashboardActivity.class.getName(), nextStarted(form).getComponent().getClassName());
        assertEquals("1", SharedPrefUtils.getFromPrefs(context(), "user_type", ""));

        JsonObject saved = details(user);
        assertEquals("Asha Rao", saved.get("name").getAsString());
        assertEquals("asha@mail.test", saved.get("email").getAsString());
        assertEquals(1, saved.get("type").getAsInt());
        assertEquals("Club", saved.get("organization_type").getAsString());
        assertEquals("Lake Club", saved.get("organization_name").getAsString());
    }

    @Test
    public void teamManagerCompletesProfile() throws IOException {
        JsonObject user = signedInWithoutProfile();
        UserProfileActivity form = fillProfile(R.id.radio_tm);
        click(form.getWindow().getDecorView(), R.id.update_profile_btn);
        // The radio_tm role routes to DashboardTMActivity and is saved as type 2.
        assertEquals(DashboardTMActivity.class.getName(), nextStarted(form).getComponent().getClassName());
        assertEquals(2, details(user).get("type").getAsInt());
    }

    @Test
    public void missingFieldOrRoleIsRefused() throws IOException {
        JsonObject user = signedInWithoutProfile();
        UserProfileActivity form = start(UserProfileActivity.class);
        View root = form.getWindow().getDecorView();
        // The form checks in order name, role, organization type and organization name, so each
        // click after filling one more field shows the next toast.
        click(root, R.id.update_profile_btn);
        assertEquals("Please enter valid Username", ShadowToast.getTextOfLatestToast());
        type(form, R.id.user_name, "Asha Rao");
        type(form, R.id.user_email, "asha@mail.test");
        click(root, R.id.update_profile_btn);
        assertEquals("Please Select your Role", ShadowToast.getTextOfLatestToast());
        click(root, R.id.radio_tm);
        click(root, R.id.update_profile_btn);
        assertEquals("Please Select Organization type", ShadowToast.getTextOfLatestToast());
        ((Spinner) form.findViewById(R.id.organization_type)).setSelection(2);
        click(root, R.id.update_profile_btn);
        assertEquals("Please enter Organization name", ShadowToast.getTextOfLatestToast());
        settle(200);
        assertNull(shadowOf(form).getNextStartedActivity());
        // No screen has opened, and the server still reports profile as false.
        assertFalse(details(user).get("profile").getAsBoolean());
    }

    @Test
    public void editProfileSavesChanges() throws IOException {
        JsonObject user = signedIn(1);
        String name = "User " + user.get("mobile").getAsString();
        UpdateProfileActivity form = start(UpdateProfileActivity.class);
        // Details load asynchronously, so the name field is polled until it shows the name the
        // server holds, User followed by the mobile number.
        waitFor(() -> name.equals(text(form, R.id.user_name)));
        assertEquals("u" + user.get("mobile").getAsString() + "@mail.test", text(form, R.id.user_email));
        Spinner orgType = form.findViewById(R.id.organization_type);
        assertEquals("Club", orgType.getSelectedItem());
        assertEquals("Club " + user.get("mobile").getAsString(), text(form, R.id.organization_name));

        type(form, R.id.user_name, "Ravi Kumar");
        type(form, R.id.city, "Pune");
        type(form, R.id.coach_registration_no, "C-17");
        orgType.setSelection(3);
        click(form.getWindow().getDecorView(), R.id.update_profile_btn);
        // The test waits until the form finishes before reading the saved record back.
        waitFor(form::isFinishing);

        JsonObject saved = details(user);
        assertEquals("Ravi Kumar", saved.get("name").getAsString());
        assertEquals("Pune", saved.get("city").getAsString());
        assertEquals("C-17", saved.get("coach_registration_no").getAsString());
        assertEquals("Academy", saved.get("organization_type").getAsString());
    }

    @Test
    public void editProfileRefusesEmptyNameOrEmail() throws IOException {
        JsonObject user = signedIn(2);
        UpdateProfileActivity form = start(UpdateProfileActivity.class);
        waitFor(() -> text(form, R.id.user_name).length() > 0);
        // The name is checked before the email; each empty field gives its own toast, the form
        // stays open and the server keeps the seeded name.
        type(form, R.id.user_name, "");
        click(form.getWindow().getDecorView(), R.id.update_profile_btn);
        assertEquals("Please enter valid name", ShadowToast.getTextOfLatestToast());
        type(form, R.id.user_name, "Ravi Kumar");
        type(form, R.id.user_email, "");
        click(form.getWindow().getDecorView(), R.id.update_profile_btn);
        assertEquals("Please enter valid email", ShadowToast.getTextOfLatestToast());
        settle(200);
        assertFalse(form.isFinishing());
        assertEquals("User " + user.get("mobile").getAsString(), details(user).get("name").getAsString());
    }

    /** A user just signed in for the first time: session stored, profile not done. */
    private static JsonObject signedInWithoutProfile() throws IOException {
        // A fresh number gets an OTP, and login uses the code the test server reports as sent to
        // it.
        String mobile = newMobile();
        call("POST", "send-otp", null, "mobile=" + mobile);
        JsonObject user = call("POST", "login", null, "mobile=" + mobile + "&otp=" + server.codeSentTo(mobile))
                .getAsJsonObject("body");
        SharedPrefUtils.saveToPrefs(context(), "api_token", user.get("api_token").getAsString());
        SharedPrefUtils.saveToPrefs(context(), "user_id", user.get("id").getAsString());
        // user_type is stored empty, so no role is recorded before the profile form runs.
        SharedPrefUtils.saveToPrefs(context(), "user_type", "");
        return user;
    }

    private static UserProfileActivity fillProfile(int role) {
        UserProfileActivity form = start(UserProfileActivity.class);
        type(form, R.id.user_name, "Asha Rao");
        type(form, R.id.user_email, "asha@mail.test");
        click(form.getWindow().getDecorView(), role);
        // Clicking the role radio must leave it checked before the rest of the form is filled.
        assertTrue(((android.widget.RadioButton) form.findViewById(role)).isChecked());
        ((Spinner) form.findViewById(R.id.organization_type)).setSelection(2);
        type(form, R.id.organization_name, "Lake Club");
        return form;
    }

    /** The user as the server keeps him. */
    private static JsonObject details(JsonObject user) throws IOException {
        // Reads the user through a POST to users/ plus the id, with that user's own token, and
        // returns the body.
        return call("POST", "users/" + user.get("id").getAsString(), user.get("api_token").getAsString(), null)
                .getAsJsonObject("body");
    }
}
