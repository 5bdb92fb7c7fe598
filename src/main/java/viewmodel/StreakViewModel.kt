package viewmodel

import androidx.lifecycle.ViewModel
import com.evvalio.Bunpo
import com.evvalio.data.entity.Streak
import com.evvalio.data.entity.StreakProvider
import com.evvalio.domain.streak.StreakCalendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx3.asFlow
import java.time.LocalDate
import java.time.YearMonth

/**
 * The signed-in user's streak, kept under "streak" in the user's node; none stored (or nobody
 * signed in) reads as an empty streak.
 */
fun streakFlow(): Flow<Streak> {
    val userRepository = Bunpo.instance.userRepository
    // With nobody signed in, this emits one empty streak and never updates.
    return userRepository.currentUserRef?.let { ref ->
        userRepository.observeSingle(ref.child("streak"), Streak::class.java).asFlow().map { it.orElse(Streak()) }
    } ?: flowOf(Streak())
}

/**
 * The streak and what the calendar marks for the month shown.
 */
class StreakViewModel : ViewModel() {
    private var latestStreak = Streak()
    private val calendarData = MutableStateFlow(StreakCalendar())

    /**
     * latestStreak changes only while this flow is collected. Before that, syncStreakCalendarData
     * works on an empty streak.
     */
    val streakDataFlow: Flow<Streak> = streakFlow().onEach { latestStreak = it }

    val streakCalendarDataFlow: Flow<StreakCalendar> = calendarData

    /**
     * Marks the streak days of the month and the perfect week run: days in a row as past streaks,
     * lone days as single past streaks.
     */
    fun syncStreakCalendarData(month: Int, year: Int) {
        val shown = YearMonth.of(year, month)
        // Keys must be ISO dates (yyyy-MM-dd), or parse throws. Sorting lets the runs be built in
        // one pass.
        val days = latestStreak.participations.keys.map { LocalDate.parse(it) }.toSortedSet()
        val runs = mutableListOf<MutableList<LocalDate>>()
        for (day in days) {
            val run = runs.lastOrNull()
            // A day right after the end of the last run extends it; any gap starts a new run. Days
            // 1, 2, 3 and 5 give the runs [1..3] and [5].
            if (run != null && run.last().plusDays(1) == day) run.add(day) else runs.add(mutableListOf(day))
        }
        // A run that touches the shown month is kept whole, including its days in other months.
        val inMonth = runs.filter { run -> run.any { YearMonth.from(it) == shown } }
        val (perfectWeeks, perfectStart) = StreakProvider.calculatePerfectStreakWeeks(latestStreak.participations, LocalDate.now())
        calendarData.value = StreakCalendar(
            perfectWeekStreakStart = perfectStart,
            perfectWeekStreakEnd = perfectStart?.plusWeeks(perfectWeeks.toLong())?.minusDays(1),
            pastStreakStart = inMonth.filter { it.size > 1 }.map { it.first() },
            pastStreakEnd = inMonth.filter { it.size > 1 }.map { it.last() },
            singlePastStreaks = inMonth.filter { it.size == 1 }.map { it.first() },
        )
    }
}
