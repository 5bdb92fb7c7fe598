/*
 * Hosts the settings layout and applies the closing animation pair on back press. Callers open it
 * through createIntent.
 */
package com.evvalio.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.res.AnimRes
import app.res.LayoutIds

class SettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activitySetting)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Placed after super.onBackPressed so the closing pair applies to the transition that call
        // starts.
        overridePendingTransition(AnimRes.closeEnter, AnimRes.closeExit)
    }

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, SettingActivity::class.java)
    }
}
