/*
 * Resolves the arguments for an async image and passes them on. It uses center alignment when the
 * caller's default bit asks for it, and takes the default transform, filter quality and model
 * equality delegate. It looks for an ImageLoader first in LocalImageLoader, then in a process-wide
 * field that is created at most once under a lock. The model, equality delegate and loader are
 * wrapped in an AsyncImageState and passed with the rest to d_2.a. Both replaceable groups opened
 * here are closed in reverse order before returning.
 */
package app.ui.image;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class AsyncImageKt {
   public static final void AsyncImage(Object model, String contentDescription, Modifier modifier, BiasAlignment alignment, ContentScale contentScale, Composer composer, int changed, int defaults) {
      composer.startReplaceableGroup(1451072229);
      kotlin.jvm.functions.Function1 transform = coil.compose.AsyncImagePainter.Companion.getDefaultTransform();
      // Bit 32 of defaults overrides the argument: defaults 32 gives Center, while defaults 0
      // keeps the passed alignment.
      Alignment resolvedAlignment = (defaults & 32) != 0 ? Alignment.Companion.getCenter() : alignment;

      int filterQuality = DrawScope.Companion.getDefaultFilterQuality_f_v9h1I();
      coil.compose.EqualityDelegate config = ImageConfigDefaults.defaultConfig;
      coil.ImageLoader imageLoader = (coil.ImageLoader)composer.consume(ImageLoaderLocal.LocalImageLoader);
      if (imageLoader == null) {
         Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
         imageLoader = v0.a_2.b;
         if (imageLoader == null) {
            // Lazily create the shared loader once, guarded by the lock object.
            synchronized (v0.a_2.a) {
               // The field is read again inside the lock. If two threads both saw null, only the
               // first creates a loader and the second reuses it.
               imageLoader = v0.a_2.b;
               if (imageLoader == null) {
                  context.getApplicationContext();
                  imageLoader = coil.ImageLoaders.create(context);
                  v0.a_2.b = imageLoader;
               }
            }
         }
      }

      int dirty = changed & 112 | 520 | changed << 3 & 7168 | 12582912;
      composer.startReplaceableGroup(2032051394);
      // Alpha is fixed at 1.0, colorFilter is null and clip is true. The flag word keeps only
      // masked bits of dirty and ORs in a constant.
      d_2.a(new coil.compose.AsyncImageState(model, config, imageLoader), contentDescription, modifier, transform, null, resolvedAlignment, contentScale, 1.0F, null, filterQuality, true, composer, dirty & 112 | dirty >> 3 & 896 | 1572864, 0);
      composer.endReplaceableGroup();
      composer.endReplaceableGroup();
   }
}
