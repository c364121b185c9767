/*
 * Continuation for SyncEngine.tick, keeping the engine and one long value across a suspension and
 * calling tick again on resume.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimeSyncStep extends ContinuationImpl {
   public SyncEngine L$0;
   /**
    * J$0 holds a long local, such as a timestamp, without boxing.
    */
   public long J$0;
   public int label;
   public Object result;
   public final SyncEngine this$0;

   public TimeSyncStep(SyncEngine engine, ContinuationImpl completion) {
      super(completion);
      this.this$0 = engine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.tick(this);
   }
}
