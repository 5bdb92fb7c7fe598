/*
 * Course purposes, each carrying a string key; SKILL uses skillImprovement.
 */
package com.evvalio.domain

enum class CoursePurpose(val key: String) {
    TRAVEL("travel"),
    SKILL("skillImprovement"),
    SCHOOL("school"),
    WORK("work"),
    OTHER("other")
}
