/*
 * Starts the activity and checks only that the first view under its content root is a
 * LinearLayout, which shows that its layout was inflated.
 */
package com.sellatia.penrose;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestPFActivityTest {

    @Test
    public void opensWithItsLayout() {
        Activity activity = Robolectric.buildActivity(TestPFActivity.class).setup().get();
        // android.R.id.content is the frame that setContentView fills.
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof LinearLayout);
    }
}
