/*
 * Configures an HttpRequestBuilder as a Ktor request block: it sets the method, marks the request
 * as JSON, then stores the body together with the declared type the JSON serializer will use for
 * it.
 */
package app.ai

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.http.contentType
import io.ktor.util.reflect.typeInfo

/**
 * Request setup with a JSON body of type Map<String, Boolean>.
 */
class BoolMapCall(val body: Any?) : Function1<HttpRequestBuilder, Unit> {
    override fun invoke(builder: HttpRequestBuilder) {
        builder.method = HttpMethod.e()
        builder.contentType(ContentType.Application.Json)
        when (body) {
            null -> {
                builder.body = NullBody
                // typeInfo is reified, so the Map's String and Boolean type arguments survive
                // erasure and a matching serializer can be found.
                builder.bodyType = typeInfo<Map<String, Boolean>>()
            }
            is OutgoingContent -> {
                builder.body = body
                builder.bodyType = null
            }
            else -> {
                builder.body = body
                builder.bodyType = typeInfo<Map<String, Boolean>>()
            }
        }
    }
}
