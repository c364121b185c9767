/*
 * Saved state of ProfileSyncer.refreshProfiles: two untyped objects, a Set, a boolean and the
 * syncer itself survive each suspension, and invokeSuspend hands this frame back to the method.
 */
package app.sync;

import java.util.Set;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeviceSyncStepA extends ContinuationImpl {
   public ProfileSyncer L$0;
   public Object L$1;
   public Object L$2;
   public Set L$3;
   /**
    * Z$0 keeps a boolean local across a suspension.
    */
   public boolean Z$0;
   public int label;
   public Object result;
   public final ProfileSyncer this$0;

   public DeviceSyncStepA(ProfileSyncer syncer, ContinuationImpl completion) {
      super(completion);
      this.this$0 = syncer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Null and false are passed on resume, so refreshProfiles must rely on the saved fields,
      // such as Z$0, instead.
      return this.this$0.refreshProfiles(null, false, this);
   }
}
