/*
 * Saved state of DevicePairingCoordinator.linkDevice, with one untyped local, the resume point and
 * the resumed value.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultWrapStep extends ContinuationImpl {
   public Object L$0;
   public int label;
   public Object result;
   public final DevicePairingCoordinator this$0;

   public ResultWrapStep(DevicePairingCoordinator coordinator, ContinuationImpl completion) {
      super(completion);
      this.this$0 = coordinator;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // linkDevice sees the flagged label and carries on from the recorded suspension point.
      return this.this$0.linkDevice(this);
   }
}
