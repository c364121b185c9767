/*
 * Holds the one model equality delegate, Coil's default, that AsyncImage puts into each
 * AsyncImageState it builds.
 */
package app.ui.image;

public abstract class ImageConfigDefaults {
   public static final coil.compose.EqualityDelegate defaultConfig = coil.compose.EqualityDelegateKt.getDefaultModelEqualityDelegate();
}
