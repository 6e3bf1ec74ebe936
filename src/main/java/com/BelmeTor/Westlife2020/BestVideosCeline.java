package com.BelmeTor.Westlife2020;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The "All videos" screen that MainActivity opens; a plain screen of its own layout.
 */
public class BestVideosCeline extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_best_videos_celine);
    }
}
