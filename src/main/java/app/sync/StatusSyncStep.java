/*
 * Resume frame for DevicePairingRepository.refreshStatus that stores only the resume point and the
 * value the awaited call returned.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StatusSyncStep extends ContinuationImpl {
   public int label;
   public Object result;
   public final DevicePairingRepository this$0;

   public StatusSyncStep(DevicePairingRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Marking the label lets refreshStatus reuse this frame instead of starting a new call.
      return this.this$0.refreshStatus(this);
   }
}
