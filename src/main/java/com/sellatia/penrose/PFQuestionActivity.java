/*
 * Runs the paper folding test on a single screen that steps through twenty questions. onCreate
 * loads the PFTest answer array, starts loading an interstitial ad and wires the Next button.
 * score and number are fields, so they carry state from one click to the next. Each click grades
 * the current choice against answers[number], advances number, and then either swaps in the
 * drawables named after the new question or, past question 20, moves to a Submit step. That step
 * stores a new high score under "pfTest" and shows the result, and closing the result dialog leads
 * back to MenuActivity, through the ad if it has loaded.
 */
package com.sellatia.penrose;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class PFQuestionActivity extends AppCompatActivity {

    /**
     * Points earned so far. It grows by one for each checked option whose letter is in the current
     * answer entry and is never reduced.
     */
    int score=0;
    /**
     * Index of the question on screen, starting at 1. It is also the index into answers, so
     * entries 1 through 20 are read and the array needs at least 21 of them.
     */
    int number = 1;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*
        Get the answer array
         */
        int answersId = getResources().getIdentifier("PFTest", "array",
                getPackageName());
        // getIdentifier returns 0 when no array named PFTest exists, and getStringArray then
        // throws, so the screen depends on that resource.
        String[] answers = getResources().getStringArray(answersId);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        // Loading starts here so the ad has the whole test to arrive in. The Close handler at the
        // end checks isLoaded and goes straight to the menu when it has not.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Return to the menu.
                Intent intent = new Intent(getApplicationContext(), MenuActivity.class);
                startActivity(intent);
            }
        });

        setContentView(R.layout.activity_p_f_question);

        FloatingActionButton btnInfo;
        btnInfo = findViewById(R.id.fabInfo);
        btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(PFQuestionActivity.this);
                builder.setTitle("Paper folding test")
                        .setMessage("Choose the correct answer. Each question has only one correct answer.")
                        .setCancelable(false)
                        .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                final AlertDialog alert = builder.create();
                alert.show();
            }
        });

        Button btnNext;
        btnNext = findViewById(R.id.btnNext);
        final RadioButton radioButtonA = findViewById(R.id.radioButtonA);
        final RadioButton radioButtonB = findViewById(R.id.radioButtonB);
        final RadioButton radioButtonC = findViewById(R.id.radioButtonC);
        final RadioButton radioButtonD = findViewById(R.id.radioButtonD);
        final RadioButton radioButtonE = findViewById(R.id.radioButtonE);

        final ImageView ivQuestion = findViewById(R.id.ivQuestion);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The answer on screen is scored against its own entry first; then number
                // advances, so the images loaded below belong to the new question.
                if(number<21) {
                    // Each checked button whose letter appears in the entry adds one, and
                    // unchecked buttons cost nothing. For example, with entry "C" and only C
                    // checked the score rises by 1, while checking B instead leaves it unchanged.
                    if(radioButtonA.isChecked() && answers[number].contains("A")){
                        score++;
                    }
                    if(radioButtonB.isChecked() && answers[number].contains("B")){
                        score++;
                    }
                    if(radioButtonC.isChecked() && answers[number].contains("C")){
                        score++;
                    }
                    if(radioButtonD.isChecked() && answers[number].contains("D")){
                        score++;
                    }
                    if(radioButtonE.isChecked() && answers[number].contains("E")){
                        score++;
                    }
                }
                number++;
                RadioGroup radioGroup1;
                RadioGroup radioGroup2;
                RadioGroup radioGroup3;

                // Resource names are built from number, so for number 7 the options get pf7a to
                // pf7e on their right side and the question image is pf7. A missing option image
                // makes getIdentifier return 0, which leaves that button without a drawable, but a
                // missing question image makes getDrawable throw.
                if(number<21) {
                    int imgida = getResources().getIdentifier("pf" + number + "a", "drawable",
                            getPackageName());
                    radioButtonA.setCompoundDrawablesWithIntrinsicBounds(0,0,imgida,0);

                    int imgidb = getResources().getIdentifier("pf" + number + "b", "drawable",
                            getPackageName());
                    radioButtonB.setCompoundDrawablesWithIntrinsicBounds(0,0,imgidb,0);

                    int imgidc = getResources().getIdentifier("pf" + number + "c", "drawable",
                            getPackageName());
                    radioButtonC.setCompoundDrawablesWithIntrinsicBounds(0,0,imgidc,0);

                    int imgidd = getResources().getIdentifier("pf" + number + "d", "drawable",
                            getPackageName());
                    radioButtonD.setCompoundDrawablesWithIntrinsicBounds(0,0,imgidd,0);

                    int imgide = getResources().getIdentifier("pf" + number + "e", "drawable",
                            getPackageName());
                    radioButtonE.setCompoundDrawablesWithIntrinsicBounds(0,0,imgide,0);

                    int imgidq = getResources().getIdentifier("pf" + number, "drawable",
                            getPackageName());
                    ivQuestion.setImageDrawable(getResources().getDrawable(imgidq));

                    // Clearing every group removes the previous choice, so a leftover check is not
                    // scored against the next question.
                    radioGroup1 = findViewById(R.id.radioGroup1);
                    radioGroup1.clearCheck();
                    radioGroup2 = findViewById(R.id.radioGroup2);
                    radioGroup2.clearCheck();
                    radioGroup3 = findViewById(R.id.radioGroup3);
                    radioGroup3.clearCheck();


                } else {
                    // The setText below runs on every click in this branch, so a press that finds
                    // any other label only relabels the button, and the following press takes this
                    // path. Later presses repeat it, since number keeps growing and the score no
                    // longer changes.
                    if(btnNext.getText().toString().contains("Submit")){
                        SharedPreferences sharedPref = getSharedPreferences("testResults",Context.MODE_PRIVATE);
                        int highscore = sharedPref.getInt("pfTest", 0);

                        // Only a strictly higher score is written, so resubmitting or scoring
                        // lower keeps the stored best. commit writes synchronously before the
                        // dialog appears.
                        if(highscore<score){
                            SharedPreferences.Editor spEdit = sharedPref.edit();
                            spEdit.putInt("pfTest",score);
                            spEdit.commit();

                        }

                        final AlertDialog.Builder builder = new AlertDialog.Builder(PFQuestionActivity.this);
                        builder.setTitle("Well done!")
                                .setMessage("Score: " + score)
                                .setCancelable(false)
                                .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Both branches end on MenuActivity: a loaded ad shows
                                        // first and its onAdClosed starts the menu; otherwise the
                                        // menu starts right away.
                                        if (mInterstitialAd.isLoaded()) {
                                            mInterstitialAd.show();
                                        } else {
                                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                                            Intent intent = new Intent(getApplicationContext(), MenuActivity.class);
                                            startActivity(intent);
                                        }
                                    }
                                });
                        final AlertDialog alert = builder.create();
                        alert.show();
                    }
                    btnNext.setText("Submit");
                }
            }
        });

    }

}
