/*
 * Holds the word, type and level passed to the conjugation screen. The class provides value
 * equality and a readable toString. fromBundle rebuilds an instance from a Bundle and throws
 * IllegalArgumentException when word or type is missing or null. level is optional.
 */
package conjugation

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of ConjugationFragment.
 *
 * @property word       word
 * @property type       conjugation type
 * @property level      level, -1 when not given
 */
class ConjugationFragmentArgs(
    val word: String,
    val type: String,
    val level: Int
) : NavArgs {
    /**
     * Equality covers all three properties, which matches hashCode, so equal instances always hash
     * the same.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConjugationFragmentArgs) return false
        if (word != other.word) return false
        if (type != other.type) return false
        if (level != other.level) return false
        return true
    }

    /**
     * Example: with word hash w, type hash t and level 2, the result is (31*w + t)*31 + 2, and Int
     * overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = word.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + level
        return result
    }

    override fun toString(): String {
        return "ConjugationFragmentArgs(word=$word, type=$type, level=$level)"
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ConjugationFragmentArgs {
            bundle.classLoader = ConjugationFragmentArgs::class.java.classLoader
            val __word : String
            // containsKey separates two failures: a missing key gets a "required" message, and a
            // key present with null gets a "non-null" message.
            if (bundle.containsKey("word")) {
                __word = bundle.getString("word")?:throw IllegalArgumentException("Argument \"word\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"word\" is missing and does not have an android:defaultValue")
            }
            val __type : String
            if (bundle.containsKey("type")) {
                __type = bundle.getString("type")?:throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            val __level : Int
            // Bundle.getInt yields 0, not -1, when the key is present but holds a non-Int value.
            if (bundle.containsKey("level")) {
                __level = bundle.getInt("level")
            } else {
                __level = -1
            }
            return ConjugationFragmentArgs(__word, __type, __level)
        }
    }
}
