/*
 * Runs one of nine deferred actions chosen by kind, using first and second as that action's two
 * arguments. The constructor only stores the three values. run() casts first and second to the
 * types the chosen branch expects, so the caller must pair each kind with matching argument types
 * or the cast throws ClassCastException. The branches post a delayed AgeFilter, notify
 * invalidation observers, advance a queued executor, register a ChipTask, notify processor
 * listeners, stop or cancel work, push constraint state, or hand over a retrieved Typeface.
 * Nothing is shared between instances.
 */
package app.tasks

import android.graphics.Typeface
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.work.impl.constraints.ConstraintListener as StateListener
import androidx.room.MultiInstanceInvalidationClient as EducationBannerContent
import androidx.room.TransactionExecutor as QueuedExecutor
import androidx.room.`MultiInstanceInvalidationClient$1` as RemoteObserver
import androidx.core.content.res.ResourcesCompat.FontCallback as TypefaceCallback
import androidx.work.impl.model.WorkGenerationalId as AppCategoryFilter
import androidx.work.impl.constraints.trackers.ConstraintTracker as AppsListViewModel
import androidx.work.impl.background.greedy.TimeLimiter as WorkLauncher
import app.ui2.ChipContent
import androidx.activity.OnBackPressedDispatcher as ChipTarget
import app.ui2.ChipTask
import app.util.NumberFormatter
import androidx.work.impl.WorkManagerImpl as GridItemCallback
import androidx.work.impl.Processor as JobProcessor
import androidx.work.impl.StartStopToken as WorkToken
import java.util.Random
import java.util.UUID

/**
 * Runs one of several deferred actions; [kind] selects the action and how
 * [first] and [second] are interpreted.
 */
class DispatchRunnable : Runnable {
    val kind: Int
    val first: Any
    val second: Any

    /**
     * Kind and both arguments are fixed at construction; any kind outside 0 to 7 falls through to
     * the Typeface branch in run().
     */
    constructor(kind: Int, first: Any, second: Any) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    override fun run() {
        when (kind) {
            0 -> {
                val context = second as Context
                // From API 28 the handler comes from CommandHandler.createAsync, and older
                // releases get a plain Handler; both post to the main looper.
                val h = if (Build.VERSION.SDK_INT >= 28) CommandHandler.createAsync(Looper.getMainLooper())
                        else Handler(Looper.getMainLooper())
                // Math.max(1000, 1) is 1000, so nextInt yields 0 to 999 and the post below fires
                // 5000 to 5999 ms later.
                val delay = Random().nextInt(Math.max(1000, 1))
                h.postDelayed(AgeFilter(context, 0), (delay + 5000).toLong())
            }
            1 -> {
                val loadedTimetable = first as EducationBannerContent
                val gridRows = second as Array<String>
                val tracker = loadedTimetable.tracker
                // Each observer receives this copy, so changes made to gridRows after this point
                // do not reach the notifications.
                val tables = gridRows.copyOf()
                // The observers map stays locked for the whole loop, and entries keyed by a
                // RemoteObserver are skipped.
                synchronized(tracker.observers) {
                    tracker.observers.forEach { (bannerValue, targets) ->
                        if (bannerValue !is RemoteObserver) targets.notifyTables(tables)
                    }
                }
            }
            2 -> {
                val fromBytes = first as Runnable
                val handle = second as QueuedExecutor
                // scheduleNext runs in finally, so the executor moves on to its next task even
                // when this one throws.
                try { fromBytes.run() } finally { handle.scheduleNext() }
            }
            3 -> {
                val content = first as ChipContent
                val chipTarget = second as ChipTarget
                val avatar = ChipTask(0, chipTarget, content)
                content.host.register(avatar)
            }
            4 -> {
                val disposer = first as JobProcessor
                val creator = second as AppCategoryFilter
                // Listeners are called while disposer.lock is held, each with the id and false.
                synchronized(disposer.lock) {
                    disposer.listeners.forEach { it.onExecuted(creator, false) }
                }
            }
            5 -> {
                val holder = first as WorkLauncher
                val new = second as WorkToken
                holder.processor.stopWork(new, 3)
            }
            6 -> {
                val snapshot = first as List<StateListener>
                val model = second as AppsListViewModel
                // model.state is read again for every listener, so each one sees the tracker's
                // state at the moment it is called.
                snapshot.forEach { it.onStateChanged(model.state) }
            }
            7 -> {
                val parent = first as GridItemCallback
                val rows = second as UUID
                // The work id is passed on as its string form.
                NumberFormatter.cancelById(parent, rows.toString())
            }
            else -> {
                // This branch also catches negative kinds and any kind above 7.
                val callback = first as TypefaceCallback
                val face = second as Typeface
                callback.onFontRetrieved(face)
            }
        }
    }
}
