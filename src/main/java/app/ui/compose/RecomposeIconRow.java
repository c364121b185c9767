/*
 * Captures every argument of one StatusBanner call and, when invoked with a Composer, makes that
 * call again with the same values, returning Unit. Only p1 is read; p2 is ignored.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

// Restart lambda that recomposes a StatusBanner with its captured arguments.
public final class RecomposeIconRow implements kotlin.jvm.functions.Function2 {
        public final String title;
        public final Modifier modifier;
        public final String subtitle;
        public final BannerStatus category;
        public final ImageVector icon;
        public final String label;
        public final kotlin.jvm.functions.Function0 onClick;
        /**
         * Changed flags captured from the original call, read only in invoke.
         */
        public final int changed;
        public final int flags;

        public RecomposeIconRow(String title, Modifier modifier, String subtitle, BannerStatus category, ImageVector icon, String label, kotlin.jvm.functions.Function0 onClick, int changed, int flags) {
            this.title = title;
            this.modifier = modifier;
            this.subtitle = subtitle;
            this.category = category;
            this.icon = icon;
            this.label = label;
            this.onClick = onClick;
            this.changed = changed;
            this.flags = flags;
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            Composer composer = (Composer) p1;
            // changed is passed with bit 1 set and then through updateChangedFlags, so 4 becomes 5
            // while an odd value like 7 stays 7; flags goes through untouched.
            FeedbackKt.StatusBanner(title, modifier, subtitle, category, icon, label, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), flags);
            return kotlin.Unit.INSTANCE;
        }
    }
