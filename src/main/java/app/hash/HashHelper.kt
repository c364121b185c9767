package app.hash

/**
 * The steps of a data class's hashCode that the decompiled state classes call: add the field's
 * hash to the running value, then multiply by the factor for the next field.
 */
object HashHelper {
    @JvmStatic
    fun hashBoolean(value: Boolean, acc: Int, factor: Int): Int = (acc + value.hashCode()) * factor

    @JvmStatic
    fun hashInt(value: Int, acc: Int, factor: Int): Int = (acc + value.hashCode()) * factor
}
