/*
 * Saved state of SyncEngine.refreshSchedule, holding the engine and a LinkedHashMap across a
 * suspension and calling the method again on resume.
 */
package app.sync;

import java.util.LinkedHashMap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MapSyncStep extends ContinuationImpl {
   public SyncEngine L$0;
   /**
    * A LinkedHashMap keeps insertion order, so entries added before the suspension iterate in that
    * same order afterwards.
    */
   public LinkedHashMap L$1;
   public int label;
   public Object result;
   public final SyncEngine this$0;

   public MapSyncStep(SyncEngine engine, ContinuationImpl completion) {
      super(completion);
      this.this$0 = engine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.refreshSchedule(this);
   }
}
