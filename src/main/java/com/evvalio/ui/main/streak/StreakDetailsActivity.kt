/*
 * Shows the user's current streak count, a grid of badges, a status icon and a scrollable month
 * calendar of streak days. onCreate sets up a four-column grid, then collects two view-model flows
 * while the screen is started. Each streak emission rebinds the summary and rebuilds the calendar.
 * Each calendar-data emission is handed to the shared day binder, and the calendar is redrawn.
 * Scrolling to a month retitles the header, asks the view model to sync that month, and shows or
 * hides the back arrow.
 */
package com.evvalio.ui.main.streak

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager

import by.kirich1409.viewbindingdelegate.viewBinding

import calendar.StreakDayBinder
import calendar.StreakMonthHeaderBinder

import com.evvalio.R
import com.evvalio.data.entity.Streak
import com.evvalio.databinding.ActivityStreakDetailsBinding
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.firstDayOfWeekFromLocale
import com.kizitonwose.calendar.view.MonthScrollListener

import java.time.YearMonth
import java.time.format.DateTimeFormatter

import java.util.Locale

import kotlinx.coroutines.launch

import utils.StreakUtils
import utils.hide
import utils.show

import viewmodel.StreakViewModel

class StreakDetailsActivity : AppCompatActivity(R.layout.activity_streak_details) {

    companion object {
        /**
         * Returns a plain intent with no extras; the activity reads all its data from the view
         * model.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, StreakDetailsActivity::class.java)
        }
    }

    private val viewModel: StreakViewModel by viewModels()

    private val binding by viewBinding(ActivityStreakDetailsBinding::bind)

    /**
     * Kept as one field so the binder attached in setupCalendar is the same object whose
     * streakCalendarData the calendar-data collector replaces.
     */
    private val dayBinder = StreakDayBinder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupRecyclerView()
        observeStreakData()
        setupCloseButton()
        observeStreakCalendarData()
    }

