package app.ai

import jl.c_2
import jl.j_2
import nl.u_2
import nl.v_2

// Sets up a JSON GET request with each map entry as a query parameter
internal class ParamsRequestBlock(
    public val params: Map<String, Any?>
) : Function1<c_2, Unit> {

    /**
     * Unlike the body blocks this one sends no body, and a null map value is still passed on as a
     * parameter.
     */
    public fun configureRequest(requestBuilder: c_2) {
        requestBuilder.n(v_2.b.b())
        u_2.e(requestBuilder, nl.c_2.a_2.a.a())
        // Entries are added in the map's iteration order; a repeated key cannot occur because map
        // keys are unique.
        for (entry in params.entries) {
            j_2.d(
                requestBuilder,
                entry.key,
                entry.value
            )
        }
    }

    public override operator fun invoke(p1: c_2) {
        configureRequest(p1)
    }
}
