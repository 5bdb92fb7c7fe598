/*
 * Makes conjugated words in a text tappable. attachSpans finds each reference's key in the text
 * and marks the first free occurrence with a ConjugationSpan plus a DashedUnderlineSpan. A tap
 * goes through PopupClickSpan, which calls createView to build a card listing the forms of the
 * matched conjugation type. The card's button hands the reference back to the caller's listener.
 * Longer keys are placed first, and marked ranges are tracked so that no two conjugation spans
 * overlap.
 */
package app.spans

import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import app.binding.CardActionBinding
import app.res.AppStrings
import com.evvalio.model.course.Conjugation
import com.evvalio.model.course.ConjugationReference
import com.evvalio.model.course.ConjugationType
import kotlin.math.max
import kotlin.math.min

class ConjugationSpan(
    val reference: ConjugationReference,
    val type: ConjugationType,
    val clickListener: OnReferenceClickListener,
) : PopupClickSpan() {
    fun interface OnReferenceClickListener {
        fun onReferenceClick(reference: ConjugationReference)
    }

    override fun createView(layoutInflater: LayoutInflater): View {
        val card = CardActionBinding.inflate(layoutInflater)
        val context = card.root.context

        // Only the first character is upper-cased, e.g. "avoir" becomes "Avoir"; the rest of the
        // word is kept.
        val word = reference.word.replaceFirstChar { it.titlecaseChar() }
        card.subtitleText.text = context.getString(AppStrings.conjugation_title, word, reference.type)
        card.titleText.text = type.forms.joinToString("\n") { form ->
            val text = form.text
            // An empty pre-text, or one beginning with an apostrophe, is glued directly to the
            // form; any other pre-text gets one space, e.g. "we" and "go" give "we go".
            if (form.preText.isEmpty() || form.preText.startsWith("'")) {
                "${form.preText}$text"
            } else {
                "${form.preText} $text"
            }
        }

        card.actionButton.setOnClickListener {
            clickListener.onReferenceClick(reference)
        }

        return card.root
    }

    companion object {
        /**
         * Returns early on empty text or when no reference has a non-empty key. A reference is
         * skipped when no conjugation has its word or that conjugation has no type with its name.
         */
        fun attachSpans(
            text: Spannable,
            conjugationRefs: List<ConjugationReference>,
            conjugations: List<Conjugation>,
            @ColorInt color: Int,
            centered: Boolean,
            onButtonClick: OnReferenceClickListener,
        ) {
            if (text.isEmpty()) {
                return
            }

            // Longest keys come first, so a long key claims its text before a shorter key inside
            // it can, e.g. "have been" before "been".
            val refs = conjugationRefs
                .filter { it.key.isNotEmpty() }
                .sortedWith(ConjugationKeyComparator())

            if (refs.isEmpty())
                return

            // Ranges of conjugation spans already in the text, as inclusive IntRanges; each new
            // match is appended so later references avoid it.
            val conjugationSpans = text.getSpans(0, text.length, ConjugationSpan::class.java)
                .mapTo(mutableListOf()) { text.getSpanStart(it) ..< text.getSpanEnd(it) }

            refs.forEach { ref ->
                val conjugation = conjugations.find { it.word == ref.word } ?: return@forEach
                val type = conjugation.types?.find { it.name == ref.type } ?: return@forEach

                // fromLiteral matches the key as plain text, so characters such as dots or
                // brackets are not treated as regex syntax.
                val pattern = Regex.fromLiteral(ref.key)
                pattern
                    .findAll(text)
                    .firstOrNull { match ->
                        val range = match.range
                        // Two inclusive ranges are disjoint when the larger start exceeds the
                        // smaller end, e.g. 2..5 and 6..9 give 6 > 5; only a match disjoint from
                        // every recorded range is taken.
                        conjugationSpans.all { max(it.first, range.first) > min(it.last, range.last) }
                    }
                    ?.also { match ->
                        val span = ConjugationSpan(ref, type, onButtonClick)
                        // IntRange.last is inclusive, so the exclusive span end is last + 1; both
                        // spans cover exactly the same characters.
                        text.setSpan(span, match.range.first, match.range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        text.setSpan(DashedUnderlineSpan(color, centered), match.range.first, match.range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        conjugationSpans += match.range
                    }
            }
        }

        /**
         * Sorts by descending key length; equal lengths keep their input order because sortedWith
         * is stable.
         */
        private class ConjugationKeyComparator : Comparator<ConjugationReference> {
            override fun compare(a: ConjugationReference, b: ConjugationReference): Int {
                return b.key.length.compareTo(a.key.length)
            }
        }
    }
}
