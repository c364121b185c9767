/*
 * Saved state of SyncEngine.drainOutbox, which walks a List through an Iterator and keeps two long
 * locals, then re-enters the method with this frame when resumed.
 */
package app.sync;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UsageBatchSyncStep extends ContinuationImpl {
   public SyncEngine L$0;
   public List L$1;
   /**
    * The Iterator lets draining continue from the next item after a suspension, not from the start
    * of the list.
    */
   public Iterator L$2;
   /**
    * J$0 and J$1 hold two long locals across the suspension.
    */
   public long J$0;
   public long J$1;
   public int label;
   public Object result;
   public final SyncEngine this$0;

   public UsageBatchSyncStep(SyncEngine engine, ContinuationImpl completion) {
      super(completion);
      this.this$0 = engine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.drainOutbox(this);
   }
}
