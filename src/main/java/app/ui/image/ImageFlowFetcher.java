/*
 * Size resolver that waits for the first value of the painter's state flow d after it passes
 * through MappedFlow mode 0, and returns that value as the size.
 */
package app.ui.image;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ImageFlowFetcher implements coil.size.SizeResolver {
   public final coil.compose.AsyncImagePainter source;

   public ImageFlowFetcher(coil.compose.AsyncImagePainter source) {
      this.source = source;
   }

   @Override
   public Object size(kotlin.coroutines.Continuation frame) {
      // first suspends until one value arrives, then stops collecting.
      MutableStateFlow state = this.source.d;
      return kotlinx.coroutines.flow.FlowKt.first(new MappedFlow(state, 0), frame);
   }
}
