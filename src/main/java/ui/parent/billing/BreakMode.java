/*
 * Lists gated features, each tied to a tier string plus title and description string resources,
 * and builds a localized subtitle naming the feature's tier.
 */
package ui.parent.billing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.util2.AppHelpers;

public enum BreakMode {
    CATEGORIES("silver", 2131624075, 2131624063),
    BACKUP("silver", 2131624073, 2131624055),
    BREAKS("gold", 2131624074, 2131624058),
    REMOTE_PARENT("gold", 2131624083, 2131624128),
    LONG_REPORTS("gold", 2131624079, 2131624129),
    EXTRA_PROFILES("silver", 2131624081, 2131624127),
    EXTRA_CHILDREN("gold", 2131624080, 2131624068),
    LAUNCHER_THEMES("platinum", 2131624090, 2131624416);

    /**
     * The tier string serves both as the key for AppHelpers.tierBadgeRes and as the text used when
     * no badge resource is found.
     */
    BreakMode(String tier, int titleRes, int descRes) {
        this.tier = tier;
        this.titleRes = titleRes;
        this.descRes = descRes;
    }

    public final String tier;
    public final int titleRes;
    public final int descRes;

    /**
     * Must run during composition; it opens and closes its own replace group around the string
     * lookups.
     */
    public final String subtitle(Composer $composer) {
        $composer.startReplaceGroup(2034118500);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2034118500, 6, -1, "com.dramenia.hooshyarak.ui.parent.billing.PremiumGate.subtitle (PremiumUpsell.kt:104)");
        }

        // Use the tier's display name when one is known; otherwise the raw tier string.
        Number badgeRes = AppHelpers.tierBadgeRes(tier);
        // The nested group wraps a call made only when badgeRes is non-null, keeping later slots
        // aligned whether or not the lookup succeeds.
        $composer.startReplaceGroup(775255939);
        String tierName = badgeRes != null ? StringResources_androidKt.stringResource(badgeRes.intValue(), $composer, 0) : null;
        $composer.endReplaceGroup();
        // Resource 2131624131 gets one format argument: the badge string, or the raw tier such as
        // gold when there is none.
        String stringResource = StringResources_androidKt.stringResource(
                2131624131, new Object[]{tierName != null ? tierName : tier}, $composer, 0);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return stringResource;
    }
}