    private fun setupCloseButton() {
        binding.btnBack.setOnClickListener {
            finish()
            // Plays the same transition pair as onBackPressed, so both ways out animate alike.
            overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_enter_from_left)
        }
    }

    private fun setupRecyclerView() {
        // Badges are laid out four to a row.
        val layoutManager = GridLayoutManager(this, 4)
        binding.rv.layoutManager = layoutManager
    }

    private fun bindStreak(streak: Streak) {
        val currentStreaks = streak.current.days
        // One badge is built for each position that getBadgeRange yields for the current day
        // count, and a new adapter replaces the old one on every emission.
        val streakBadges = StreakUtils.getBadgeRange(currentStreaks).map {
            StreakAdapter.Badge(
                position = it,
            )
        }
        with(binding) {
            rv.adapter = StreakAdapter(streakBadges)

            currentStreakCount.text = currentStreaks.toString()

            val isContinuingStreak = streak.isStreakExtendedToday()
            val isPerfectWeek = streak.isPerfectStreakWeeksContinuing()

            // The grey icon marks a streak not yet extended today. An extended streak gets the
            // icon for its day count, and its card turns green only while perfect weeks continue.
            if (!isContinuingStreak) {
                streakIcon.setImageResource(R.drawable.ic_rounded_streak_grey)
            } else {
                if (isPerfectWeek) {
                    currentStreakCardContainer.setCardBackgroundColor(
                        ContextCompat.getColor(
                            this@StreakDetailsActivity,
                            R.color.green
                        )
                    )
                    streakIcon.setImageResource(
                        StreakUtils.getStreakIcon(currentStreaks)
                    )
                } else {
                    streakIcon.setImageResource(
                        StreakUtils.getStreakIcon(currentStreaks)
                    )
                }
            }

            // This text is set only when a streak is emitted, so it changes only with the next
            // emission.
            streakExpirationTimerText.text =
                StreakUtils.getFormattedDurationUntilNextStreak(
                    this@StreakDetailsActivity,
                    streak
                )
        }
    }

    private fun observeStreakCalendarData() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle stops collecting when the activity drops below STARTED and
                // resumes on restart, so views are never touched while stopped.
                viewModel.streakCalendarDataFlow.collect { data ->
                    dayBinder.streakCalendarData = data
                    binding.calendarView.notifyCalendarChanged()
                }
            }
        }
    }

    private fun observeStreakData() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.streakDataFlow.collect {
                    bindStreak(it)
                    // Runs on every streak emission. It sets up the calendar again, scrolls back
                    // to the current month, and replaces the scroll listener and the click
                    // listeners with ones holding the newest streak.
                    setupCalendar(it)
                }
            }
        }
    }

    private fun setupCalendar(streak: Streak) {
        val currentMonth = YearMonth.now()
        // The range spans 200 months on each side of today. For example, April 2024 gives August
        // 2007 through December 2040.
        val startMonth = currentMonth.minusMonths(200)
        val endMonth = currentMonth.plusMonths(200)
        val firstDayOfWeek = firstDayOfWeekFromLocale()

        // Month header format, e.g. 'Apr 2024'
        val formatter = DateTimeFormatter.ofPattern("MMM yyyy", Locale.getDefault())
        val currentMonthText = currentMonth.format(formatter)
        // The title is set here directly, before the calendar is set up.
        binding.streakCalendarHeaderMonths.title.text = currentMonthText

        with(binding) {
            calendarView.dayBinder = dayBinder
            calendarView.monthHeaderBinder = StreakMonthHeaderBinder()
            calendarView.monthScrollListener = CalendarMonthListener(formatter, streak)
            calendarView.setup(startMonth, endMonth, firstDayOfWeek)
            calendarView.scrollToMonth(currentMonth)

            streakCalendarHeaderMonths.previousDayImage.setOnClickListener {
                onPreviousMonthClick()
            }

            streakCalendarHeaderMonths.nextMonthBtn.setOnClickListener {
                onNextMonthClick()
            }
        }
    }

    private fun onPreviousMonthClick() {
        // For example, if May 2024 is the first visible month, the calendar scrolls to April 2024.
        // If no month is visible, the result is null and the click does nothing.
        val firstVisibleDate = binding.calendarView.findFirstVisibleMonth()?.yearMonth
        val nextDate = firstVisibleDate?.minusMonths(1)
        nextDate?.let {
            binding.calendarView.smoothScrollToMonth(it)
        }
    }

    private fun onNextMonthClick() {
        val lastVisibleDate = binding.calendarView.findLastVisibleMonth()?.yearMonth
        val nextDate = lastVisibleDate?.plusMonths(1)
        nextDate?.let {
            binding.calendarView.smoothScrollToMonth(it)
        }
    }

    /**
     * An inner class so it can reach binding and viewModel. It keeps the streak it was built with
     * until setupCalendar replaces it.
     */
    private inner class CalendarMonthListener(
        private val formatter: DateTimeFormatter,
        private val streak: Streak
    ) : MonthScrollListener {
        override fun invoke(calendarMonth: CalendarMonth) {
            val monthAndYear = calendarMonth.yearMonth.format(formatter)
            binding.streakCalendarHeaderMonths.title.text = monthAndYear

            val displayedYearMonth = calendarMonth.yearMonth
            val year = displayedYearMonth.year
            val month = displayedYearMonth.monthValue

            // The month value runs from 1 to 12 and is passed before the year.
            viewModel.syncStreakCalendarData(month, year)
            // The back arrow is only shown while earlier months still hold streak data
            val prevBtn = binding.streakCalendarHeaderMonths.previousDayImage
            val prevStreakDisplayedMonthData = streak.hasPreviousMonthData(year, month)
            if (prevStreakDisplayedMonthData) {
                prevBtn.show()
            } else {
                prevBtn.hide()
            }
        }
    }

    /**
     * Adds the same close animation as the back button to the system back action.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_enter_from_left)
    }

}
