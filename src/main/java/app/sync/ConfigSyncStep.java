/*
 * Continuation for ProfileSyncer.rehydrateProfiles that keeps the syncer and two strings across
 * suspensions and re-enters that method once resumed.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigSyncStep extends ContinuationImpl {
   public ProfileSyncer L$0;
   public String L$1;
   public String L$2;
   public int label;
   public Object result;
   public final ProfileSyncer this$0;

   public ConfigSyncStep(ProfileSyncer syncer, ContinuationImpl completion) {
      super(completion);
      this.this$0 = syncer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Both arguments are null on resume, so rehydrateProfiles must read what it needs from L$1
      // and L$2.
      return this.this$0.rehydrateProfiles(null, null, this);
   }
}
