/*
 * Holds every argument of a PaywallScreenKt.TierCard call so the card can be composed again with
 * the same values. invoke takes the composer from its first argument, ignores the second, forwards
 * the stored fields to TierCard and returns Unit.
 */
package ui.parent.billing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dramenia.hooshyarak.remote.dto.BillingPlanDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AppsListViewModel implements Function2 {
    public final String tierName;
    public final BillingPlanDto plan;
    public final String subtitle;
    public final boolean selected;
    public final boolean highlighted;
    public final boolean enabled;
    public final boolean loading;

    public AppsListViewModel(
                                      String tierName,
                                       BillingPlanDto plan,
                                       String subtitle,
                                      boolean selected,
                                      boolean highlighted,
                                      boolean enabled,
                                      boolean loading,
                                       Function0 onClick,
                                      int changed) {
        this.tierName = tierName;
        this.plan = plan;
        this.subtitle = subtitle;
        this.selected = selected;
        this.highlighted = highlighted;
        this.enabled = enabled;
        this.loading = loading;
        this.onClick = onClick;
        this.changed = changed;
    }

    public final  Function0 onClick;
    /**
     * Changed flags from the original call; never altered after construction.
     */
    public final int changed;

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        Composer $composer = (Composer) obj1;
        Composer composer = $composer;
        // ORs 1 into the captured flags and normalizes them with updateChangedFlags, so changed 0
        // reaches updateChangedFlags as 1; this is recomputed on each invoke.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        PaywallScreenKt.TierCard(tierName,  plan, subtitle, selected, highlighted, enabled, loading, onClick, composer, $changed);
        return Unit.INSTANCE;
    }
}
