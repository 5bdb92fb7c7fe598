// Stand-in for the kizitonwose calendar library (com.kizitonwose.calendar is not served here): a
// horizontal month calendar, one month per page, whose day cells and month headers are the layouts
// named by cv_dayViewResource and cv_monthHeaderResource, filled in by the binders.
package com.kizitonwose.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.evvalio.R
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.calendarMonth
import java.time.DayOfWeek
import java.time.YearMonth

open class ViewContainer(val view: View)

interface MonthDayBinder<Container : ViewContainer> {
    fun create(view: View): Container
    fun bind(container: Container, data: CalendarDay)
}

interface MonthHeaderFooterBinder<Container : ViewContainer> {
    fun create(view: View): Container
    fun bind(container: Container, data: CalendarMonth)
}

typealias MonthScrollListener = (CalendarMonth) -> Unit

open class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {
    var dayViewResource: Int = 0
    var monthHeaderResource: Int = 0
    var dayBinder: MonthDayBinder<*>? = null
    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null
    var monthScrollListener: MonthScrollListener? = null

    private var months: List<CalendarMonth> = emptyList()
    private var lastReportedMonth: CalendarMonth? = null
    private val monthLayoutManager = LinearLayoutManager(context, HORIZONTAL, false)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CalendarView).apply {
            dayViewResource = getResourceId(R.styleable.CalendarView_cv_dayViewResource, 0)
            monthHeaderResource = getResourceId(R.styleable.CalendarView_cv_monthHeaderResource, 0)
            recycle()
        }
        layoutManager = monthLayoutManager
        PagerSnapHelper().attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) reportVisibleMonth()
            }
        })
    }

    /** Shows the months from startMonth to endMonth, weeks starting on firstDayOfWeek. */
    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        months = generateSequence(startMonth) { it.plusMonths(1) }
            .takeWhile { !it.isAfter(endMonth) }
            .map { calendarMonth(it, firstDayOfWeek) }
            .toList()
        lastReportedMonth = null
        adapter = MonthAdapter()
    }

    fun scrollToMonth(month: YearMonth) {
        val index = indexOf(month) ?: return
        monthLayoutManager.scrollToPositionWithOffset(index, 0)
        post { reportVisibleMonth() }
    }

    fun smoothScrollToMonth(month: YearMonth) {
        indexOf(month)?.let { smoothScrollToPosition(it) }
    }

    fun findFirstVisibleMonth(): CalendarMonth? =
        months.getOrNull(monthLayoutManager.findFirstVisibleItemPosition())

    fun findLastVisibleMonth(): CalendarMonth? =
        months.getOrNull(monthLayoutManager.findLastVisibleItemPosition())

    /** Binds every shown day and header again, for binders whose data changed. */
    fun notifyCalendarChanged() {
        adapter?.notifyDataSetChanged()
    }

    private fun indexOf(month: YearMonth): Int? = months.indexOfFirst { it.yearMonth == month }.takeIf { it >= 0 }

    private fun reportVisibleMonth() {
        val month = findFirstVisibleMonth() ?: return
        if (month != lastReportedMonth) {
            lastReportedMonth = month
            monthScrollListener?.invoke(month)
        }
    }

    private class MonthHolder(val root: LinearLayout) : ViewHolder(root)

    private inner class MonthAdapter : Adapter<MonthHolder>() {
        override fun getItemCount() = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            val root = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }
            return MonthHolder(root)
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            val month = months[position]
            val inflater = LayoutInflater.from(holder.root.context)
            // Every bind clears the month and inflates a new header and new day cells, calling
            // create for each one, unlike the library, which creates one container per day or
            // header view and reuses it on later binds.
            holder.root.removeAllViews()
            val headerBinder = monthHeaderBinder as MonthHeaderFooterBinder<ViewContainer>?
            if (monthHeaderResource != 0 && headerBinder != null) {
                val header = inflater.inflate(monthHeaderResource, holder.root, false)
                holder.root.addView(header)
                headerBinder.bind(headerBinder.create(header), month)
            }
            val binder = dayBinder as MonthDayBinder<ViewContainer>?
            for (week in month.weekDays) {
                val row = LinearLayout(holder.root.context)
                holder.root.addView(row, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                for (day in week) {
                    val cell = inflater.inflate(dayViewResource, row, false)
                    row.addView(cell, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
                    binder?.bind(binder.create(cell), day)
                }
            }
        }
    }
}
