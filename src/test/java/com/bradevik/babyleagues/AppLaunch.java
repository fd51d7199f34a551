package com.bradevik.babyleagues;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Launches the app as Android does: Robolectric makes BabyLeagueApplication from the manifest, then the
 * manifest's launcher activity starts; each activity it opens is followed until none opens within 5 s.
 * Prints the screen reached and its texts. Run by the README's launch command against a running server
 * (system property babyleagues.api_url); not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunch {

    @Test
    public void launch() {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        while (intent != null) {
            Class<? extends Activity> type;
            try {
                type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("Opened: " + type.getSimpleName());
            intent = null;
            for (int i = 0; i < 250 && intent == null; i++) {
                AppTestBase.settle(20);
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen reached: " + activity.getClass().getSimpleName() + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE && view.getParent() != null) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() + (((TextView) view).getHint() == null ? 0 : 1) > 0) {
            TextView t = (TextView) view;
            texts.append("\n  ").append(t.length() > 0 ? t.getText() : "[" + t.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
