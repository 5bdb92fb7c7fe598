/*
 * Follows a returning user without a purchase from the home sale banner into the plan screens,
 * checking the prices shown for the Platinum and Plus plans and that buying either one is refused
 * with a toast. Each test opens the screen through openPlatinumFromHomeBanner after @Before has
 * set the entitlements and stored the user. Each test then ends with assertStillUnpaid.
 */
package com.evvalio.ui.purchase

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.ai.AppPreferences
import app.ai.PurchaseClient
import com.evvalio.R
import com.evvalio.TestSupport
import com.evvalio.ui.Screens.mainScreen
import com.evvalio.ui.Screens.next
import com.evvalio.ui.Screens.tap
import com.revenuecat.purchases.Purchases
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PurchaseScreensTest {
    private fun Activity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Before
    fun returningUserWithoutPurchase() {
        Purchases.setEntitlementsForTest()
        TestSupport.storeReturningUser("ja", 1)
    }

    /** Returning user -> home -> the sale banner, as the user goes. */
    private fun openPlatinumFromHomeBanner(): PurchaseActivity {
        val main = mainScreen()
        tap(main, R.id.promotionalSaleBanner)
        return next(main) as PurchaseActivity
    }

    /**
     * A refused purchase must leave all three unchanged: the screen stays open, the purchase
     * client reports none, and the stored purchase flag stays false.
     */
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

        // The monthly row must be selected before the action button is tapped, which is why the
        // toast names "Platinum (monthly)".
        tap(screen, R.id.info_layout)
        assertTrue(screen.requireViewById<View>(R.id.info_layout).isSelected)
        tap(screen, R.id.action_button)
        assertEquals(
            "The device or user is not allowed to make the purchase. No store: Platinum (monthly) cannot be bought here.",
            ShadowToast.getTextOfLatestToast()
        )
        assertStillUnpaid(screen)
    }

    @Test
    fun compareWithPlusShowsThePlusPlansAndRefusesThem() {
        val screen = openPlatinumFromHomeBanner()
        tap(screen, R.id.plus_button)
        assertEquals("\$39.99 / year", screen.text(R.id.annual_button))
        assertEquals("\$4.99 / month", screen.text(R.id.monthly_button))

        tap(screen, R.id.purchase_button)
        // Only the ending is matched here, since the opening refusal reason is the same one the
        // first test checks in full.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("No store: Plus (annual) cannot be bought here."))
        assertStillUnpaid(screen)
    }
}
