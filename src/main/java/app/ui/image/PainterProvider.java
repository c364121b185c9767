/*
 * Abstract base with one hook, createPainter, which a subclass fills in to return a Compose
 * Painter.
 */
package app.ui.image;

import androidx.compose.ui.graphics.painter.Painter;

public abstract class PainterProvider {
   public abstract Painter createPainter();
}
