/*
 * Hosts the notification permission screen by inflating its layout, and plays the
 * back-enter/back-exit transition when the user leaves with the back button.
 */
package com.evvalio.ui.settings.reminder

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.res.AnimRes
import app.res.LayoutIds

class NotificationPermissionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_notification_permission)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(AnimRes.back_enter, AnimRes.back_exit)
    }
}
