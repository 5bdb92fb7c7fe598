/*
 * Wraps one request body and, when invoked with a builder, first applies fixed settings through
 * v_2 and u_2. It then gives the body to the builder in one of three ways picked by its runtime
 * type. Since the class implements Function1, invoke only forwards to configureRequest, so both
 * entry points behave the same.
 */
package app.ai

import com.evvalio.data.entity.SnapAlternativeRequest
import jl.c_2
import nl.u_2
import nl.v_2
import ql.d_2
import kotlin.reflect.typeOf

// Sets up a JSON POST request carrying the given body
internal class SnapAlternativeRequestBlock(
    private val request: Any?
) : Function1<c_2, Unit> {

    public fun configureRequest(requestBuilder: c_2) {
        requestBuilder.n(v_2.b.d())
        u_2.e(requestBuilder, nl.c_2.a_2.a.a())
        val body = request
        // Ready-made content goes without a body type; anything else is typed for serialization
        if (body == null) {
            // When no body was given, j receives the constant from ql.c_2, while k still gets the
            // SnapAlternativeRequest type made by typeOf, matching the ordinary-object branch.
            requestBuilder.j(ql.c_2.a)
            val bodyType = typeOf<SnapAlternativeRequest>()
            requestBuilder.k(
                im.b_2.c(
                    yn.t_2.f(bodyType),
                    SnapAlternativeRequest::class,
                    bodyType
                )
            )
        } else if (body is d_2) {
            requestBuilder.j(body)
            requestBuilder.k(null)
        } else {
            requestBuilder.j(body)
            val bodyType = typeOf<SnapAlternativeRequest>()
            requestBuilder.k(
                im.b_2.c(
                    yn.t_2.f(bodyType),
                    SnapAlternativeRequest::class,
                    bodyType
                )
            )
        }
    }

    public override operator fun invoke(p1: c_2) {
        configureRequest(p1)
    }
}
