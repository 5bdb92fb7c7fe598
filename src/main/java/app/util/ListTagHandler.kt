package app.util

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

/**
 * Renders the list tags that Html leaves to a tag handler: each `<li>` starts a line with a
 * bullet, and a closing `</ul>` or `</ol>` ends the list with a line break.
 */
class ListTagHandler : Html.TagHandler {
    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        // Lowercased, so <LI> and <li> are handled alike.
        when (tag.lowercase()) {
            "li" -> if (opening) {
                // Adds a break only when the text does not end with one, so an item never starts
                // mid-line and no blank line is added.
                if (output.isNotEmpty() && output.last() != '\n') output.append('\n')
                output.append("• ")
            }
            "ul", "ol" -> if (!opening && output.isNotEmpty() && output.last() != '\n') output.append('\n')
        }
    }
}
