/*
 * Stateless composable body, shared through INSTANCE, that renders the parent navigation host. On
 * each call it either skips when Compose reports no change, or remembers a SlotFactory and passes
 * it to ParentNavHost with a true flag.
 */
package app.di;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function0;
import app.theme.SlotFactory;
import app.util2.ParentNavHostKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class MainActivityLambda implements Function2 {
  public static final MainActivityLambda INSTANCE = new MainActivityLambda();

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    int intValue = ((Number) changedArg).intValue();
    // Same skip test as the other content lambdas: low bits equal to 2 plus a skipping composer
    // reuse the earlier output.
    if ((intValue & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(
            -312188522,
            intValue,
            -1,
            "com.dramenia.hooshyarak.ComposableSingletons$MainActivityKt.lambda-1.<anonymous> (MainActivity.kt:134)");
      }
      composer.startReplaceGroup(1062201410);
      Object rememberedValue = composer.rememberedValue();
      // This remember has no key, so the SlotFactory is created only the first time this slot is
      // composed and reused afterwards.
      if (rememberedValue == Composer.Companion.getEmpty()) {
        SlotFactory slotFactory = new SlotFactory(1);
        composer.updateRememberedValue(slotFactory);
        rememberedValue = slotFactory;
      }
      Function0 nodeFactory = (Function0) rememberedValue;
      composer.endReplaceGroup();
      // Default mask 4 sets bit 2, so the null third argument takes its default.
      ParentNavHostKt.ParentNavHost(nodeFactory, true, null, composer, 54, 4);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    return Unit.INSTANCE;
  }
}
