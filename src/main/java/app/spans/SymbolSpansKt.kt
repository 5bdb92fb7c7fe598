package app.spans

import android.text.SpannableStringBuilder

fun SpannableStringBuilder.applyMarkedSpans(
    marker: String,
    flags: Int,
    createSpan: () -> Any
) {
    val escaped = Regex.escape(marker)
    // Non-greedy, so each pair of markers is matched as the shortest stretch; an unpaired marker
    // is left as is.
    val regex = Regex("($escaped).*?($escaped)")
    // Matches are handled from last to first so deletions keep earlier indices valid
    regex.findAll(this).toList().reversed().forEach { match ->
        val start = match.groups[1]?.range ?: return@forEach
        val end = match.groups[2]?.range ?: return@forEach
        // The span covers only the text between the markers, which are then removed, closing one
        // first.
        setSpan(createSpan(), start.last + 1, end.first, flags)
        delete(end.first, end.last + 1)
        delete(start.first, start.last + 1)
    }
}
