package com.evvalio.ui.purchase

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.TextView
import app.ai.AppPreferences
import app.ai.PurchaseClient
import com.evvalio.R
import com.evvalio.TestSupport
import com.evvalio.ui.main.MainActivity
import com.evvalio.ui.splash.SplashActivity
import com.revenuecat.purchases.Purchases
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PurchaseScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun <T : Activity> launch(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().get().also { settle() }

    private fun settle() = repeat(20) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }

    private fun Activity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    private fun Activity.tap(id: Int) = requireViewById<View>(id).performClick().also { settle() }

    @Before
    fun onlineReturningUserWithoutPurchase() {
        Purchases.setEntitlementsForTest()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val validated = ShadowNetworkCapabilities.newInstance()
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, validated)
        TestSupport.storeReturningUser("ja", 1)
    }

    /** Returning user -> home -> the sale banner, as the user goes. */
    private fun openPlatinumFromHomeBanner(): PurchaseActivity {
        val splash = launch(SplashActivity::class.java, Intent(app, SplashActivity::class.java))
        val main = launch(MainActivity::class.java, shadowOf(splash).nextStartedActivity)
        main.tap(R.id.promotionalSaleBanner)
        return launch(PurchaseActivity::class.java, shadowOf(main).nextStartedActivity)
    }

    private fun assertStillUnpaid(screen: Activity) {
        assertFalse(screen.isFinishing)
        assertFalse(runBlocking { PurchaseClient.isPurchased() })
        assertFalse(AppPreferences.instance.getBoolean("pref_ispurchaseuser"))
    }

    @Test
    fun homeBannerOpensThePlatinumPlansAndAPurchaseIsRefused() {
        val screen = openPlatinumFromHomeBanner()
        assertEquals("\$79.99 / year \$94.11", screen.text(R.id.hint_text))
        assertEquals("\$9.99 / month", screen.text(R.id.primary_text))

        screen.tap(R.id.info_layout)
        assertTrue(screen.requireViewById<View>(R.id.info_layout).isSelected)
        screen.tap(R.id.action_button)
        assertEquals(
            "The device or user is not allowed to make the purchase. No store: Platinum (monthly) cannot be bought here.",
            ShadowToast.getTextOfLatestToast()
        )
        assertStillUnpaid(screen)
    }

    @Test
    fun compareWithPlusShowsThePlusPlansAndRefusesThem() {
        val screen = openPlatinumFromHomeBanner()
        screen.tap(R.id.plus_button)
        assertEquals("\$39.99 / year", screen.text(R.id.annual_button))
        assertEquals("\$4.99 / month", screen.text(R.id.monthly_button))

        screen.tap(R.id.purchase_button)
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("No store: Plus (annual) cannot be bought here."))
        assertStillUnpaid(screen)
    }
}
