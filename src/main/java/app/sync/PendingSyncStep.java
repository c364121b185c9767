/*
 * Frame for SyncEngine.processPending that saves a List, a Set and a long across suspensions and
 * re-enters processPending with itself on resume.
 */
package app.sync;

import java.util.List;
import java.util.Set;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PendingSyncStep extends ContinuationImpl {
   public SyncEngine L$0;
   public List L$1;
   public Set L$2;
   /**
    * J$0 keeps a long local, such as a time or count, in a primitive slot.
    */
   public long J$0;
   public int label;
   public Object result;
   public final SyncEngine this$0;

   public PendingSyncStep(SyncEngine engine, ContinuationImpl completion) {
      super(completion);
      this.this$0 = engine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.processPending(this);
   }
}
