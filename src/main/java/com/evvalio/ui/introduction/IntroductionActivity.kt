/*
 * This is the start screen, which offers two paths. The action button opens the auth screen as a
 * sign-in, not a sign-up and not anonymous. The secondary button creates an anonymous account,
 * logs it into the purchase client, then opens the language screen and closes itself. A progress
 * bar shows during the anonymous attempt. An auth or purchase failure shows a toast and leaves the
 * user on this screen.
 */
package com.evvalio.ui.introduction

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.evvalio.databinding.ActivityIntroductionBinding
import app.res.AnimRes
import app.res.AppStrings
import app.res.DrawableIds
import app.ai.AuthClient
import app.ai.PurchaseClient
import app.util.loadResource
import com.evvalio.Bunpo
import com.evvalio.ui.auth.AuthActivity
import com.evvalio.ui.languages.LanguageActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.tasks.await

internal class IntroductionActivity : AppCompatActivity() {

  companion object {

    fun createIntent(context: Context) = Intent(
      context,
      IntroductionActivity::class.java
    )
  }

  private lateinit var binding: ActivityIntroductionBinding
  private val authClient = Bunpo.instance.authClient

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivityIntroductionBinding.inflate(layoutInflater)
    setContentView(binding.root)

    binding.image.loadResource(DrawableIds.introImage)

    binding.secondaryButton.setOnClickListener {
      // Running in lifecycleScope ties the sign-up coroutine to this activity's lifecycle.
      lifecycleScope.launch {
        signUpAnonymously()
      }
    }

    binding.actionButton.setOnClickListener {
      val intent = AuthActivity.createIntent(
        context = this,
        isSignUp = false,
        isAnonymousUser = false
      )
      startActivity(intent)
      overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim)
    }
  }

  private suspend fun signUpAnonymously() {
    binding.progressBar.isVisible = true
    try {
      // Each call suspends until it completes. The purchase login starts only after the anonymous
      // credentials arrive, because it needs them.
      val credentials = authClient.signUpAnonymously().await()
      PurchaseClient.createLoginFlow(
        context = this,
        authUser = credentials
      ).await()
      startActivity(LanguageActivity.createIntent(this, true))
      overridePendingTransition(AnimRes.enterFade, AnimRes.exitFade)
      // Finishing removes this screen from the back stack, so Back from the language screen does
      // not return here.
      finish()
    } catch (error: AuthClient.AuthException) {
      error.printStackTrace()
      Toast.makeText(this, AppStrings.signUpError, Toast.LENGTH_SHORT).show()
    } catch (error: PurchaseClient.PurchaseException) {
      error.printStackTrace()
      Toast.makeText(this, AppStrings.signUpError, Toast.LENGTH_SHORT).show()
    }
    // This line is reached after success or after a caught error.
    binding.progressBar.isVisible = false
  }
}
