/*
 * Captures every argument of one d_2.a call, including two change-flag words, so the same call can
 * be replayed later with a fresh Composer. invoke ignores the flags it is handed and derives new
 * ones from the captured words, forcing the lowest bit of the first.
 */
package app.ui.image;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;

public final class AsyncImageLambda implements kotlin.jvm.functions.Function2 {
   /**
    * First flag word of the captured call. invoke sets its lowest bit before passing it through
    * updateChangedFlags, so a stored 4 becomes 5.
    */
   public final int $$dirty;
   /**
    * Second flag word, passed through updateChangedFlags as stored, with no bit forced.
    */
   public final int $$dirty1;
   public final float alpha;
   public final Alignment alignment;
   public final boolean clip;
   public final ColorFilter colorFilter;
   public final String contentDescription;
   public final ContentScale contentScale;
   public final int filterQuality;
   public final coil.compose.AsyncImageState imageSource;
   public final Modifier modifier;
   public final kotlin.jvm.functions.Function1 onLoading;
   public final kotlin.jvm.functions.Function1 onSuccess;

   /**
    * Parameter order here matches the argument order of the replay call, not the field declaration
    * order, so any reordering must change both together.
    */
   public AsyncImageLambda(coil.compose.AsyncImageState imageSource, String contentDescription, Modifier modifier, kotlin.jvm.functions.Function1 onLoading, kotlin.jvm.functions.Function1 onSuccess, Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, int filterQuality, boolean clip, int dirty, int dirty1) {
      this.imageSource = imageSource;
      this.contentDescription = contentDescription;
      this.modifier = modifier;
      this.onLoading = onLoading;
      this.onSuccess = onSuccess;
      this.alignment = alignment;
      this.contentScale = contentScale;
      this.alpha = alpha;
      this.colorFilter = colorFilter;
      this.filterQuality = filterQuality;
      this.clip = clip;
      this.$$dirty = dirty;
      this.$$dirty1 = dirty1;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      ((Integer) changedArg).intValue();
      int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1);
      int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$$dirty1);
      // Arguments go out in constructor order. Every value is the one captured at construction, so
      // a replay draws with the same image state and layout options.
      d_2.a(this.imageSource, this.contentDescription, this.modifier, this.onLoading, this.onSuccess, this.alignment, this.contentScale, this.alpha, this.colorFilter, this.filterQuality, this.clip, composer, changed, changed1);
      return Unit.INSTANCE;
   }
}
