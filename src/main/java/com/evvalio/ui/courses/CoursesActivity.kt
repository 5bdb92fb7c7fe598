/*
 * Hosts the courses navigation graph and chooses its start screen from the launch intent. A first
 * user starts at the purposes screen with only canGoBack passed on. Anyone else starts at the
 * levels screen with isFirstUser false. Back presses add a custom exit transition.
 */
package com.evvalio.ui.courses

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import app.binding.FragmentContainerBinding2
import app.course.args.CoursePurposesFragmentArgs
import app.course.args.CoursesFragmentArgs
import app.res.AnimRes
import app.res.StringIds
import app.res.ViewIds

class CoursesActivity : AppCompatActivity() {

    companion object IntentFactory {
        /**
         * Both flags default to false. The extra keys must match the ones read in onCreate.
         */
        fun createIntent(context: Context, isFirstUser: Boolean = false, canGoBack: Boolean = false): Intent {
            val intent = Intent(context, CoursesActivity::class.java)
            intent.putExtra("isFirstUser", isFirstUser)
            intent.putExtra("canGoBack", canGoBack)
            return intent
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing intent or missing extra both fall back to false.
        val isFirstUser = intent?.getBooleanExtra("isFirstUser", false) ?: false
        val canGoBack = intent?.getBooleanExtra("canGoBack", false) ?: false
        val binding = FragmentContainerBinding2.inflate(layoutInflater)

        // setGraph opens the start destination right away, so the start destination and its
        // argument bundle have to be set before that call.
        val navController = binding.fragmentContainer.getFragment<NavHostFragment>().navController
        val graph = navController.navInflater.inflate(StringIds.coursesGraph)

        if (isFirstUser) {
            graph.setStartDestination(ViewIds.purposesDestination)
            navController.setGraph(graph, CoursePurposesFragmentArgs(canGoBack).toBundle())
        } else {
            graph.setStartDestination(ViewIds.levelsDestination)
            navController.setGraph(graph, CoursesFragmentArgs(
                isFirstUser = false,
                canGoBack = canGoBack
            ).toBundle())
        }

        setContentView(binding.root)
    }

}
