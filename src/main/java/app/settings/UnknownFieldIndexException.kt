/*
 * Signals a serialization field index with no matching field; the Int constructor builds the
 * message.
 */
package app.settings

open class UnknownFieldIndexException(message: String?) : kotlinx.serialization.SerializationException(message) {
    constructor(index: Int) : this("An unknown field for index $index")
}
