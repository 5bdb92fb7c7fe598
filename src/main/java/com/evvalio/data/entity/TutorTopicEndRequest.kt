/*
 * Carries only a language string, which is serialized under the key language.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class TutorTopicEndRequest(val language: String)
