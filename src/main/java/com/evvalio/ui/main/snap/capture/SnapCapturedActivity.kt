/*
 * Hosts the snap capture screen: a caller builds the launch intent with createIntent and an
 * optional crop rectangle, and onCreate passes that rectangle to the navigation graph it sets on
 * the nav host fragment.
 */
package com.evvalio.ui.main.snap.capture

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.evvalio.databinding.ActivitySnapCapturedBinding
import navargs.SnapCapturedFragmentArgs
import app.res.StringIds
import app.res.ViewIds

class SnapCapturedActivity : AppCompatActivity() {

    companion object {
        fun createIntent(context: Context, rect: Rect?): Intent {
            return Intent(context, SnapCapturedActivity::class.java).also {
                // This extra key must match the one read in onCreate, and a null rect is carried
                // through as a null argument.
                it.putExtra("bitmap_crop_rect", rect)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySnapCapturedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val fragment = supportFragmentManager.findFragmentById(ViewIds.navHostFragment) as NavHostFragment
        val arguments = SnapCapturedFragmentArgs(
            intent.getParcelableExtra<Rect>("bitmap_crop_rect")
        ).toBundle()
        // Setting the graph with this bundle is what hands the crop rectangle to the start
        // destination's navArgs.
        fragment.navController.setGraph(StringIds.snapCapturedDestination, arguments)
    }
}
