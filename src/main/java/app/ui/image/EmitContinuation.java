/*
 * Follows the same resume pattern as CollectContinuation: each resume keeps the delivered result,
 * sets the top bit of label and re-enters collector.emit with a null value and this frame.
 */
package app.ui.image;

import K0.B_2;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public final B_2 collector;
   public Object result;
   public int label;

   public EmitContinuation(B_2 collector, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // With label 0 the OR gives -2147483648, and any lower bits already set survive.
      this.label |= -2147483648;
      return this.collector.emit((Object)null, this);
   }
}
