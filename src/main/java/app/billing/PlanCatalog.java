package app.billing;

import kotlin.Pair;

// Plan names mapped to their tier level.
public abstract class PlanCatalog {

    /**
     * Tier levels rise with plan rank, from free at 0 to platinum at 3.
     */
    public static final Object PLANS = M1.G_2.I(new Pair[]{new Pair("free", 0), new Pair("silver", 1), new Pair("gold", 2), new Pair("platinum", 3)});
}
