/*
 * Continuation for SyncEngine.syncOutbox, which walks a list and may suspend on each
 * OutboxUsageEntity; the list, its Iterator and the current entity are saved so the walk resumes
 * in place.
 */
package app.sync;

import com.dramenia.hooshyarak.data.db.entity.OutboxUsageEntity;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OutboxUsageSyncStep extends ContinuationImpl {
   public SyncEngine L$0;
   public List L$1;
   public Iterator L$2;
   /**
    * L$3 is an untyped local that also has to survive the suspension.
    */
   public Object L$3;
   /**
    * The OutboxUsageEntity being handled when syncOutbox suspended.
    */
   public OutboxUsageEntity L$4;
   public int label;
   public Object result;
   public final SyncEngine this$0;

   public OutboxUsageSyncStep(SyncEngine engine, ContinuationImpl completion) {
      super(completion);
      this.this$0 = engine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.syncOutbox(this);
   }
}
