package com.evvalio.ui.purchase

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import app.ai.AppPreferences
import com.evvalio.R
import com.evvalio.model.PurchasePlan
import com.evvalio.model.PurchaseReason

/**
 * Hosts the purchase screens: platinum first, then plus and the completion screen. The reason the
 * purchase was started goes to the platinum screen as its "reason" argument. A purchase or restore
 * ends the activity with RESULT_OK.
 */
class PurchaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase)
        // After a restart the fragment manager brings the host back by itself.
        if (savedInstanceState == null) {
            // The intent's extras, reason and plan, become the start destination's arguments.
            val navHost = NavHostFragment.create(R.xml.purchase_navigation, intent.extras)
            // As the primary navigation fragment, the host handles back presses through its stack
            // before the activity closes.
            supportFragmentManager.beginTransaction()
                .replace(R.id.purchase_nav_host, navHost)
                .setPrimaryNavigationFragment(navHost)
                .commit()
            // The sale is offered once: the course choice reads this before opening it again.
            if (intent.getSerializableExtra("reason") == PurchaseReason.PROMOTIONAL_SALE) {
                AppPreferences.instance.putBoolean("pref_promotional_sale_shown", true)
            }
        }
    }

    companion object {
        /**
         * plan defaults to PLATINUM. The extra keys must match the argument names the purchase
         * screens read.
         */
        fun createIntent(context: Context, reason: PurchaseReason, plan: PurchasePlan = PurchasePlan.PLATINUM): Intent =
            Intent(context, PurchaseActivity::class.java).putExtra("reason", reason).putExtra("plan", plan)
    }
}
