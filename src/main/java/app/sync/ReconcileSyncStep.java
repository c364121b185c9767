/*
 * Resume frame for SyncEngine.syncUsage, holding the engine and three untyped locals across
 * suspensions and calling syncUsage again when resumed.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReconcileSyncStep extends ContinuationImpl {
   public SyncEngine L$0;
   public Object L$1;
   public Object L$2;
   public Object L$3;
   public int label;
   public Object result;
   public final SyncEngine this$0;

   public ReconcileSyncStep(SyncEngine engine, ContinuationImpl completion) {
      super(completion);
      this.this$0 = engine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The resumed value is stored in result before syncUsage reads it from this frame.
      return this.this$0.syncUsage(this);
   }
}
