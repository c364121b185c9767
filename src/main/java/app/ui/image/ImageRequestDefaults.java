package app.ui.image;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import app.compose.bridge.Constraints;

import coil.request.ImageRequest;
import coil.size.RealSizeResolver;
import coil.size.Size;

public abstract class ImageRequestDefaults {
   /**
    * A fixed zero-by-zero Constraints value packed into a long, built once here so callers can
    * reuse it.
    */
   public static final long zeroConstraints = Constraints.Companion.fixed_JhjzzOo(0, 0);
   public static final RealSizeResolver defaultLoader;

   static {
      // Reading the field makes sure Size is initialized first.
      Size defaultValue = Size.ORIGINAL;

      defaultLoader = new RealSizeResolver(defaultValue);
   }

   /**
    * If the model is already an ImageRequest, it is returned as is. Otherwise a request is built from
    * the model and the local context and remembered. It is rebuilt only when one of those two
    * changes.
    */
   public static final ImageRequest rememberImageRequest(Composer composer, Object model) {
      composer.startReplaceableGroup(1087186730);
      if (model instanceof ImageRequest) {
         ImageRequest request = (ImageRequest) model;
         // Each path closes every group it opened, so the group stack stays balanced.
         composer.endReplaceableGroup();
         return request;
      } else {
         Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
         composer.startReplaceableGroup(-1245195153);
         boolean changed = composer.changed(context) | composer.changed(model);
         Object remembered = composer.rememberedValue();
         if (changed || remembered == Composer.Companion.getEmpty()) {
            ImageRequest.Builder builder = new ImageRequest.Builder(context);
            builder.data(model);
            remembered = builder.build();
            composer.updateRememberedValue(remembered);
         }

         ImageRequest request = (ImageRequest) remembered;
         composer.endReplaceableGroup();
         // Closes the inner remember group first, then the outer group opened on entry.
         composer.endReplaceableGroup();
         return request;
      }
   }
}
