/*
 * Starts the app through the package manager's launch intent and checks that it lands on the menu.
 * It then presses each menu control and checks what follows: the info button opens a dialog that
 * Close dismisses, and the profile button and the two test buttons each start their own activity.
 * The started intents are read from Robolectric's queue one at a time, so each assertion sees the
 * intent from the click just before it.
 */
package com.sellatia.penrose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as the launcher does: the manifest's MAIN/LAUNCHER entry, resolved through the
 * package manager. The README's start command runs this test.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    @Test
    public void launcherOpensMenuWhoseButtonsWork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, so its views exist and take
        // clicks.
        Activity menu = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(MenuActivity.class, menu.getClass());

        menu.findViewById(R.id.fabInfo).performClick();
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Penrose - mental rotation test app",
                ((TextView) info.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("Close", info.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dismissal finishes on the main looper, so that work is run out before isShowing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(info.isShowing());

        menu.findViewById(R.id.fabProfile).performClick();
        // getNextStartedActivity removes the intent it returns, so each later check reads the
        // intent from the next click.
        assertEquals(ProfileActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.btnVandK).performClick();
        assertEquals(VKQuestionActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.btnPaperFold).performClick();
        assertEquals(PFQuestionActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
