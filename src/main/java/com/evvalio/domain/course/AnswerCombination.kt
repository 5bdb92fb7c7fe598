/*
 * Checks typed answers against an answer made of ordered parts, where each part lists accepted
 * alternatives. Input and alternatives go through the same normalization, then a strict or a
 * lenient check.
 */
package com.evvalio.domain.course

import java.text.Normalizer
import kotlin.math.ceil

class AnswerCombination(
    private val answer: List<List<String>>,
) {
    // Drops whitespace and punctuation, folds "œ" to "oe" and strips diacritics.
    private fun String.convertForComparison() = replace(Regex("""[\s\p{P}]+"""), "")
        .replace("œ", "oe", ignoreCase = true)
        .run {
            Normalizer.normalize(this, Normalizer.Form.NFD)
                .replace(Regex("""\p{InCombiningDiacriticalMarks}+"""), "")
        }

    /**
     * maxBy throws if any part has no alternatives.
     */
    fun findLongestAnswer() = answer
        .joinToString(" ") { combination -> combination.maxBy { it.length } }

    // Matches each part in order, preferring the longest alternative at the current position.
    fun isCorrectAnswer(input: String): Boolean {
        var totalLength = 0
        val target = input.convertForComparison()

        // For example, parts [["the","a"],["cat"]] and input "The cat!" give target "Thecat":
        // "the" matches at 0 (total 3), then "cat" matches at 3 (total 6).
        answer.forEach { parts ->
            val inputLength = parts
                .map { it.convertForComparison() }
                .sortedByDescending { it.length }
                .find { target.startsWith(it, startIndex = totalLength, ignoreCase = true) }
                ?.length
                ?: return false
            totalLength += inputLength
        }

        // Rejects text left over after the last part; an empty answer accepts only empty
        // normalized input.
        return target.length == totalLength
    }

    fun isRoughlyCorrectAnswer(input: String): Boolean {
        val target = input.convertForComparison()
        val matched = answer.map { parts -> parts.map { it.convertForComparison() } }
            .count { parts ->
                parts.any { part ->
                    target.contains(part, ignoreCase = true)
                }
            }
        // At least half of the parts, rounded up, must appear anywhere in the input, so 3 parts
        // need 2.
        return matched >= ceil(answer.size / 2f)
    }
}
