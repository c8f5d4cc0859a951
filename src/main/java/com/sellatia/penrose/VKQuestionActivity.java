/*
 * Runs the Vandenberg/Kuse test on a single screen over 24 questions, where each question may have
 * several correct options chosen with check boxes. onCreate loads the VKTest answer array and an
 * interstitial ad, then wires the Next button; the score and number fields keep state between
 * clicks. Each click grades the checked boxes against answers[number], gaining a point per correct
 * box and losing one per wrong box, floored at zero per question. It then advances to the
 * drawables of the next question. Past the last question, a Submit step stores a higher result
 * under "vkTest" and shows the score, and closing it leads to MenuActivity, through the ad when
 * loaded.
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
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class VKQuestionActivity extends AppCompatActivity {

    /**
     * Running total over answered questions. Each question adds a value of at least 0, so it never
     * drops. With two correct letters per question, as the info text states, the top is 24 × 2 =
     * 48, the maximum ProfileActivity divides by.
     */
    int score=0;
    /**
     * Current question and index into answers, starting from 1. Entries 1 through 24 are read, so
     * the array needs at least 25 entries.
     */
    int number = 1;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v_k_question);

        /*
        Get the answer array
         */
        int answersId = getResources().getIdentifier("VKTest", "array",
                getPackageName());
        // getIdentifier returns 0 if no VKTest array exists, in which case getStringArray throws
        // and the screen cannot open.
        String[] answers = getResources().getStringArray(answersId);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        // Loading starts now so the ad can arrive while the test is taken. The result dialog's
        // Close handler checks isLoaded before showing it.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Return to the menu.
                Intent intent = new Intent(getApplicationContext(), MenuActivity.class);
                startActivity(intent);
            }
        });

        FloatingActionButton btnInfo;
        btnInfo = findViewById(R.id.fabInfo);
        btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(VKQuestionActivity.this);
                builder.setTitle("Vandenberg/Kuse test")
                        .setMessage("Choose the correct answer. Each question has two correct answers. Every correct answer adds one point to your score. Incorrect answers deduct a point from your final score.")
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
        final CheckBox checkBoxA = findViewById(R.id.checkBoxA);
        final CheckBox checkBoxB = findViewById(R.id.checkBoxB);
        final CheckBox checkBoxC = findViewById(R.id.checkBoxC);
        final CheckBox checkBoxD = findViewById(R.id.checkBoxD);

        final ImageView ivQuestion = findViewById(R.id.ivQuestion);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The answer on screen is scored against its own entry first; then number
                // advances, so the images loaded below belong to the new question.
                if(number<25) {
                    int questionScore=0; // variable for current stage score

                    // increase for every correct and reduce for every false
                    if(checkBoxA.isChecked() && answers[number].contains("A")){
                        questionScore++;
                    }
                    else if(checkBoxA.isChecked() && !answers[number].contains("A")){
                        questionScore--;
                    }

                    if(checkBoxB.isChecked() && answers[number].contains("B")){
                        questionScore++;
                    }
                    else if(checkBoxB.isChecked() && !answers[number].contains("B")){
                        questionScore--;
                    }

                    if(checkBoxC.isChecked() && answers[number].contains("C")){
                        questionScore++;
                    }
                    else if(checkBoxC.isChecked() && !answers[number].contains("C")){
                        questionScore--;
                    }

                    if(checkBoxD.isChecked() && answers[number].contains("D")){
                        questionScore++;
                    }
                    else if(checkBoxD.isChecked() && !answers[number].contains("D")){
                        questionScore--;
                    }

                    // if you get negative score for stage - make it equals to 0
                    if(questionScore<0){
                        questionScore=0;
                    }

                    // questionScore is at least 0 here, so score never goes down. For example,
                    // checking only B and D against "AC" gives -2, which is raised to 0.
                    score = score + questionScore;
                }
                number++;

                // For number 9 this sets vk9a to vk9d on the right of the boxes and vk9 as the
                // question image. A missing option image yields id 0 and no drawable, while a
                // missing question image makes getDrawable throw.
                if(number<25) {
                    int imgida = getResources().getIdentifier("vk" + number + "a", "drawable",
                            getPackageName());
                    checkBoxA.setCompoundDrawablesWithIntrinsicBounds(0,0,imgida,0);

                    int imgidb = getResources().getIdentifier("vk" + number + "b", "drawable",
                            getPackageName());
                    checkBoxB.setCompoundDrawablesWithIntrinsicBounds(0,0,imgidb,0);

                    int imgidc = getResources().getIdentifier("vk" + number + "c", "drawable",
                            getPackageName());
                    checkBoxC.setCompoundDrawablesWithIntrinsicBounds(0,0,imgidc,0);

                    int imgidd = getResources().getIdentifier("vk" + number + "d", "drawable",
                            getPackageName());
                    checkBoxD.setCompoundDrawablesWithIntrinsicBounds(0,0,imgidd,0);

                    int imgidq = getResources().getIdentifier("vk" + number, "drawable",
                            getPackageName());
                    ivQuestion.setImageDrawable(getResources().getDrawable(imgidq));

                    // Unchecking all boxes keeps the previous answer from being graded against the
                    // new question, since the scoring above reads only isChecked.
                    checkBoxA.setChecked(false);
                    checkBoxB.setChecked(false);
                    checkBoxC.setChecked(false);
                    checkBoxD.setChecked(false);

                } else {
                    // The label is set to Submit at the end of every click in this branch. So the
                    // first press past question 24 that finds another label only relabels the
                    // button, and the next press saves. Later presses repeat the save and dialog
                    // with the unchanged score.
                    if(btnNext.getText().toString().contains("Submit")){
                        if(score<0){
                            score=0;
                        }
                        SharedPreferences sharedPref = getSharedPreferences("testResults",Context.MODE_PRIVATE);
                        int highscore = sharedPref.getInt("vkTest", 0);

                        // Only a strictly greater score replaces the stored best, so resubmitting
                        // the same score writes nothing. commit finishes the write before the
                        // dialog is built.
                        if(highscore<score){
                            SharedPreferences.Editor spEdit = sharedPref.edit();
                            spEdit.putInt("vkTest",score);
                            spEdit.commit();
                        }

                        final AlertDialog.Builder builder = new AlertDialog.Builder(VKQuestionActivity.this);
                        builder.setTitle("Well done!")
                                .setMessage("Score: " + score)
                                .setCancelable(false)
                                .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Both paths end on MenuActivity: a loaded ad is shown and
                                        // its onAdClosed starts the menu; otherwise the menu
                                        // starts at once.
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
