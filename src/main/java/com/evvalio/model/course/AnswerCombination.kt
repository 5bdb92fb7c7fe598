/*
 * Matches free-text input against an expected answer made of ordered slots, each listing
 * acceptable alternatives. Input and options are first stripped of whitespace, punctuation and
 * diacritics. The strict check consumes the input slot by slot, while the rough check counts slots
 * with any option found anywhere.
 */
package com.evvalio.model.course

import java.text.Normalizer
import kotlin.math.ceil

class AnswerCombination(private val answer: List<List<String>>) {

    private fun convertForComparison(s: String): String {
        // œ is expanded by hand because NFD does not decompose it.
        val removeWhiteSpacesPunctuations = s.replace(Regex("[\\s\\p{P}]+"), "")
            .replace("œ", "oe", ignoreCase = true)
        val normalized = Normalizer.normalize(removeWhiteSpacesPunctuations, Normalizer.Form.NFD)
        return normalized.replace(Regex("\\p{InCombiningDiacriticalMarks}+"), "")
    }

    fun findLongestAnswer(): String {
        return answer.joinToString(" ") { it.maxBy { s -> s.length } }
    }

    fun isCorrectAnswer(input: String): Boolean {
        var currentIndex = 0
        val convertedInput = convertForComparison(input)

        for (options in answer) {
            // Longest first, with no backtracking: for options "a" and "ab" against input "ab",
            // taking "a" would leave "b" unmatched and fail.
            val convertedOptions = options.map { convertForComparison(it) }.sortedByDescending { it.length }
            val foundMatch = convertedOptions.firstOrNull { option ->
                convertedInput.startsWith(option, currentIndex, ignoreCase = true)
            }
            foundMatch ?: return false
            currentIndex += foundMatch.length
        }

        return convertedInput.length == currentIndex
    }

    fun isRoughlyCorrectAnswer(input: String): Boolean {
        val convertedInput = convertForComparison(input)
        val convertedOptions = answer.map { options -> options.map { option -> convertForComparison(option) } }

        val occurence = convertedOptions.count { options -> options.any { option -> convertedInput.contains(option, ignoreCase = true) } }
        // Needs half the slots rounded up, e.g. 3 of 5 or 2 of 4.
        return occurence.toFloat() >= ceil(answer.size / 2f)
    }
}
