/*
 * Builds the base settings of a CIO-backed HttpClient: a call to m(true), an engine request
 * timeout and ContentNegotiation with a kotlinx Json instance set up by JsonConfig. The nested
 * objects hold no state and serve as Ktor's configuration lambdas.
 */
package app.ai

import io.ktor.client.engine.cio.CIOEngineConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * Initial configuration of the HTTP client
 */
object HttpClientConfig : Function1<io.ktor.client.HttpClientConfig<CIOEngineConfig>, Unit> {
    override fun invoke(block: io.ktor.client.HttpClientConfig<CIOEngineConfig>) {
        block.m(true)
        block.engine(EngineTimeoutConfig)
        block.install(ContentNegotiation, JsonContentNegotiationConfig)
    }

    object EngineTimeoutConfig : Function1<CIOEngineConfig, Unit> {
        override fun invoke(block: CIOEngineConfig) {
            // The value is in milliseconds, so 30_000 lets a request run for up to 30 seconds
            // before the engine fails it.
            block.requestTimeout = 30_000
        }
    }

    object JsonContentNegotiationConfig : Function1<ContentNegotiation.Config, Unit> {
        override fun invoke(block: ContentNegotiation.Config) {
            block.json(Json(builderAction = JsonConfig))
        }

        object JsonConfig : Function1<JsonBuilder, Unit> {
            override fun invoke(block: JsonBuilder) {
                block.f(true)
            }
        }
    }
}
