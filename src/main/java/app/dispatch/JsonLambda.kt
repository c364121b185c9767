package app.dispatch

/**
 * A configuration block that sets builder fields c and a to true, nothing else.
 */
object JsonLambda : Function1<y2.f_2, Unit> {
    override fun invoke(builder: y2.f_2) {
        builder.c = true
        builder.a = true
    }
}
