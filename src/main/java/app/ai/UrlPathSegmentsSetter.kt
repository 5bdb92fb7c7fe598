package app.ai

import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

// This is needed to expand the string path segment with multiple values into multiple elements
class UrlPathSegmentsSetter(val segment: String) : Function2<URLBuilder, URLBuilder, Unit> {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        // For example, "a/b" is appended as the two segments "a" and "b".
        url.appendPathSegments(segment)
    }
}
