/*
 * Models a matching exercise whose options hold correct pairs side by side, index 0 with 1, 2 with
 * 3. findPairIndex turns two picked options into that pair's position, which isCorrectPair tests
 * and getAudioUrlForPair uses to index polly.
 */
package com.evvalio.domain.course

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("Pairing")
data class PairingQuestion(
    override val id: Int,
    override val type: String,
    override val sentence: String,
    override val translation: String? = null,
    @Transient override val showTranslation: TranslationVisibility = TranslationVisibility.NEVER,
    val description: String,
    val polly: List<String> = emptyList(),
    val options: List<String>,
    val hint: String? = null,
) : Question() {
    override val audioUrls: List<String>
        get() = polly

    override val isExplanationAvailable: Boolean
        get() = false

    // Options are stored as consecutive pairs; a trailing odd option pairs with null
    private fun findPairIndex(option1: String, option2: String): Int {
        // The order of the two arguments does not matter: with options [a, b, c, d], (d, c) gives
        // 1, and any unmatched pair gives -1.
        return options.chunked(2) { it.getOrNull(0) to it.getOrNull(1) }.indexOfFirst { (o1, o2) ->
            (o1 == option1 && o2 == option2) || (o1 == option2 && o2 == option1)
        }
    }

    fun getAudioUrlForPair(option1: String, option2: String): String? {
        // An index of -1, or a pair beyond polly's size, yields null.
        return polly.getOrNull(findPairIndex(option1, option2))
    }

    fun getShuffledOptions(): List<String> {
        val japanese = options.filterIndexed { index, _ -> index % 2 == 0 }.shuffled()
        val chinese = options.filterIndexed { index, _ -> index % 2 == 1 }.shuffled()

        // zip stops at the shorter list, so an unpaired trailing option is dropped; the output
        // still alternates even- and odd-index options but breaks up the stored pairs.
        return japanese.zip(chinese) { jp, zh ->
            listOf(jp, zh)
        }.flatten()
    }

    fun isCorrectPair(option1: String, option2: String): Boolean {
        return findPairIndex(option1, option2) != -1
    }
}
