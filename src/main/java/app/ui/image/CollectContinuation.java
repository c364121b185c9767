/*
 * Suspension frame for emit on a B_2 collector. On resume it stores the result, marks label and
 * calls emit again with itself as the frame.
 */
package app.ui.image;

import K0.B_2;

public final class CollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public final B_2 collector;
   public Object result;
   public int label;

   public CollectContinuation(B_2 collector, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // OR-ing in Integer.MIN_VALUE sets only the top bit and keeps the lower bits of label, so 1
      // becomes -2147483647.
      this.label |= -2147483648;
      return this.collector.emit((Object)null, this);
   }
}
