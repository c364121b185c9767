/*
 * Two Compose settings screens read ParentSettingsViewModel's uiStateFlow, and the rest of the
 * file resolves kotlinx.serialization serializers from Java reflection Types. The server screen
 * edits a local draft of the stored backend URL, and a failed save flips a flag that relaunches a
 * snackbar effect. The behaviour screen relaunches its snackbar effect when strictnessApplied
 * changes and hands the list itself to SettingsListContent. serializerForType recurses through
 * array, parameterized and wildcard types, builds collection, map, pair and triple serializers
 * itself, and passes other classes to serializerForClass. getRawClass and encodeNullableValue are
 * standalone helpers for the same reflection and encoding work.
 */
@file:JvmName("SettingsScreens")
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)

package app.settings

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.R
import app.ui.settings.ParentSettingsViewModel
import app.ui.compose.AppScaffold
import app.ui.settings.SettingsListContent2 as SettingsListContent
import app.ui.settings.showSnackbarContinuation
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import kotlin.reflect.KClass

@Composable
fun ServerSettingsScreen(
    onBack: () -> Unit,
    viewModel: ParentSettingsViewModel = hiltViewModel(),
) {
    val settingsState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val storedBackendUrl = settingsState.settings.backendUrl
    // Keyed on the stored URL, the draft survives recomposition and saved-state restore. When the
    // stored value changes, say from "a" to "c" while "b" is typed, the field resets to "c" and
    // "b" is lost.
    var backendUrlInput by rememberSaveable(storedBackendUrl) { mutableStateOf(storedBackendUrl) }
    val saveSnackbarState = remember { SnackbarHostState() }
    // stringResource is composable, so the text is resolved here during composition and handed to
    // the effect, which runs in a coroutine.
    val backendUrlSaveFailedMessage = stringResource(R.string.settings_server_save_failed)
    // This uses plain remember rather than rememberSaveable, so the flag starts over as false
    // whenever the composable leaves and re-enters composition.
    val showBackendUrlFailure = remember { mutableStateOf(false) }

    // The effect is keyed on the flag's value, so it is cancelled and relaunched only when that
    // value flips. It also runs once at first composition with false. Setting true while it is
    // already true, as with a second failed save in a row, does not relaunch it.
    LaunchedEffect(showBackendUrlFailure.value) {
        showSnackbarEffect(
            snackbarHostState = saveSnackbarState,
            message = backendUrlSaveFailedMessage,
            showMessage = showBackendUrlFailure,
        )
    }

    AppScaffold(
        title = stringResource(R.string.title_settings_server),
        snackbarHostState = saveSnackbarState,
        onBack = onBack,
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .padding(16.dp),
        ) {
            Text(stringResource(R.string.settings_server_title), style = MaterialTheme.typography.headlineSmall)

            Spacer(modifier = Modifier.height(12.dp))

            ElevatedCard(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    // This edits only the local draft; nothing reaches the view model until Save
                    // is pressed.
                    OutlinedTextField(
                        value = backendUrlInput,
                        onValueChange = { backendUrlInput = it },
                        label = { Text(stringResource(R.string.settings_backend_url_label)) },
                        supportingText = { Text(stringResource(R.string.settings_backend_url_hint)) },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true,
                    )

                    Button(
                        onClick = {
                            val didSave = viewModel.updateBackendUrlProfile(backendUrlInput)
                            if (didSave) {
                                // Clearing the flag on success makes the next failure a
                                // false-to-true change, which restarts the effect above.
                                showBackendUrlFailure.value = false
                            } else {
                                showBackendUrlFailure.value = true
                            }
                        },
                        modifier = Modifier.align(Alignment.End),
                    ) {
                        Text(stringResource(R.string.action_save))
                    }
                }
            }
        }
    }
}

