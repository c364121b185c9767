/*
 * Resume frame for ProfileSyncer.applyRemoteProfiles, holding a single untyped local, the resume
 * point and the resumed value.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeviceSyncStepC extends ContinuationImpl {
   public Object L$0;
   public int label;
   public Object result;
   public final ProfileSyncer this$0;

   public DeviceSyncStepC(ProfileSyncer syncer, ContinuationImpl completion) {
      super(completion);
      this.this$0 = syncer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // With the sign bit set, applyRemoteProfiles resumes from label instead of starting over.
      return this.this$0.applyRemoteProfiles(this);
   }
}
