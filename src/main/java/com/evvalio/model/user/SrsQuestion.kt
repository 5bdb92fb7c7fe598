package com.evvalio.model.user

import persistence.NotStored
import persistence.StoredName

/**
 * levelKey is stored under the name "level".
 */
data class SrsQuestion(var dueAt: Long = 0, @get:StoredName("level") @set:StoredName("level") var levelKey: String = "", var location: Location? = null, var status: String? = null) {

    @get:NotStored
    val level: SrsLevel?
        get() = SrsLevel.forKey(levelKey)
}
