package app.jobs

import app.jobs.D
import app.jobs.O_2
import app.jobs.c0_2
import app.jobs.h0_2
import app.jobs.q0_2
import app.jobs.s0_2
import p2.j_2
import p2.p

abstract class ChildJobNode : j_2(), O_2, c0_2 {
    override fun b(): s0_2? = null

    override fun isActive(): Boolean = true

    lateinit var job: q0_2

    /**
     * The node is detached from its job by retrying until removal succeeds or the node is found
     * already detached.
     */
    override fun dispose() {
        val parent: q0_2 = job
        while (true) { val state = q0_2.c.get(parent); if (state !is ChildJobNode) {
            // the job holds a node list: unlink this node from it
            if (state !is c0_2) return
            if (state.b() == null) return
            while (true) { val next = j_2.c.get(this)
                // A p marker or a self-link means the node is already unlinked, so there is
                // nothing to do.
                if (next is p || next === this) return
                val node = next as j_2
                var removed = j_2.e.get(node) as p?
                if (removed == null) { removed = p(node); j_2.e.set(node, removed) }
                // Retries only while the successor is unchanged. Any other change sends control
                // back to re-read the job state.
                do { if (j_2.c.compareAndSet(this, next, removed)) { node.d(); return } } while (j_2.c.get(this) === next) }
            }
            if (state !== this) break
            // this node is the job's only state: reset it to the empty marker
            do { if (q0_2.c.compareAndSet(parent, state, D.j)) return } while (q0_2.c.get(parent) === state) }
    }

    open val parent: h0_2 get() = job

    abstract fun onCancelled(cause: Throwable?)

    abstract val isCancelling: Boolean

    override fun toString(): String = "${javaClass.simpleName}@${D.o(this)}[job@${D.o(job)}]"
}
