/*
 * Runs the paper folding test from the menu with scripted answers built from the app's own answer
 * key. It then checks the question images, the info dialog, the score dialog and the best score
 * kept under "pfTest" in the "testResults" preferences. Each question earns one point when the
 * right option is chosen, and a lower score leaves the stored best alone.
 */
package com.sellatia.penrose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PFQuestionActivityTest {

    private static final int[] OPTIONS = {R.id.radioButtonA, R.id.radioButtonB, R.id.radioButtonC,
            R.id.radioButtonD, R.id.radioButtonE};

    private final SharedPreferences results = RuntimeEnvironment.getApplication()
            .getSharedPreferences("testResults", Context.MODE_PRIVATE);
    /**
     * The helper reads the key with question n at index n, so answer never uses index 0.
     */
    private final String[] key = RuntimeEnvironment.getApplication().getResources()
            .getStringArray(R.array.PFTest);

    /** Opens the test from the menu, as a user does. */
    private static Activity openFromMenu() {
        Activity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.btnPaperFold).performClick();
        return Robolectric.buildActivity(PFQuestionActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    /** Answers question i+1 as plan's char i says (r right, w wrong, - blank), with Next on each. */
    private Activity answer(Activity test, String plan) {
        for (int n = 1; n <= plan.length(); n++) {
            // This is the position of the right letter among the five options: key "C" gives 2,
            // which is radioButtonC.
            int right = "ABCDE".indexOf(key[n]);
            if (plan.charAt(n - 1) != '-') {
                // A wrong answer takes the option after the right one and wraps around: right E
                // (4) gives (4 + 1) % 5 = 0, which is option A.
                test.findViewById(OPTIONS[plan.charAt(n - 1) == 'r' ? right : (right + 1) % 5]).performClick();
            }
            test.findViewById(R.id.btnNext).performClick();
        }
        return test;
    }

    private static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void paperFoldingTestScoresEachQuestionAndKeepsTheBest() {
        // The stored best of 10 is lower than the 16 scored, so it is expected to be replaced.
        results.edit().putInt("pfTest", 10).commit();
        Activity test = openFromMenu();
        assertEquals(R.drawable.pf1, imageOf((ImageView) test.findViewById(R.id.ivQuestion)));
        test.findViewById(R.id.fabInfo).performClick();
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Paper folding test", ((TextView) info.findViewById(R.id.alertTitle)).getText().toString());
        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The plan has twenty answers: sixteen r, three w and one blank, so one point for each
        // right answer gives 16.
        answer(test, "rrwr-rrwrrrwrrrrrrrr");
        Button next = test.findViewById(R.id.btnNext);
        assertEquals("Submit", next.getText().toString());
        // The info dialog is still the latest one, so no dialog opened while the questions were
        // answered.
        assertSame(info, ShadowDialog.getLatestDialog());
        // After the twentieth Next the button reads Submit, and only this press shows the score.
        next.performClick();
        AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Score: 16", ((TextView) result.findViewById(android.R.id.message)).getText().toString());
        assertEquals(16, results.getInt("pfTest", 0));

        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-looper work so the button's handling completes before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MenuActivity.class.getName(),
                shadowOf(test).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextShowsTheNextQuestionAndClearsTheChoice() {
        Activity test = answer(openFromMenu(), "r");
        assertEquals(R.drawable.pf2, imageOf((ImageView) test.findViewById(R.id.ivQuestion)));
        RadioButton optionA = test.findViewById(R.id.radioButtonA);
        // Index 2 of getCompoundDrawables is the right-hand drawable, which holds the option
        // picture for question 2.
        assertEquals(R.drawable.pf2a, shadowOf(optionA.getCompoundDrawables()[2]).getCreatedFromResId());
        for (int option : OPTIONS) {
            assertEquals(false, ((RadioButton) test.findViewById(option)).isChecked());
        }
    }

    @Test
    public void lastQuestionCountsAndALowerScoreKeepsTheStoredBest() {
        results.edit().putInt("pfTest", 5).commit();
        // Only question 20 is answered, and it is answered right, so the score is 1, which is
        // below the stored 5.
        Activity test = answer(openFromMenu(), "-------------------r");
        test.findViewById(R.id.btnNext).performClick();
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("Score: 1", ((TextView) result.findViewById(android.R.id.message)).getText().toString());
        assertEquals(5, results.getInt("pfTest", 0));
    }
}
