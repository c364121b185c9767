/*
 * Applied to a JsonBuilder, sets its c and a properties both to true.
 */
package app.dispatch

object JsonLambda : Function1<kotlinx.serialization.json.JsonBuilder, Unit> {
    override fun invoke(builder: kotlinx.serialization.json.JsonBuilder) {
        builder.c = true
        builder.a = true
    }
}
