/*
 * Holds DevicePairingRepository.setup's resume point and the repository reference while setup is
 * suspended, then calls setup again with this frame.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeviceLoadStep extends ContinuationImpl {
   public DevicePairingRepository L$0;
   public int label;
   public Object result;
   public final DevicePairingRepository this$0;

   public DeviceLoadStep(DevicePairingRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The awaited value sits in result, and the flagged label tells setup to continue rather
      // than restart.
      return this.this$0.setup(this);
   }
}
