/*
 * Serves as the app's hub. onCreate inflates the menu layout, then wires each of four buttons to a
 * single action. The info button opens a dialog describing the app, the profile button opens the
 * results screen, and the two test buttons open the Vandenberg/Kuse and paper folding question
 * screens. After the listeners are set, it initializes the Mobile Ads SDK and asks the banner view
 * for an ad. Nothing is kept between calls; the only ordering need is that setContentView runs
 * before any findViewById.
 */
package com.sellatia.penrose;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MenuActivity extends AppCompatActivity {

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_menu);

        FloatingActionButton btnInfo;
        btnInfo = findViewById(R.id.fabInfo);
        btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setCancelable(false) below blocks back-press and outside-touch dismissal, so
                // Close is the only way out. Its empty listener is enough, because an AlertDialog
                // button dismisses the dialog on its own.
                final AlertDialog.Builder builder = new AlertDialog.Builder(MenuActivity.this);
                builder.setTitle("Penrose - mental rotation test app")
                        .setMessage("Penrose is a fun and interactive way of testing your mental rotation skills. Choose your preferred test and put your mental rotation abilities to the test. Good luck! After taking the tests, don't forget to check your results on your profile page.")
                        .setCancelable(false)
                        .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });
                final AlertDialog alert = builder.create();
                alert.show();
            }
        });

        FloatingActionButton btnProfile;
        btnProfile = findViewById(R.id.fabProfile);
        btnProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each press starts a new ProfileActivity, which reads the stored high scores
                // afresh in its own onCreate.
                Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
                startActivity(intent);
            }
        });

        Button btnVKTest = findViewById(R.id.btnVandK);

        btnVKTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), VKQuestionActivity.class);
                startActivity(intent);
            }
        });


        Button btnPFTest = findViewById(R.id.btnPaperFold);

        btnPFTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), PFQuestionActivity.class);
                startActivity(intent);
            }
        });

        // The completion listener is empty, so the banner request below is sent without waiting
        // for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdView mAdView;
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
