/*
 * Completion flag for one section; updateWith ORs flags, so a completed section never reverts.
 */
package com.evvalio.domain.user

import kk.m_2

data class CompletedSection(
    @get:m_2("section_id") @set:m_2("section_id")
    var sectionId: Int = 0,
    @get:m_2("isCompleted") @set:m_2("isCompleted") var isCompleted: Boolean = false
) {
    fun updateWith(other: CompletedSection) {
        this.isCompleted = this.isCompleted || other.isCompleted
    }
}
