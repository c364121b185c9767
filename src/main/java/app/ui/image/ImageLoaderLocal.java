/*
 * Static composition local that AsyncImage reads for its ImageLoader. When it yields null,
 * AsyncImage falls back to its own lazily built shared loader.
 */
package app.ui.image;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class ImageLoaderLocal {
   public static final ProvidableCompositionLocal LocalImageLoader = CompositionLocalKt.staticCompositionLocalOf(new A1.b_2(4));
}