@Composable
fun BehaviourSettingsScreen(
    onBack: () -> Unit,
    viewModel: ParentSettingsViewModel = hiltViewModel(),
) {
    val settingsState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val settings = settingsState.settings
    val saveSnackbarState = remember { SnackbarHostState() }
    val strictnessAppliedMessageTemplate = stringResource(R.string.settings_compilation_strictness_applied)

    // The effect runs at first composition and whenever strictnessApplied changes; the
    // settingsState it receives is the one captured when the effect launched.
    LaunchedEffect(settingsState.strictnessApplied) {
        showSnackbarContinuation(
            snackbarHostState = saveSnackbarState,
            message = strictnessAppliedMessageTemplate,
            viewModel = viewModel,
            settingsState = settingsState,
        )
    }

    AppScaffold(
        title = stringResource(R.string.title_settings_behaviour),
        snackbarHostState = saveSnackbarState,
        onBack = onBack,
    ) { padding ->
        SettingsListContent(
            padding = padding,
            settings = settings,
            viewModel = viewModel,
        )
    }
}

/**
 * A fresh loader is built on every call and nothing here keeps it, so each caller holds its own
 * instance and its own caches.
 */
fun createDataStore(context: Context): coil.ImageLoader {
    // coil's ImageLoader.Builder.build(): default options, lazy memory and disk caches, a lazy
    // OkHttp call factory and an empty component registry.
    return coil.ImageLoader.Builder(context).build()
}

/**
 * isNullable chooses how element serializers are found. True uses the module's serializer(Type)
 * lookup, which throws when none exists; false recurses here and turns any missing element into a
 * null result for the whole type. For example, List<String> arrives as a ParameterizedType with
 * raw class List and argument String. String resolves through the Class branch and
 * serializerForClass, and the result is a ListSerializer of that serializer.
 */
fun serializerForType(context: SerializersModule, type: Type, isNullable: Boolean): KSerializer<*>? { return when (type) {
    is GenericArrayType -> {
        var componentType: Type = type.genericComponentType
        // A wildcard component is replaced by its first upper bound
        if (componentType is WildcardType) {
            // For example, `? extends Foo` becomes Foo, and an unbounded `?` reports Object as its
            // bound.
            componentType = componentType.upperBounds.first()
        }
        val serializer: KSerializer<*>?
        if (isNullable) {
            serializer = context.serializer(componentType)
        } else {
            serializer = serializerForType(context, componentType, false)
            if (serializer == null) return null
        }
        // The array's element class comes from the component's raw class, so List<String>[] gets
        // List as its element class.
        val componentClass: KClass<*> = when (componentType) {
            is ParameterizedType -> (componentType.rawType as Class<*>).kotlin
            is KClass<*> -> componentType
            else -> throw IllegalStateException("unsupported type in GenericArray: ${componentType::class}")
        }
        // ArraySerializer needs the element KClass to create arrays of the right runtime type;
        // both casts are unchecked.
        ArraySerializer(componentClass as KClass<Any>, serializer as KSerializer<Any>)
    }
    is Class<*> -> {
        // Arrays of primitives, such as int[], skip this branch and go to serializerForClass like
        // any other class, with no type arguments.
        if (type.isArray && !type.componentType.isPrimitive) {
            val itemType: Type = type.componentType
            val serializer: KSerializer<*>?
            if (isNullable) {
                serializer = context.serializer(itemType)
            } else {
                serializer = serializerForType(context, itemType, false)
                if (serializer == null) return null
            }
            ArraySerializer(type.componentType.kotlin as KClass<Any>, serializer as KSerializer<Any>)
        } else {
            serializerForClass(context, type, emptyList())
        }
    }
    is ParameterizedType -> {
        val rawType = type.rawType as Class<*>
        val args = type.actualTypeArguments
        val serializers: List<KSerializer<*>> = if (isNullable) {
            args.map { context.serializer(it!!) }
        } else {
            // Because map is inline, the return inside it leaves serializerForType itself, so one
            // unresolved argument makes the whole result null.
            args.map { serializerForType(context, it!!, false) ?: return null }
        }
        when {
            // Set is tested before List and Collection because every Set is a Collection; in the
            // reverse order, Set<String> would get a ListSerializer. Each branch indexes
            // serializers by position, so Map<String, Int> gives MapSerializer(String, Int).
            Set::class.java.isAssignableFrom(rawType) -> SetSerializer(serializers[0])
            List::class.java.isAssignableFrom(rawType) ||
                Collection::class.java.isAssignableFrom(rawType) -> ListSerializer(serializers[0])
            Map::class.java.isAssignableFrom(rawType) -> MapSerializer(serializers[0], serializers[1])
            Map.Entry::class.java.isAssignableFrom(rawType) -> MapEntrySerializer(serializers[0], serializers[1])
            Pair::class.java.isAssignableFrom(rawType) -> PairSerializer(serializers[0], serializers[1])
            Triple::class.java.isAssignableFrom(rawType) -> TripleSerializer(serializers[0], serializers[1], serializers[2])
            else -> serializerForClass(context, rawType, serializers.map { it as KSerializer<Any?> })
        }
    }
    // Unbox in case of the wildcard type (`out`/`in` modifiers)
    is WildcardType -> serializerForType(context, type.upperBounds.first(), isNullable)
    else -> throw IllegalArgumentException(
        "type should be an instance of Class<?>, GenericArrayType, ParametrizedType or WildcardType, " +
            "but actual argument $type has type ${type::class}"
    )
}
}

