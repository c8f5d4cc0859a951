/*
 * Shows the stored best result of each test. onCreate reads the "pfTest" and "vkTest" integers
 * that the question screens write to the testResults preferences, each defaulting to 0 before a
 * test is submitted. Each score is shown as a whole percentage, as a seek bar position and as a
 * raw count out of its maximum: 20 for paper folding and 48 for Vandenberg/Kuse.
 */
package com.sellatia.penrose;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.profile_activity);

        FloatingActionButton btnBack;
        btnBack = findViewById(R.id.fabBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a new MenuActivity rather than returning to an earlier one.
                Intent intent = new Intent(getApplicationContext(), MenuActivity.class);
                startActivity(intent);
            }
        });


        // pfTest score
        SharedPreferences sharedPref = getSharedPreferences("testResults",Context.MODE_PRIVATE);
        int pfScore = sharedPref.getInt("pfTest", 0);

        TextView tvPfScore = findViewById(R.id.tvPFProc);
        // The cast to float keeps the fraction and the int cast truncates: 10 of 20 gives 50%, and
        // 7 of 48 gives 14.58, shown as 14%.
        float fPfScore = ((float)pfScore/20)*100;
        int pfProc = (int) fPfScore;
        tvPfScore.setText(String.valueOf(pfProc)+"%");

        SeekBar sbPFScore = findViewById(R.id.sbPF);
        sbPFScore.setProgress(pfProc);

        TextView tvPfBest = findViewById(R.id.tvPFBest);
        tvPfBest.setText("High score: "+String.valueOf(pfScore)+"/20");

        // vkTest score
        int vkScore = sharedPref.getInt("vkTest", 0);

        TextView tvVkScore = findViewById(R.id.tvVKProc);
        float fVkScore = ((float)vkScore/48)*100;
        int vkProc = (int) fVkScore;
        tvVkScore.setText(String.valueOf(vkProc)+"%");

        SeekBar sbVkScore = findViewById(R.id.sbVK);
        sbVkScore.setProgress(vkProc);

        TextView tvVkBest = findViewById(R.id.tvVKBest);
        tvVkBest.setText("High score: "+String.valueOf(vkScore)+"/48");
    }
}
