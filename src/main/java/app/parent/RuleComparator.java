package app.parent;

import java.util.Comparator;
import app.model2.RuleEntry;
import app.util2.AppHelpers;

/**
 * Sorting anything other than RuleEntry objects throws ClassCastException.
 */
public final class RuleComparator implements Comparator {
    // Both variants order rule entries by their b field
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
                // How null values of b are ordered depends on AppHelpers.compareNullable.
                return AppHelpers.compareNullable(ruleEntry.b, ruleEntry2.b);
            default:
                RuleEntry ruleEntry3 = (RuleEntry) a;
                RuleEntry ruleEntry4 = (RuleEntry) b;
                return AppHelpers.compareNullable(ruleEntry3.b, ruleEntry4.b);
        }
    }
}
