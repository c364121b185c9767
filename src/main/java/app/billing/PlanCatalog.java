package app.billing;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

// Plan names mapped to their tier level.
public abstract class PlanCatalog {

    /**
     * Tier levels rise with plan rank, from free at 0 to platinum at 3.
     */
    public static final Map<String, Integer> PLANS = MapsKt.mapOf(new Pair[]{new Pair("free", 0), new Pair("silver", 1), new Pair("gold", 2), new Pair("platinum", 3)});
}
