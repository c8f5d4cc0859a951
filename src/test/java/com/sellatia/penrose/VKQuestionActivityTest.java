/*
 * Runs the Vandenberg/Kuse test from the menu with answers built from the app's answer key. It
 * then checks the question images, the info dialog, the score dialog and the best score kept under
 * "vkTest" in the "testResults" preferences. Each key entry names two right boxes out of four.
 * Checking both right boxes earns 2 points, and a lower score leaves the stored best in place.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VKQuestionActivityTest {

    private static final int[] BOXES = {R.id.checkBoxA, R.id.checkBoxB, R.id.checkBoxC, R.id.checkBoxD};

    private final SharedPreferences results = RuntimeEnvironment.getApplication()
            .getSharedPreferences("testResults", Context.MODE_PRIVATE);
    /**
     * The array is indexed by question number from 1, as answer reads it, and each entry must be
     * two letters from A to D.
     */
    private final String[] key = RuntimeEnvironment.getApplication().getResources()
            .getStringArray(R.array.VKTest);

    /** Opens the test from the menu, as a user does. */
    private static Activity openFromMenu() {
        Activity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.btnVandK).performClick();
        return Robolectric.buildActivity(VKQuestionActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    /** Answers question i+1 as plan's char i says, with Next on each: f both right boxes, h one
     * right box, x one right and one wrong, w both wrong, t both right and one wrong, - none. */
    private Activity answer(Activity test, String plan) {
        for (int n = 1; n <= plan.length(); n++) {
            String right = key[n];
            // These are the two boxes not named in the key: key "AC" removes A and then C, which
            // leaves "BD".
            String wrong = "ABCD".replace(right.substring(0, 1), "").replace(right.substring(1), "");
            // The string stays empty for '-' and any other character, so no box is clicked.
            String checked = "";
            switch (plan.charAt(n - 1)) {
                case 'f': checked = right; break;
                case 'h': checked = right.substring(0, 1); break;
                // With key "AC": f checks A and C, h checks A, x checks A and B, w checks B and D,
                // and t checks A, C and B.
                case 'x': checked = right.substring(0, 1) + wrong.substring(0, 1); break;
                case 'w': checked = wrong; break;
                case 't': checked = right + wrong.substring(0, 1); break;
            }
            for (char letter : checked.toCharArray()) {
                // Each box is clicked once, so it ends up checked; the boxes start each question
                // clear, as the second test checks.
                test.findViewById(BOXES["ABCD".indexOf(letter)]).performClick();
            }
            test.findViewById(R.id.btnNext).performClick();
        }
        return test;
    }

    private static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void vandenbergKuseTestScoresEachQuestionAndKeepsTheBest() {
        // The stored best of 10 is below the 40 scored, so it should be replaced.
        results.edit().putInt("vkTest", 10).commit();
        Activity test = openFromMenu();
        assertEquals(R.drawable.vk1, imageOf((ImageView) test.findViewById(R.id.ivQuestion)));
        test.findViewById(R.id.fabInfo).performClick();
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Vandenberg/Kuse test", ((TextView) info.findViewById(R.id.alertTitle)).getText().toString());
        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The plan covers twenty-four questions, and nineteen are fully right for 38 points; the
        // h, w, t, blank and x answers together add the other 2.
        answer(test, "fhwt-xffffffffffffffffff");
        Button next = test.findViewById(R.id.btnNext);
        assertEquals("Submit", next.getText().toString());
        // No dialog opened while the questions were answered, so the info dialog is still the
        // latest one.
        assertSame(info, ShadowDialog.getLatestDialog());
        // After the twenty-fourth Next the button reads Submit, and this press shows the score.
        next.performClick();
        AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Score: 40", ((TextView) result.findViewById(android.R.id.message)).getText().toString());
        assertEquals(40, results.getInt("vkTest", 0));

        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MenuActivity.class.getName(),
                shadowOf(test).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextShowsTheNextQuestionAndClearsTheBoxes() {
        Activity test = answer(openFromMenu(), "t");
        assertEquals(R.drawable.vk2, imageOf((ImageView) test.findViewById(R.id.ivQuestion)));
        CheckBox boxA = test.findViewById(R.id.checkBoxA);
        // Index 2 is the right-hand compound drawable, which is the picture for option A of
        // question 2.
        assertEquals(R.drawable.vk2a, shadowOf(boxA.getCompoundDrawables()[2]).getCreatedFromResId());
        for (int box : BOXES) {
            assertEquals(false, ((CheckBox) test.findViewById(box)).isChecked());
        }
    }

    @Test
    public void lastQuestionCountsAndALowerScoreKeepsTheStoredBest() {
        results.edit().putInt("vkTest", 5).commit();
        // Only question 24 is answered, with both right boxes, for 2 points, which is below the
        // stored 5.
        Activity test = answer(openFromMenu(), "-----------------------f");
        test.findViewById(R.id.btnNext).performClick();
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("Score: 2", ((TextView) result.findViewById(android.R.id.message)).getText().toString());
        assertEquals(5, results.getInt("vkTest", 0));
    }
}
