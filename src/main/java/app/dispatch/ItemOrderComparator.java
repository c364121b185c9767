package app.dispatch;

import app.util2.AppHelpers;

import java.util.Comparator;

public final class ItemOrderComparator implements Comparator {
    // Orders entries by their key, highest first.
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return AppHelpers.compareNullable((OrderKey) ((L1.j_2) second).d, (OrderKey) ((L1.j_2) first).d);
    }
}
