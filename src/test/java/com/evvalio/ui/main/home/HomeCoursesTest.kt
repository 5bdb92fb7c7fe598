/*
 * Robolectric tests that open the home screen, tap items by their visible text and then check the
 * activity started, the chart's layout positions, or the user repository's course state. The fixed
 * screen qualifiers keep the positions compared in the chart test the same from run to run.
 */
package com.evvalio.ui.main.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evvalio.Bunpo
import com.evvalio.R
import com.evvalio.model.PurchaseReason
import com.evvalio.ui.Screens.home
import com.evvalio.ui.Screens.next
import com.evvalio.ui.Screens.settle
import com.evvalio.ui.Screens.tap
import com.evvalio.ui.Screens.texts
import com.evvalio.ui.Screens.views
import com.evvalio.ui.purchase.PurchaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home tab with every category of the first course on screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class HomeCoursesTest {

    @Test
    fun lockedLessonLeadsToPurchase() {
        val main = home()
        tap(main, "Travel")
        tap(main, "At the station")

        // The tap only records the purchase launch. The test reads the intent from the shadow
        // activity and checks its target class and its "reason" extra.
        val purchase = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(PurchaseActivity::class.java.name, purchase.component!!.className)
        assertEquals(PurchaseReason.LESSON, purchase.getSerializableExtra("reason"))
    }

    @Test
    fun chartShowsItsCellsInRows() {
        val main = home()
        tap(main, "Hiragana")
        tap(main, "View Hiragana")
        val chart = next(main)

        assertTrue(texts(chart).containsAll(listOf("Hiragana", "Vowels", "あ", "お", "K", "こ", "Y", "よ")))
        // Takes the parent of the first TextView with that text, which is the cell view the
        // adapter positions and marks clickable. Each text looked up this way must appear only
        // once on screen.
        fun cell(text: String): View = views(chart).first { (it as? android.widget.TextView)?.text == text }.parent as View
        // one row per group, left to right
        assertEquals(cell("あ").top, cell("い").top)
        assertTrue(cell("い").left > cell("あ").left)
        assertTrue(cell("か").top > cell("あ").top)
        // a letter takes a tap, the empty slot after や does not
        val list = cell("や").parent as RecyclerView
        assertTrue(cell("や").isClickable)
        // The child right after や is an empty slot with no main text, so the adapter turned its
        // clickability off after setting the listener.
        assertFalse(list.getChildAt(list.indexOfChild(cell("や")) + 1).isClickable)
    }

    @Test
    fun nextCourseSwitchesTheHomeTab() {
        val main = home()
        // the last item of the list, below the categories
        main.requireViewById<RecyclerView>(R.id.categoriesRecyclerView).scrollToPosition(5)
        settle()
        tap(main, "Everyday Japanese")

        // Tapping the next course makes course 2 the active one and adds it to the user's courses.
        assertEquals(2, Bunpo.instance.userRepository.activeCourseId)
        assertEquals(2, Bunpo.instance.userRepository.getMyCourse(2)!!.courseId)
        val home = texts(main)
        assertTrue(home.containsAll(listOf("Everyday Japanese", "0/1 categories completed", "Shopping")))
        // The first course's category must be gone, which shows the list was replaced rather than
        // extended.
        assertFalse(home.contains("Greetings"))
    }
}
