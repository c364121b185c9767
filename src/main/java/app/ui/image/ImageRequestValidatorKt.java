/*
 * Checks a Coil ImageRequest before use. It throws IllegalArgumentException when the data is an
 * ImageRequest.Builder, an ImageBitmap, an ImageVector or a Painter, or when a target is set;
 * otherwise it returns normally.
 */
package app.ui.image;

import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;

import coil.request.ImageRequest;

public abstract class ImageRequestValidatorKt {
   /**
    * Always throws. For type Painter the message is "Unsupported type: Painter. If you wish to
    * display this Painter, use androidx.compose.foundation.Image."
    */
   public static void throwUnsupported(String type) {
      String hint = "If you wish to display this " + type + ", use androidx.compose.foundation.Image.";
      throw new IllegalArgumentException("Unsupported type: " + type + ". " + hint);
   }

   public static final void validateRequest(ImageRequest request) {
      Object data = request.getData();
      if (data instanceof ImageRequest.Builder) {
         throw new IllegalArgumentException("Unsupported type: ImageRequest.Builder. Did you forget to call ImageRequest.Builder.build()?");
      } else if (data instanceof ImageBitmap) {
         throwUnsupported("ImageBitmap");
         throw null;
      } else if (data instanceof ImageVector) {
         throwUnsupported("ImageVector");
         throw null;
      } else if (data instanceof Painter) {
         throwUnsupported("Painter");
         throw null;
      } else if (request.getTarget() != null) {
         throw new IllegalArgumentException("request.target must be null.");
      }
   }
}
