/*
 * Stateless composable body, shared through INSTANCE, that draws Material's filled Language icon
 * with HubIcon. BackupScreenSingletons wraps it as lambda9.
 */
package app.ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.LanguageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.future.SettingsHubScreenKt;

public final class LanguageIconLambda implements Function2 {
   public static final LanguageIconLambda INSTANCE = new LanguageIconLambda();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      // Skipping needs both conditions. Changed 2 with a skipping composer reuses the previous
      // output, while changed 0 or 3, or a composer that is not skipping, draws again.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // Trace calls run only while tracing is active. Start and end are each guarded the same
         // way, so they stay paired around the draw.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1949262675, changed, -1, "com.acme.hooshyarak.ui.parent.settings.ComposableSingletons$SettingsHubScreenKt.lambda-9.<anonymous> (SettingsHubScreen.kt:127)");
         }

         // The flags are fixed here, changed 0 and defaults 2, rather than derived from this
         // lambda's own changed value.
         SettingsHubScreenKt.HubIcon(LanguageKt.getLanguage(Icons.Filled.INSTANCE), 0L, composer, 0, 2);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }
}
