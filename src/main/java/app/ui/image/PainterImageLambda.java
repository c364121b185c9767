/*
 * Captures the arguments of one d_2.b call, with a single change-flag word, so the call can be
 * replayed on a later Composer. invoke drops the flags it is given and sends the captured word,
 * with its lowest bit set, through updateChangedFlags.
 */
package app.ui.image;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;

public final class PainterImageLambda implements kotlin.jvm.functions.Function2 {
   public final Alignment alignment;
   public final boolean clip;
   /**
    * Flag word from the original call. Unlike AsyncImageLambda, there is no second word here.
    */
   public final int $$dirty;
   public final float alpha;
   public final ColorFilter colorFilter;
   public final String contentDescription;
   public final ContentScale contentScale;
   public final Modifier modifier;
   public final coil.compose.AsyncImagePainter painter;

   /**
    * Parameters arrive in the replay call's order, with modifier before painter. The different
    * field declaration order has no effect.
    */
   public PainterImageLambda(Modifier modifier, coil.compose.AsyncImagePainter painter, String contentDescription, Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, boolean clip, int dirty) {
      this.modifier = modifier;
      this.painter = painter;
      this.contentDescription = contentDescription;
      this.alignment = alignment;
      this.contentScale = contentScale;
      this.alpha = alpha;
      this.colorFilter = colorFilter;
      this.clip = clip;
      this.$$dirty = dirty;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      ((Integer) changedArg).intValue();
      int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1);
      // Each captured value goes back unchanged, so the same painter object is handed to every
      // replay.
      d_2.b(this.modifier, this.painter, this.contentDescription, this.alignment, this.contentScale, this.alpha, this.colorFilter, this.clip, composer, changed);
      return Unit.INSTANCE;
   }
}
