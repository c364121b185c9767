/*
 * Flow view of a MutableStateFlow that wraps each downstream collector in a B_2 picked by mode
 * before collecting the upstream. ImageFlowFetcher uses mode 0.
 */
package app.ui.image;

import K0.B_2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class MappedFlow implements kotlinx.coroutines.flow.Flow {
   public final int mode;
   public final MutableStateFlow upstream;

   public MappedFlow(MutableStateFlow upstream, int mode) {
      this.mode = mode;
      this.upstream = upstream;
   }

   @Override
   public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
      // The mode picks which mapping collector wraps the downstream one.
      switch(this.mode) {
      // Mode 0 builds B_2 with tag 5. Every other mode, such as 1 or -1, falls to the default
      // branch with tag 6.
      case 0: {
         B_2 mapped = new B_2(collector, 5);
         // A StateFlow's collect never completes normally, and this method returns
         // COROUTINE_SUSPENDED on both branches rather than the call's own result.
         this.upstream.collect(mapped, continuation);
         return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
      }
      default: {
         B_2 mapped = new B_2(collector, 6);
         this.upstream.collect(mapped, continuation);
         return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
      }
      }
   }
}
