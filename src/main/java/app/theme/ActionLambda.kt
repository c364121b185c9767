/*
 * Packs many unrelated one-argument callbacks into one class. The integer kind picks a branch of
 * invoke, which casts the stored target and the incoming argument to the types that branch needs.
 * It returns that branch's result, or Unit for branches run only for their effect. Branches cover
 * opening links, health-check labels, purchase failures, collection and map string forms, weekday
 * names, preference updates, serial descriptor building, and a few cache and encoder hooks. A
 * target or argument of the wrong type for its kind throws ClassCastException at the cast.
 */
package app.theme

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.billing.PurchaseException
import app.form.FormViewModel
import app.health.HealthCheckKind
import app.media.MediaImportViewModel
import app.search.lookup
import app.session.TimeTracker
import app.settings.DisplayMode
import app.settings.LayoutMode
import app.settings.Preferences
import app.settings.ScheduleMode
import app.util.cleanInput
import com.dramenia.hooshyarak.worker.HealthCheckWorker
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.json.JsonElement
import timber.log.Timber

/**
 * Single-argument callback whose behaviour is selected by [kind];
 * [target] is the object the selected variant works on.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
class ActionLambda(private val target: Any?, private val kind: Int) : (Any?) -> Any? {

    /**
     * Wraps a no-argument block as kind 7, so invoking the lambda runs the block and ignores the
     * argument.
     */
    constructor(block: () -> Any?) : this(block, 7)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (kind) {
        // Builds a ReleaseOnDispose from the player; the argument is not used.
        0 -> ReleaseOnDispose(target as SoundEffectPlayer, 0)
        1 -> {
            val context = target as Context
            val url = arg as String
            try {
                // FLAG_ACTIVITY_NEW_TASK is needed when the link is opened from a non-activity
                // context such as the application context.
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (e: ActivityNotFoundException) {
                // A URL that no app can handle is only logged, and the caller still gets Unit.
                Timber.w("No activity found to open url")
            }
            Unit
        }
        2 -> {
            val check = arg as HealthCheckKind
            val context = (target as HealthCheckWorker).applicationContext
            // Each of the seven HealthCheckKind ordinals maps to its own string resource; an
            // ordinal past 6 throws.
            when (check.ordinal) {
                0 -> context.getString(2131624379)
                1 -> context.getString(2131624385)
                2 -> context.getString(2131624384)
                3 -> context.getString(2131624383)
                4 -> context.getString(2131624382)
                5 -> context.getString(2131624380)
                6 -> context.getString(2131624381)
                else -> throw NoWhenBranchMatchedException()
            }
        }
        3 -> {
            val error = arg as Throwable
            val continuation = target as CancellableContinuation<Any?>
            // Resuming a continuation that is already resumed or cancelled throws. The failure,
            // wrapped in PurchaseException, is therefore delivered only while the continuation is
            // active.
            if (continuation.isActive) {
                continuation.resumeWith(Result.failure(PurchaseException("Purchase failed", error)))
            }
            Unit
        }
        // An element that is the collection itself prints as a marker instead of recursing into
        // toString forever; a null element prints as null.
        4 -> if (arg === target as AbstractCollection<*>) "(this Collection)" else arg.toString()
        5 -> {
            val entry = arg as Map.Entry<*, *>
            val map = target as AbstractMap<*, *>
            val builder = StringBuilder()
            val key = entry.key
            // Applies the same self-reference guard to both key and value. This gives, for
            // example, a=1, or a=(this Map) when the value is the map.
            val keyPart = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
            val value = entry.value
            keyPart.append(if (value !== map) value.toString() else "(this Map)").toString()
        }
        6 -> {
            val day = arg as Int
            // The day number is clamped to 1..7 before lookup, so 0 gives Monday and 9 gives
            // Sunday, named in the short style of the target locale.
            DayOfWeek.of(day.coerceIn(1, 7)).getDisplayName(TextStyle.SHORT, target as Locale)
        }
        7 -> (target as () -> Any?)()
        // Returns the group at that index, which is null for a group that took no part in the
        // match.
        8 -> (target as MatchGroupCollection)[arg as Int]
        9 -> {
            (target as TimeTracker).record(System.currentTimeMillis())
            Unit
        }
        // An index outside the array throws ArrayIndexOutOfBoundsException.
        10 -> (target as Array<String>)[arg as Int]
        11 -> lookup(arg as String, target as List<*>)
        12 -> {
            val uris = arg as List<*>
            val viewModel = target as MediaImportViewModel
            // An empty selection starts nothing. Otherwise the import runs in viewModelScope and
            // is cancelled when the view model is cleared.
            if (uris.isNotEmpty()) {
                viewModel.viewModelScope.launch { viewModel.importUris(uris) }
            }
            Unit
        }
        13 -> {
            val text = arg as String
            val viewModel = target as FormViewModel
            // update retries the copy until the state flow accepts it, so a concurrent change to
            // other fields is not lost.
            viewModel.state.update { it.copy(text = text) }
            Unit
        }
        14 -> {
            val builder = arg as ClassSerialDescriptorBuilder
            // Describes a polymorphic value as a type string plus a contextual value whose name
            // carries the base class. A base class Shape, for example, gives
            // kotlinx.serialization.Polymorphic<Shape>.
            builder.element("type", String.serializer().descriptor)
            builder.element(
                "value",
                buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic<" +
                        (target as PolymorphicSerializer<*>).baseClass.simpleName + ">",
                    SerialKind.CONTEXTUAL,
                ),
            )
            Unit
        }
        15 -> {
            val index = arg as Int
            val descriptor = target as SerialDescriptor
            // Renders one element as name: serialName, for example id: kotlin.Int.
            descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
        }
        16 -> {
            val text = arg as String
            (target as (String) -> Any?)(cleanInput(text).take(6))
            Unit
        }
        17 -> (arg as Preferences).copy(schedule = target as ScheduleMode)
        18 -> (arg as Preferences).copy(display = target as DisplayMode)
        19 -> {
            val minutes = target as Int?
            (arg as Preferences).copy(checkIntervalMinutes = minutes?.coerceIn(15, 1440))
        }
        20 -> (arg as Preferences).copy(layout = target as LayoutMode)
        21 -> {
            // Throws NullPointerException when the target is null. Otherwise it returns Unit
            // without using the argument.
            target!!
            Unit
        }
        22 -> {
            val index = arg as Int
            val descriptor = target as SerialDescriptor
            // Uses the same name: serialName rendering as kind 15.
            descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
        }
        23 -> {
            val builder = arg as ClassSerialDescriptorBuilder
            val serializer = target as kotlinx.serialization.internal.TripleSerializer<*, *, *>
            // The elements first, second and third take their descriptors, in order, from the
            // triple serializer's three element serializers.
            builder.element("first", serializer.aSerializer.descriptor)
            builder.element("second", serializer.bSerializer.descriptor)
            builder.element("third", serializer.cSerializer.descriptor)
            Unit
        }
        24 -> {
            (target as coil.disk.DiskLruCache).hasJournalErrors = true
            Unit
        }
        else -> {
            val node = arg as JsonElement
            val encoder = target as kotlinx.serialization.json.internal.AbstractJsonTreeEncoder
            // Stores the JSON node under the encoder's most recent tag, which names the element
            // being written.
            encoder.putElement(encoder.tagStack.last() as String, node)
            Unit
        }
    }
}
