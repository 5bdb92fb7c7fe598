/*
 * Firebase record of one scheduled question; levelKey is stored as "level", and the unstored level
 * property resolves it to an SrsLevel or null.
 */
package com.evvalio.model.user

import com.google.firebase.database.Exclude
import com.google.firebase.database.PropertyName

data class SrsQuestion(var dueAt: Long = 0, @get:PropertyName("level") @set:PropertyName("level") var levelKey: String = "", var location: Location? = null, var status: String? = null) {

    @get:Exclude
    val level: SrsLevel?
        get() = SrsLevel.forKey(levelKey)
}
