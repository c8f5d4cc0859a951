/*
 * Displays the activity_testpf layout, with no behaviour of its own beyond the base activity.
 */
package com.sellatia.penrose;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class TestPFActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_testpf);
    }
}
