/*
 * Provides one single-argument function type whose behaviour is fixed by the kind given at
 * construction. Most kinds read a key or id from a typed value. Kind 8 adds elements to a serial
 * descriptor builder, and any kind other than 0 to 8 formats a map entry.
 */
package ui.parent.overrides

import app.model2.Profile
import app.reports.EventItem
import kotlinx.serialization.json.defer as DeferredDescriptor
import kotlinx.serialization.json.internal.printQuoted as appendQuoted
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonElement
import lambdas.DescriptorSupplier
import ui.parent.remote.ChildWithDeviceUi

// Single-argument lambdas sharing one class, selected by kind.
class MappingFunction(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // The cast in each branch throws ClassCastException if the value does not match the type
        // the kind expects.
        return when (kind) {
            0 -> (value as OverrideUi).id
            1 -> (value as ChildWithDeviceUi).id
            2 -> {
                val event = value as EventItem
                "${event.type}_${event.id}"
            }
            3 -> {
                val event = value as EventItem
                "${event.type}_${event.id}"
            }
            // Kinds 4 and 5 ignore the value and return Unit; kind 6 returns it unchanged.
            4 -> Unit
            5 -> Unit
            6 -> value
            7 -> (value as Profile).id
            8 -> {
                val builder = value as ClassSerialDescriptorBuilder
                // Each element gets a deferred descriptor built from a DescriptorSupplier with
                // indices 8 to 12, in the order these lines add them.
                builder.element("JsonPrimitive", DeferredDescriptor(DescriptorSupplier(8)))
                builder.element("JsonNull", DeferredDescriptor(DescriptorSupplier(9)))
                builder.element("JsonLiteral", DeferredDescriptor(DescriptorSupplier(10)))
                builder.element("JsonObject", DeferredDescriptor(DescriptorSupplier(11)))
                builder.element("JsonArray", DeferredDescriptor(DescriptorSupplier(12)))
                Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val entry = value as Map.Entry<String, JsonElement>
                val builder = StringBuilder()
                appendQuoted(builder, entry.key)
                builder.append(':').append(entry.value).toString()
            }
        }
    }
}
