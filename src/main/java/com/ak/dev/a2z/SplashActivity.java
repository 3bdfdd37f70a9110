/*
 * Shows a splash layout, then posts SplashToMainRunnable after a delay that is longer on the first
 * launch than on later ones.
 */
package com.ak.dev.a2z;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import app.handlers.SplashToMainRunnable;

public final class SplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        boolean loadPreferencesBoolean = AppController.ourInstance.loadPreferencesBoolean("FIRST_TIME");
        // The splash stays longer on the first launch
        int i = 300;
        if (!loadPreferencesBoolean) {
            i = 2500;
            // Saving true here makes every later launch use the 300 ms delay.
            AppController.ourInstance.savePreferences("FIRST_TIME", true);
        }
        new Handler().postDelayed(new SplashToMainRunnable(this), i);
    }
}
