/*
 * Starts the constraint observation for one WorkSpec in a new scope built from the given
 * dispatcher and a fresh Job. It returns that Job, so cancelling it stops the launched
 * ChipClickHandler block.
 */
package app.work.constraints

import androidx.work.impl.model.WorkSpec
import androidx.work.Logger
import androidx.work.impl.constraints.WorkConstraintsTracker as I_2
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

val tag: String = Logger.tagWithPrefix("WorkConstraintsTracker")

const val debounceMillis: Long = 1000L

fun I_2.observeConstraints(
    spec: WorkSpec?,
    dispatcher: CoroutineDispatcher,
    listener: ConstraintsListener,
): CompletableJob {
    val job = Job()
    // Adding job to the dispatcher makes the launched coroutine its child, which is why cancelling
    // the returned job stops it.
    CoroutineScope(dispatcher.plus(job)).launch(
        block = ChipClickHandler(this, spec, listener, null)
    )
    return job
}
