/*
 * Orders RuleEntry objects by start minute of day, earliest first.
 */
package app.parent;

import java.util.Comparator;
import app.model2.RuleEntry;

public final class RuleComparator implements Comparator {
    // Both variants order rule entries by their start minute
    public final int order;

    public RuleComparator(int order) {
        this.order = order;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (order) {
            case 0:
                RuleEntry ruleEntry = (RuleEntry) a;
                RuleEntry ruleEntry2 = (RuleEntry) b;
                // Integer.compare gives the sign without subtracting. For 480 against 1260 it
                // returns a negative value, and equal start minutes return 0.
                return Integer.compare(ruleEntry.getStartMinuteOfDay(), ruleEntry2.getStartMinuteOfDay());
            default:
                RuleEntry ruleEntry3 = (RuleEntry) a;
                RuleEntry ruleEntry4 = (RuleEntry) b;
                return Integer.compare(ruleEntry3.getStartMinuteOfDay(), ruleEntry4.getStartMinuteOfDay());
        }
    }
}
