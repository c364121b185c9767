package app.model;

import java.util.Iterator;
import java.util.NoSuchElementException;

import androidx.collection.SparseArrayCompat;
import androidx.collection.SparseArrayCompatKt;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import kotlin.jvm.internal.markers.KMutableIterator;
/**
 * Iterator over owner.getNodes() whose remove() marks the slot with ListSentinel.marker instead of
 * shifting later entries.
 */
public final class ItemIterator implements Iterator, KMutableIterator {
    public final NavGraph owner;
    public boolean canRemove;
    public int index;

    public ItemIterator(NavGraph owner) {
        this.owner = owner;
        // Starts one before the first element, so the first next() reads index 0.
        this.index = -1;
    }

    @Override
    public final boolean hasNext() {
        // Size is read on every call, so it follows changes to owner.getNodes().
        return (this.index + 1) < owner.getNodes().size();
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.canRemove = true;
        return (NavDestination) owner.getNodes().valueAt(++index);
    }

    @Override
    public final void remove() {
        if (!canRemove) {
            throw new IllegalStateException("You must call next() before you can remove an element");
        }
        SparseArrayCompat list = owner.getNodes();
        NavDestination entry = (NavDestination) list.valueAt(index);
        // The entry is detached from its owner before its slot is marked.
        entry.setParent(null);
        // Mark the slot as deleted and flag the list as needing cleanup.
        Object[] values = list.values;
        Object current = values[index];
        Object deleted = SparseArrayCompatKt.DELETED;
        // garbage is set only when the slot actually changes.
        if (current != deleted) {
            values[index] = deleted;
            list.garbage = true;
        }
        // A second remove() without next() between them throws.
        canRemove = false;
        // Step back one so the following next() reads this index again.
        index--;
    }
}
