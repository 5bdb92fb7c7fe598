/*
 * Credits screen with a toolbar and one action button. The navigation icon closes the screen, and
 * the button opens the open-source licenses menu from the Play services licenses library. Both the
 * toolbar close and the system back press use the same closing animation pair.
 */
package com.evvalio.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.binding.ButtonToolbarBinding
import app.res.AnimRes
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity

class CreditsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ButtonToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { onNavigationBack(it) }
        binding.actionButton.setOnClickListener { onLicensesClick(it) }
    }

    private fun onNavigationBack(view: View) {
        finish()
        // overridePendingTransition comes right after finish so the closing pair replaces the
        // default exit animation.
        overridePendingTransition(AnimRes.closeEnter, AnimRes.closeExit)
    }

    private fun onLicensesClick(view: View) {
        // The licenses screen is stacked on top without finishing this one, so back returns here.
        startActivity(Intent(this, OssLicensesMenuActivity::class.java))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(AnimRes.closeEnter, AnimRes.closeExit)
    }
}
