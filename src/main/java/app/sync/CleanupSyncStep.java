/*
 * Resume frame for SyncEngine.syncTime, saving only the engine reference, the resume point and the
 * value the awaited call returned.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CleanupSyncStep extends ContinuationImpl {
   public SyncEngine L$0;
   public int label;
   public Object result;
   public final SyncEngine this$0;

   public CleanupSyncStep(SyncEngine engine, ContinuationImpl completion) {
      super(completion);
      this.this$0 = engine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The flagged label tells syncTime it is resuming with this frame rather than being called
      // fresh.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.syncTime(this);
   }
}
