/*
 * Hosts the tutor chat screen in a plain fragment container layout; callers start it with
 * newIntent, and leaving by back plays a custom animation pair.
 */
package com.evvalio.ui.main.tutor.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.binding.FragmentContainerBinding
import app.res.AnimRes

class TutorChatActivity : AppCompatActivity() {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, TutorChatActivity::class.java)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This follows super.onBackPressed(), which finishes the activity, so the transition
        // applies to that exit.
        overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val containerBinding = FragmentContainerBinding.inflate(layoutInflater)
        setContentView(containerBinding.root)
    }
}
