/*
 * Builds nineteen ComposableLambda objects once, in the static initializer, each pairing a fixed
 * integer key with a stateless body. Six bodies come from fields of ComposableLambda2 and thirteen
 * from INSTANCE singletons of icon lambda classes. All readers of a field therefore share one
 * object for the life of the class.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BackupScreenSingletons {
   /**
    * Fields are declared in text order of their names, so lambda10 to lambda19 sit before lambda2.
    * The static block assigns them in numeric order.
    */
   public static final ComposableLambda lambda1;
   public static final ComposableLambda lambda10;
   public static final ComposableLambda lambda11;
   public static final ComposableLambda lambda12;
   public static final ComposableLambda lambda13;
   public static final ComposableLambda lambda14;
   public static final ComposableLambda lambda15;
   public static final ComposableLambda lambda16;
   public static final ComposableLambda lambda17;
   public static final ComposableLambda lambda18;
   public static final ComposableLambda lambda19;
   public static final ComposableLambda lambda2;
   public static final ComposableLambda lambda3;
   public static final ComposableLambda lambda4;
   public static final ComposableLambda lambda5;
   public static final ComposableLambda lambda6;
   public static final ComposableLambda lambda7;
   public static final ComposableLambda lambda8;
   public static final ComposableLambda lambda9;

   static {
      // The second argument, false, creates an untracked instance, which does not record recompose
      // scopes for invalidation when its block is updated. Every field here is static final and
      // keeps its first body.
      lambda1 = ComposableLambdaKt.composableLambdaInstance(-1145606857, false, ComposableLambda2.lambda20);
      // Each field gets a different key, and the key identifies that lambda's group in the
      // composition, so editing one changes how that group is matched.
      lambda2 = ComposableLambdaKt.composableLambdaInstance(-800636713, false, AccountCircleIconLambda.INSTANCE);
      lambda3 = ComposableLambdaKt.composableLambdaInstance(-1420527502, false, AdminPanelIconLambda.INSTANCE);
      lambda4 = ComposableLambdaKt.composableLambdaInstance(-1123969793, false, ComposableLambda2.lambda24);
      lambda5 = ComposableLambdaKt.composableLambdaInstance(-1573170667, false, PeopleIconLambda.INSTANCE);
      lambda6 = ComposableLambdaKt.composableLambdaInstance(-1571227508, false, PeopleIconLambda2.INSTANCE);
      lambda7 = ComposableLambdaKt.composableLambdaInstance(472094157, false, HubItemIconLambda.INSTANCE);
      lambda8 = ComposableLambdaKt.composableLambdaInstance(-1896503747, false, ComposableLambda2.lambda25);
      // 1949262675 is the same number LanguageIconLambda passes to traceEventStart, so the wrapper
      // and its body share one key.
      lambda9 = ComposableLambdaKt.composableLambdaInstance(1949262675, false, LanguageIconLambda.INSTANCE);
      lambda10 = ComposableLambdaKt.composableLambdaInstance(1951205834, false, NotificationsIconLambda.INSTANCE);
      lambda11 = ComposableLambdaKt.composableLambdaInstance(1625929595, false, ComposableLambda2.lambda21);
      lambda12 = ComposableLambdaKt.composableLambdaInstance(1176728721, false, StarIconLambda.INSTANCE);
      lambda13 = ComposableLambdaKt.composableLambdaInstance(853395641, false, ComposableLambda2.lambda22);
      lambda14 = ComposableLambdaKt.composableLambdaInstance(404194767, false, SyncIconLambda.INSTANCE);
      lambda15 = ComposableLambdaKt.composableLambdaInstance(406137926, false, BackupIconLambda.INSTANCE);
      lambda16 = ComposableLambdaKt.composableLambdaInstance(-1845507705, false, DeleteForeverIconLambda.INSTANCE);
      lambda17 = ComposableLambdaKt.composableLambdaInstance(-2047889314, false, ComposableLambda2.lambda23);
      lambda18 = ComposableLambdaKt.composableLambdaInstance(-90139802, false, MailIconLambda.INSTANCE);
      lambda19 = ComposableLambdaKt.composableLambdaInstance(-29901873, false, InfoIconLambda.INSTANCE);
   }
}
