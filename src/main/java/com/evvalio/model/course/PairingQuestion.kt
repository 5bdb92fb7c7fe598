/*
 * Models a pairing exercise whose options store matching items as consecutive pairs, such as
 * indices 0 and 1, then 2 and 3. Pair lookup finds the chunk holding both options in either order;
 * that index both picks the pair's audio URL and decides correctness.
 */
package com.evvalio.model.course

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
    @Transient
    override val showTranslation: TranslationVisibility = TranslationVisibility.NEVER,
    val description: String,
    val polly: List<String> = emptyList(), // Audio URLs, one per pair of options
    val options: List<String>,
    val hint: String? = null
) : Question() {

    /**
     * Returns the pair index or -1; for options [a, b, c, d], ("d", "c") gives 1.
     */
    private fun findPairIndex(option1: String, option2: String): Int {
        return options.chunked(2) { pair -> pair.getOrNull(0) to pair.getOrNull(1) }.indexOfFirst { (first, second) ->
            (first == option1 && second == option2) ||
                    (first == option2 && second == option1)
        }
    }

    fun getAudioUrlForPair(option1: String, option2: String): String? {
        // An index of -1, or a pair without audio, yields null.
        return polly.getOrNull(findPairIndex(option1, option2))
    }

    fun getShuffledOptions(): List<String> {
        // Options are stored as consecutive pairs: shuffle both sides separately, then interleave them again
        val first = options.filterIndexed { index, s -> index % 2 == 0 }.shuffled()
        // With an odd count, zip drops the leftover first-side option.
        val second = options.filterIndexed { index, s -> index % 2 == 1 }.shuffled()

        return first.zip(second){ a, b -> listOf(a, b) }
            .flatten()
    }

    fun isCorrectPair(option1: String, option2: String): Boolean {
        return findPairIndex(option1, option2) != -1
    }
}
