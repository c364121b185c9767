/*
 * Restart callback that calls InfoBlock again with the stored title, subtitle and banner status.
 * The stored flags get bit 0 set and pass through updateChangedFlags. defaultBits is passed
 * unchanged.
 */
package onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.compose.BannerStatus;
import kotlin.Unit;

public final class ComposableInvoker implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String subtitle;
    public final BannerStatus model;
    public final int flags;
    public final int defaultBits;

    public ComposableInvoker(String title, String subtitle, BannerStatus bannerStatus, int flags, int defaultBits) {
        this.title = title;
        this.subtitle = subtitle;
        this.model = bannerStatus;
        this.flags = flags;
        this.defaultBits = defaultBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        BannerStatus bannerStatus = this.model;
        // Passed through unchanged, so the recall uses the same default-parameter bits as the
        // first call.
        int defaultBits = this.defaultBits;
        OnboardingScreenKt.InfoBlock(this.title, this.subtitle, bannerStatus, composer, changedFlags, defaultBits);
        return Unit.INSTANCE;
    }
}
