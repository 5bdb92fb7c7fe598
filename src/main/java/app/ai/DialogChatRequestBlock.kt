/*
 * Holds one request body and, when invoked with a builder, first applies fixed settings through
 * v_2 and u_2. It then hands the body to the builder in one of three ways, chosen by the body's
 * runtime type. Because the class is a Function1, invoke and configureRequest do the same work.
 */
package app.ai

import com.evvalio.data.entity.DialogChatRequest
import jl.c_2
import nl.u_2
import nl.v_2
import ql.d_2
import kotlin.reflect.typeOf

// Sets up a JSON POST request carrying the given body
internal class DialogChatRequestBlock(
    private val request: Any?
) : Function1<c_2, Unit> {

    public fun configureRequest(requestBuilder: c_2) {
        requestBuilder.n(v_2.b.d())
        u_2.e(requestBuilder, nl.c_2.a_2.a.a())
        val body = request
        // Ready-made content goes without a body type; anything else is typed for serialization
        if (body == null) {
            // With no body, the constant from ql.c_2 goes to j, yet k still gets the
            // DialogChatRequest type built from typeOf, just as for an ordinary object.
            requestBuilder.j(ql.c_2.a)
            val bodyType = typeOf<DialogChatRequest>()
            requestBuilder.k(
                im.b_2.c(
                    yn.t_2.f(bodyType),
                    DialogChatRequest::class,
                    bodyType
                )
            )
        } else if (body is d_2) {
            requestBuilder.j(body)
            requestBuilder.k(null)
        } else {
            requestBuilder.j(body)
            val bodyType = typeOf<DialogChatRequest>()
            requestBuilder.k(
                im.b_2.c(
                    yn.t_2.f(bodyType),
                    DialogChatRequest::class,
                    bodyType
                )
            )
        }
    }

    public override operator fun invoke(p1: c_2) {
        configureRequest(p1)
    }
}
