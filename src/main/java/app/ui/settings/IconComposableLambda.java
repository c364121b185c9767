/*
 * Captures the icon, tint and two flag words of a HubIcon call so it can be replayed on a later
 * Composer. invoke ignores the flags it is handed.
 */
package app.ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.future.SettingsHubScreenKt;

public final class IconComposableLambda implements Function2 {
   public final int $$changed;
   public final int $$default;
   public final ImageVector icon;
   public final long tint;

   public IconComposableLambda(ImageVector icon, long tint, int changed, int defaults) {
      this.icon = icon;
      this.tint = tint;
      this.$$changed = changed;
      this.$$default = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // Only the changed word gets its lowest bit set and passes through updateChangedFlags.
      // $$default is forwarded as stored, unlike BackupScreenLambda, which also runs its second
      // word through updateChangedFlags.
      int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
      SettingsHubScreenKt.HubIcon(this.icon, this.tint, composer, changed, this.$$default);
      return Unit.INSTANCE;
   }
}
