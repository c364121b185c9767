/*
 * Adapts a FutureCore to Guava's ListenableFuture while holding its FutureOwner only weakly.
 * Listener registration, get, isDone and toString forward to the core, and cancel also clears the
 * owner's task and callable and completes the owner's future with null.
 */
package app.future;

import com.google.common.util.concurrent.ListenableFuture;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class FutureWrapper implements ListenableFuture {
    /**
     * Weak, so this wrapper alone does not keep the owner reachable; get() returns null once the
     * owner has been collected.
     */
    public final WeakReference ownerRef;

    public final FutureCore delegate = new FutureCore(this);

    public FutureWrapper(FutureOwner owner) {
        this.ownerRef = new WeakReference(owner);
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        delegate.addListener(listener, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // Read before cancelling so that the owner stays strongly held for the cleanup below.
        FutureOwner owner = (FutureOwner) ownerRef.get();
        boolean cancelled = delegate.cancel(mayInterruptIfRunning);
        // Cleanup is skipped when the core's cancel returns false or when the owner is already
        // gone.
        if (cancelled && owner != null) {
            owner.task = null;
            owner.callable = null;
            owner.future.complete(null);
        }
        return cancelled;
    }

    @Override
    public final boolean isCancelled() {
        return delegate.value instanceof CancelledValue;
    }

    @Override
    public final boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public final Object get() throws InterruptedException {
        return delegate.get();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        return delegate.get(timeout, unit);
    }

    @Override
    public final String toString() {
        return delegate.toString();
    }
}
