/*
 * Hosts the layout from ActivityHostBinding and is started with the Intent from createIntent. A
 * back press runs the default handling first, then applies the hold/screen_exit transition to the
 * exit that was just requested.
 */
package com.evvalio.ui.main.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.evvalio.databinding.ActivityHostBinding
import app.res.AnimRes

class ProfileActivity : AppCompatActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val binding = ActivityHostBinding.inflate(layoutInflater)
    setContentView(binding.root)
  }

  override fun onBackPressed() {
    super.onBackPressed()
    overridePendingTransition(AnimRes.hold, AnimRes.screen_exit)
  }

  companion object {
    fun createIntent(context: Context): Intent {
      return Intent(context, ProfileActivity::class.java)
    }
  }
}
