/*
 * Plain holder for course, category and section numbers.
 */
package com.evvalio.model.user

data class Location(
    var course: Int = 0,
    var category: Int = 0,
    var section: Int = 0
)
