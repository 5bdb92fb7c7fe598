package app.ai

import android.os.Build
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.http.HeadersBuilder
import io.ktor.http.userAgent

class HeadersConfig(val builder: HttpRequestBuilder, val token: String, val auth: AuthClient.AuthUser) : Function1<HeadersBuilder, Unit> {
    /**
     * Headers go on the outer request builder, not on the block argument.
     */
    override fun invoke(block: HeadersBuilder) {
        // Auth token and user agent are set on the request builder
        builder.bearerAuth(this.token)
        // With SDK 34 and uid "abc", this gives "Lexio/2.11.0 Android/34 User/abc".
        builder.userAgent("Lexio/2.11.0 Android/${Build.VERSION.SDK_INT} User/${auth.uid}")
    }
}
