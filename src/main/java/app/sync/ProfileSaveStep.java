/*
 * Suspended state of DevicePairingCoordinator.commitChild, keeping an untyped object and a Profile
 * until the awaited call returns, then re-entering commitChild.
 */
package app.sync;

import app.model2.Profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileSaveStep extends ContinuationImpl {
   public Object L$0;
   public Profile L$1;
   public int label;
   public Object result;
   public final DevicePairingCoordinator this$0;

   public ProfileSaveStep(DevicePairingCoordinator coordinator, ContinuationImpl completion) {
      super(completion);
      this.this$0 = coordinator;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The argument is null on resume, so the Profile must come from L$1.
      return this.this$0.commitChild(null, this);
   }
}
