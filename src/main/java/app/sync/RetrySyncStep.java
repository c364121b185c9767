/*
 * Frame for ProfileSyncer.pollProfiles that saves two strings and an int across suspensions and
 * re-enters pollProfiles with itself.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetrySyncStep extends ContinuationImpl {
   public ProfileSyncer L$0;
   public String L$1;
   public String L$2;
   /**
    * I$0 keeps an int local, such as a counter, across the suspension.
    */
   public int I$0;
   public int label;
   public Object result;
   public final ProfileSyncer this$0;

   public RetrySyncStep(ProfileSyncer syncer, ContinuationImpl completion) {
      super(completion);
      this.this$0 = syncer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Null, 0 and null are passed, so the resumed call depends on L$1, L$2 and I$0.
      return this.this$0.pollProfiles(null, 0, null, this);
   }
}
