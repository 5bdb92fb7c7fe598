/*
 * Serializable course category that owns its sections and can look up one section by id.
 */
package com.evvalio.model.course

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Category(
    val id: Int,
    val title: String,
    val subtitle: String,
    val image: String,
    val chart: String? = null,
    val locked: Boolean = false,
    @SerialName("Sections")
    val sections: List<Section>
) {
    /**
     * The first match wins on duplicate ids; returns null when none match.
     */
    fun findSection(sectionId: Int): Section? = sections.firstOrNull { it.id == sectionId }
}
