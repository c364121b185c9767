/*
 * Frame for ProfileSyncer.applyPendingProfileDeletions, keeping two untyped objects and the
 * Profile being handled when it suspended, and re-entering the method on resume.
 */
package app.sync;

import app.model2.Profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeviceSyncStepB extends ContinuationImpl {
   public Object L$0;
   public Object L$1;
   public Profile L$2;
   public int label;
   public Object result;
   public final ProfileSyncer this$0;

   public DeviceSyncStepB(ProfileSyncer syncer, ContinuationImpl completion) {
      super(completion);
      this.this$0 = syncer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The argument is null on this path; the method continues from L$0 to L$2 and the label.
      return this.this$0.applyPendingProfileDeletions(null, this);
   }
}
