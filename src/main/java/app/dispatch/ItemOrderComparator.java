package app.dispatch;

import app.util2.AppHelpers;

import java.util.Comparator;

public final class ItemOrderComparator implements Comparator {
    // Orders entries by their key, highest first.
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return AppHelpers.compareNullable((OrderKey) ((kotlin.Pair) second).getSecond(), (OrderKey) ((kotlin.Pair) first).getSecond());
    }
}
