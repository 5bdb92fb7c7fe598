/*
 * Keeps one request body and, when invoked with a builder, first applies fixed settings through
 * v_2 and u_2. It then passes the body on in one of three ways that depend on its runtime type. As
 * a Function1, the instance can be handed over wherever a builder block is expected, with invoke
 * simply calling configureRequest.
 */
package app.ai

import com.evvalio.data.entity.ManualQuizRequest
import jl.c_2
import nl.u_2
import nl.v_2
import ql.d_2
import kotlin.reflect.typeOf

// Sets up a JSON POST request carrying the given body
internal class ManualQuizRequestBlock(
    private val request: Any?
) : Function1<c_2, Unit> {

    public fun configureRequest(requestBuilder: c_2) {
        requestBuilder.n(v_2.b.d())
        u_2.e(requestBuilder, nl.c_2.a_2.a.a())
        val body = request
        // Ready-made content goes without a body type; anything else is typed for serialization
        if (body == null) {
            // A null body is swapped for the constant from ql.c_2, but k still receives the
            // ManualQuizRequest type built from typeOf, the same as in the last branch.
            requestBuilder.j(ql.c_2.a)
            val bodyType = typeOf<ManualQuizRequest>()
            requestBuilder.k(
                im.b_2.c(
                    yn.t_2.f(bodyType),
                    ManualQuizRequest::class,
                    bodyType
                )
            )
        } else if (body is d_2) {
            requestBuilder.j(body)
            requestBuilder.k(null)
        } else {
            requestBuilder.j(body)
            val bodyType = typeOf<ManualQuizRequest>()
            requestBuilder.k(
                im.b_2.c(
                    yn.t_2.f(bodyType),
                    ManualQuizRequest::class,
                    bodyType
                )
            )
        }
    }

    public override operator fun invoke(p1: c_2) {
        configureRequest(p1)
    }
}
