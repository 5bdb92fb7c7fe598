/*
 * Serializable tutor topic whose type and staticMessages may be left out of decoded input,
 * defaulting to null and empty.
 */
package com.evvalio.model.ai

import kotlinx.serialization.Serializable

@Serializable
public data class TutorTopic(
    public val id: String,
    public val type: String? = null,
    public val title: String,
    public val explanation: String,
    public val staticMessages: List<List<String>> = emptyList(),
)
