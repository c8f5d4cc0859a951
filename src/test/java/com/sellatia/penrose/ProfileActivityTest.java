/*
 * Seeds best scores in the "testResults" preferences and checks how the profile shows each one.
 * Each score appears as a percentage, a seek bar position and a "High score" line, out of 20 for
 * paper folding and out of 48 for Vandenberg/Kuse. The test also checks that the back button
 * returns to the menu.
 */
package com.sellatia.penrose;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int bar(Activity activity, int id) {
        return ((SeekBar) activity.findViewById(id)).getProgress();
    }

    @Test
    public void profileShowsStoredBestScoresAndGoesBackToTheMenu() {
        RuntimeEnvironment.getApplication().getSharedPreferences("testResults", Context.MODE_PRIVATE)
                .edit().putInt("pfTest", 15).putInt("vkTest", 30).commit();
        Activity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // 15 of 20 is exactly 75%.
        assertEquals("75%", text(profile, R.id.tvPFProc));
        assertEquals(75, bar(profile, R.id.sbPF));
        assertEquals("High score: 15/20", text(profile, R.id.tvPFBest));
        // 30 of 48 is 62.5%, and both the text and the bar show 62.
        assertEquals("62%", text(profile, R.id.tvVKProc));
        assertEquals(62, bar(profile, R.id.sbVK));
        assertEquals("High score: 30/48", text(profile, R.id.tvVKBest));

        profile.findViewById(R.id.fabBack).performClick();
        assertEquals(MenuActivity.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void testsNotTakenShowZero() {
        // Robolectric gives each test a fresh application, so nothing is stored here and both
        // tests read as 0%.
        Activity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("0%", text(profile, R.id.tvPFProc));
        assertEquals("0%", text(profile, R.id.tvVKProc));
    }
}
