package app.ui.image;

import K0.B_2;

import n2.e0_2;

/**
 * Adapts one upstream flow. Mode 0 wraps the downstream collector as B_2 kind 5, and every other
 * mode wraps it as kind 6.
 */
public final class MappedFlow implements n2.h_2 {
   public final int mode;
   public final e0_2 upstream;

   public MappedFlow(e0_2 upstream, int mode) {
      this.mode = mode;
      this.upstream = upstream;
   }

   @Override
   public final Object collect(n2.i_2 collector, P1.d_2 continuation) {
      // The mode picks which mapping collector wraps the downstream one.
      switch(this.mode) {
      case 0: {
         B_2 mapped = new B_2(collector, 5);
         this.upstream.collect(mapped, continuation);
         return Q1.a_2.COROUTINE_SUSPENDED;
      }
      // Every mode other than 0 lands here, including negative values.
      default: {
         B_2 mapped = new B_2(collector, 6);
         this.upstream.collect(mapped, continuation);
         return Q1.a_2.COROUTINE_SUSPENDED;
      }
      }
   }
}
