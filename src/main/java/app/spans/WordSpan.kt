/*
 * Marks dictionary words inside a Spannable with a WordSpan and a DashedUnderlineSpan on the same
 * range. The WordSpan's view is a card labelled with the first magic entry, listing the remaining
 * entries below it. applyWords handles longer keys first and skips ranges already taken, so each
 * word marks at most one occurrence and a shorter key cannot split a longer one.
 */
package app.spans

import android.text.Spannable
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import app.binding.MessageItemBinding
import app.binding.TagCardBinding
import com.evvalio.model.course.Word
import kotlin.math.max
import kotlin.math.min

class WordSpan(private var magic: List<String>) : PopupClickSpan() {

    override fun createView(layoutInflater: LayoutInflater): View {
        val binding = TagCardBinding.inflate(layoutInflater)
        // applyWords only creates spans for words whose magic list is not empty.
        binding.labelView.text = magic.first()
        for (desc in magic.drop(1)) {
            MessageItemBinding.inflate(
                LayoutInflater.from(binding.root.context),
                binding.contentLayout,
                true
            ).apply {
                message.text = desc
            }
        }
        return binding.root
    }

    companion object {
        fun applyWords(
            text: Spannable,
            words: List<Word>,
            strikeoutColor: Int,
            entireTextStrikeout: Boolean
        ) {
            if (text.isEmpty()) {
                return
            }
            val prepared = words
                .filter { it.key.isNotEmpty() && it.magic.isNotEmpty() }
                .sortedWith(WordLengthComparator)
            if (prepared.isEmpty()) {
                return
            }
            // Existing WordSpans count as occupied, so running applyWords again on the same text
            // does not mark a range twice. The ranges are inclusive, hence end minus one.
            val occupied = text
                .getSpans(0, text.length, WordSpan::class.java)
                .map { IntRange(text.getSpanStart(it), text.getSpanEnd(it) - 1) }
                .toMutableList()
            // This is a closed-range overlap test: 2..5 and 5..8 intersect at 5, while 2..4 and
            // 5..8 do not.
            fun IntRange.intersect(r: IntRange): Boolean =
                max(this.first, r.first) <= min(this.last, r.last)

            prepared.forEach { word ->
                // First occurrence that does not overlap an already marked word
                val match = Regex.fromLiteral(word.key)
                    .findAll(text)
                    .firstOrNull { occupied.none { r -> r.intersect(it.range) } }
                    ?: return@forEach
                text.setSpan(
                    WordSpan(word.magic),
                    match.range.first,
                    match.range.last + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                text.setSpan(
                    DashedUnderlineSpan(strikeoutColor, entireTextStrikeout),
                    match.range.first,
                    match.range.last + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                occupied.add(match.range)
            }
        }

        private object WordLengthComparator : Comparator<Word> {
            /**
             * The reversed comparison sorts keys by descending length. Keys of equal length keep
             * their input order because sortedWith is stable.
             */
            override fun compare(a: Word, b: Word): Int {
                return b.key.length.compareTo(a.key.length)
            }
        }
    }
}
