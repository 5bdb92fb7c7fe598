/*
 * Mutates the builder it receives: first the method, then the JSON content type, then a body whose
 * bodyType decides whether it gets serialized.
 */
package app.ai

import com.evvalio.data.entity.DialogHintsRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.http.contentType
import io.ktor.util.reflect.typeInfo

/**
 * Request setup with a JSON body of type [DialogHintsRequest].
 */
class DialogHintsCall(val body: Any?) : Function1<HttpRequestBuilder, Unit> {
    override fun invoke(builder: HttpRequestBuilder) {
        builder.method = HttpMethod.d()
        builder.contentType(ContentType.Application.Json)
        when (body) {
            null -> {
                // A null body becomes NullBody, Ktor's marker for an empty payload; the declared
                // type is still recorded.
                builder.body = NullBody
                builder.bodyType = typeInfo<DialogHintsRequest>()
            }
            is OutgoingContent -> {
                builder.body = body
                builder.bodyType = null
            }
            else -> {
                // Any other object, such as a DialogHintsRequest instance, is encoded to JSON by
                // ContentNegotiation using this type.
                builder.body = body
                builder.bodyType = typeInfo<DialogHintsRequest>()
            }
        }
    }
}
