package app.prefs

import app.billing.ModeCollector
import app.data.repo.ProfileRepository
import app.data.repo.UsageSessionRepositoryImpl
import app.di.SyncCollector
import app.mode.PreferenceModeStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen

/**
 * Flow over [upstream] whose collection depends on [mode]: modes 0 to 3 wrap the
 * downstream collector in a mapping collector built from [extra], mode 4 runs
 * [extra] as an on-start action, and any other mode retries [upstream] while
 * [extra] as a predicate allows it.
 */
class TransformingFlow(
    private val upstream: Flow<Any?>,
    private val extra: Any?,
    private val mode: Int,
) : Flow<Any?> {

    constructor(action: suspend FlowCollector<Any?>.() -> Unit, upstream: Flow<Any?>) : this(upstream, action, 4)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The type of extra is checked only here, when the flow is collected, so a mismatched
        // extra fails at collection, not at construction.
        when (mode) {
            // ModeCollector receives this flow's mode plus one, for example mode 0 passes 1.
            0 -> upstream.collect(ModeCollector(1, collector, extra as PrefsStore))
            1 -> upstream.collect(ModeCollector(2, collector, extra as ProfileRepository))
            2 -> upstream.collect(ModeCollector(3, collector, extra as UsageSessionRepositoryImpl))
            3 -> upstream.collect(SyncCollector(collector, extra as PreferenceModeStore))
            4 -> upstream
                .onStart(extra as suspend FlowCollector<Any?>.() -> Unit)
                .collect(collector)
            else -> upstream
                .retryWhen(extra as suspend FlowCollector<Any?>.(Throwable, Long) -> Boolean)
                .collect(collector)
        }
    }
}
