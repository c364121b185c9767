package app.ui.image;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ImageFlowFetcher implements G0.h_2 {
   public final p source;

   public ImageFlowFetcher(p source) {
      this.source = source;
   }

   @Override
   public Object a(v0.f_2 frame) {
      MutableStateFlow state = this.source.d;
      // Maps the source's state through MappedFlow mode 0 and passes the frame through as the
      // continuation.
      return n2.l_2.l(new MappedFlow(state, 0), frame);
   }
}
