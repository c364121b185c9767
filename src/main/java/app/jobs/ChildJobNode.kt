/*
 * Defines a handler node tied to one parent job, which reports itself active and owns no list.
 * dispose detaches it from that job's atomic state in one of two ways. If the job holds a node
 * list, it unlinks the node from that list. If this node is the job's whole state, it swaps in
 * EMPTY_ACTIVE by compare-and-set. Subclasses supply the cancellation handling.
 */
package app.jobs

import kotlinx.coroutines.hexAddress
import kotlinx.coroutines.DisposableHandle as O_2
import kotlinx.coroutines.Incomplete as c0_2
import kotlinx.coroutines.Job as h0_2
import kotlinx.coroutines.JobSupport as q0_2
import kotlinx.coroutines.NodeList as s0_2
import kotlinx.coroutines.internal.LockFreeLinkedListNode as j_2
import kotlinx.coroutines.internal.Removed as p
import kotlinx.coroutines.EMPTY_ACTIVE

abstract class ChildJobNode : j_2(), O_2, c0_2 {
    override val list: s0_2? get() = null

    override fun isActive(): Boolean = true

    /**
     * Must be set before dispose, parent or toString run; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var job: q0_2

    override fun dispose() {
        val parent: q0_2 = job
        while (true) { val state = q0_2.`_state$volatile$FU`.get(parent); if (state !is ChildJobNode) {
            // the job holds a node list: unlink this node from it
            if (state !is c0_2) return
            if (state.list == null) return
            while (true) { val next = j_2.`_next$volatile$FU`.get(this)
                if (next is p || next === this) return
                val node = next as j_2
                var removed = j_2.`_removedRef$volatile$FU`.get(node) as p?
                if (removed == null) { removed = p(node); j_2.`_removedRef$volatile$FU`.set(node, removed) }
                // Retries only while this node's next link still holds the same successor; if the
                // link changed, the outer loop rereads it.
                do { if (j_2.`_next$volatile$FU`.compareAndSet(this, next, removed)) { node.correctPrev(); return } } while (j_2.`_next$volatile$FU`.get(this) === next) }
            }
            // Another node holds the job's state, so nothing is left to detach.
            if (state !== this) break
            // this node is the job's only state: reset it to the empty marker
            do { if (q0_2.`_state$volatile$FU`.compareAndSet(parent, state, EMPTY_ACTIVE)) return } while (q0_2.`_state$volatile$FU`.get(parent) === state) }
    }

    open val parent: h0_2 get() = job

    abstract fun onCancelled(cause: Throwable?)

    abstract val isCancelling: Boolean

    override fun toString(): String = "${javaClass.simpleName}@${this.hexAddress}[job@${job.hexAddress}]"
}
