/*
 * Launch activity that turns off night mode for the app, opens MainActivity, then finishes itself.
 */
package com.quanoto.iprenatal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate

/**
 * Splash activity that forwards to [MainActivity].
 */
class SplashActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        val mainActivity = Intent(this, MainActivity::class.java)
        startActivity(mainActivity)
        // Finishing removes this activity, so Back from MainActivity does not return here.
        finish()
    }
}
