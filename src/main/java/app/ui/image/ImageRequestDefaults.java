package app.ui.image;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.unit.Constraints;

public abstract class ImageRequestDefaults {
   /**
    * A fixed zero-by-zero Constraints value packed into a long, built once here so callers can
    * reuse it.
    */
   public static final long zeroConstraints = Constraints.Companion.fixed_JhjzzOo(0, 0);
   public static final G0.e_2 defaultLoader;

   static {
      // Reading the field makes sure G0.g_2 is initialized first.
      G0.g_2 defaultValue = G0.g_2.c;

      defaultLoader = new G0.e_2();
   }

   /**
    * If the model is already an F0.i_2, it is returned as is. Otherwise a request is built from
    * the model and the local context and remembered. It is rebuilt only when one of those two
    * changes.
    */
   public static final F0.i_2 rememberImageRequest(Composer composer, Object model) {
      composer.startReplaceableGroup(1087186730);
      if (model instanceof F0.i_2) {
         F0.i_2 request = (F0.i_2) model;
         // Each path closes every group it opened, so the group stack stays balanced.
         composer.endReplaceableGroup();
         return request;
      } else {
         Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
         composer.startReplaceableGroup(-1245195153);
         boolean changed = composer.changed(context) | composer.changed(model);
         Object remembered = composer.rememberedValue();
         if (changed || remembered == Composer.Companion.getEmpty()) {
            F0.h_2 builder = new F0.h_2(context);
            builder.c = model;
            remembered = builder.a();
            composer.updateRememberedValue(remembered);
         }

         F0.i_2 request = (F0.i_2) remembered;
         composer.endReplaceableGroup();
         // Closes the inner remember group first, then the outer group opened on entry.
         composer.endReplaceableGroup();
         return request;
      }
   }
}
