package ui.parent.remote;

import app.util2.AppHelpers;
import java.util.Comparator;
import java.util.Map;

public final class EntryValueComparator implements Comparator {
    // orders map entries by their Long value, largest first
    @Override
    public final int compare(Object object, Object object2) {
        // The arguments are swapped to give descending order, and nulls are left to
        // compareNullable. A value that is not a Long fails the cast.
        return AppHelpers.compareNullable((Long) ((Map.Entry) object2).getValue(), (Long) ((Map.Entry) object).getValue());
    }
}
