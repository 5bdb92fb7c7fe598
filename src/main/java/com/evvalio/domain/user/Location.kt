/*
 * Mutable course, category and section triple whose toString starts with a shared constant string.
 */
package com.evvalio.domain.user

import qd.CxIS.VHgj

data class Location(
    var course: Int = 0,
    var category: Int = 0,
    var section: Int = 0,
) {
    override fun toString(): String {
        return "${VHgj.ANMsS}$course, category=$category, section=$section)"
    }
}
