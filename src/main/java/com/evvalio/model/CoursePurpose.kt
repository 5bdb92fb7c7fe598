/*
 * Lists course purposes, each tied to a fixed string key.
 */
package com.evvalio.model

enum class CoursePurpose(val key: String) {
    TRAVEL("travel"),
    SKILL("skillImprovement"),
    SCHOOL("school"),
    WORK("work"),
    OTHER("other"),
}
