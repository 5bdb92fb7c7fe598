package com.evvalio.ui.main.streak.extended

import androidx.lifecycle.ViewModel
import com.evvalio.data.entity.Streak
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import viewmodel.streakFlow

/**
 * The signed-in user's streak; loading until the screen has set the day count it shows.
 */
class StreakExtendedViewModel : ViewModel() {
    sealed class UiState {
        object Loading : UiState()
        data class Loaded(val days: Int) : UiState()
    }

    private val state = MutableStateFlow<UiState>(UiState.Loading)

    val streak: Flow<Streak?> = streakFlow()

    /**
     * Exposed read-only, so only setDays changes it.
     */
    val uiState: Flow<UiState> = state

    /**
     * Replaces the state. Setting the same count again emits nothing, because StateFlow skips
     * equal values.
     */
    fun setDays(count: Int) {
        state.value = UiState.Loaded(count)
    }
}
