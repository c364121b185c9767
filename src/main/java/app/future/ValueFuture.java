package app.future;

public final class ValueFuture extends AbstractValueFuture {
    @Override
    public final boolean setException(Throwable throwable) {
        throw null;
    }

    public final boolean complete(Object value) {
        // null results are stored as a marker so that an unset future stays distinguishable
        if (value == null) value = AbstractValueFuture.NULL;
        // Only the first completion wins the compare-and-set from null. Later calls return false
        // and leave waiters untouched.
        if (AbstractValueFuture.ATOMIC_HELPER.compareAndSet(this, null, value)) {
            AbstractValueFuture.releaseWaiters(this);
            return true;
        }
        return false;
    }
}