/**
 * Lookup order is the module's serializer with the arguments, then serializerOrNull by KClass, then PolymorphicSerializer for interfaces only. A
 * non-interface class with no match gives null.
 */
fun serializerForClass(context: SerializersModule, rawType: Class<*>, typeArguments: List<KSerializer<*>>): KSerializer<*>? =
    (if (typeArguments.isEmpty()) null else runCatching { context.serializer(rawType.kotlin, typeArguments, false) }.getOrNull())
        ?: rawType.kotlin.serializerOrNull()
        ?: if (rawType.isInterface) {
            // Interfaces without serializers get one built from their class
            PolymorphicSerializer(rawType.kotlin)
        } else null

/**
 * Wrappers are stripped down to a Class: wildcards use their first upper bound and generic arrays
 * their component, so List<String>[] gives List, not an array class.
 */
fun getRawClass(type: Type): Class<*> =
    when (type) {
        is Class<*> -> type
        is ParameterizedType -> getRawClass(type.rawType)
        is WildcardType -> getRawClass(type.upperBounds.first())
        is GenericArrayType -> getRawClass(type.genericComponentType)
        else -> throw IllegalArgumentException(
            "type should be an instance of Class<?>, GenericArrayType, ParametrizedType or WildcardType, " +
                "but actual argument $type has type ${type::class}"
        )
    }

/**
 * A serializer whose descriptor is already nullable encodes null itself. Otherwise this writes
 * encodeNull for null, or encodeNotNullMark and then the value, so the decoder can tell the two
 * cases apart.
 */
fun encodeNullableValue(encoder: Encoder, serializer: SerializationStrategy<Any?>, value: Any?) {
    if (serializer.descriptor.isNullable) encoder.encodeSerializableValue(serializer, value)
    else {
        if (value == null) encoder.encodeNull()
        else {
            encoder.encodeNotNullMark()
            encoder.encodeSerializableValue(serializer, value)
        }
    }
}

// Subclasses print and hash as their simple class name.
abstract class SimpleNamedObject {
    /**
     * Hashing the simple name means two subclasses with the same simple name in different packages
     * hash equally.
     */
    override fun hashCode(): Int = toString().hashCode()

    /**
     * simpleName is null for anonymous subclasses, so toString and hashCode throw
     * NullPointerException for them.
     */
    override fun toString(): String = this::class.simpleName!!
}

/** The behaviour route as the parent's nav host calls it; a null [viewModel] takes the route's own. */
@Composable
@JvmName("BehaviourSettingsScreen")
fun BehaviourSettingsRoute(onBack: () -> Unit, viewModel: ParentSettingsViewModel?) =
    BehaviourSettingsScreen(onBack, viewModel ?: hiltViewModel())

/** The server route as the parent's nav host calls it; a null [viewModel] takes the route's own. */
@Composable
@JvmName("ServerSettingsScreen")
fun ServerSettingsRoute(onBack: () -> Unit, viewModel: ParentSettingsViewModel?) =
    ServerSettingsScreen(onBack, viewModel ?: hiltViewModel())
