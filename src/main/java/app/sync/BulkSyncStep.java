/*
 * Suspended state for SyncEngine.syncBulk, which keeps several objects, a Profile, strings, an
 * iterator, an int and two longs across its suspension points and is re-entered through
 * invokeSuspend.
 */
package app.sync;

import app.model2.Profile;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BulkSyncStep extends ContinuationImpl {
   public SyncEngine L$0;
   public Object L$1;
   public Object L$2;
   public Profile L$3;
   public String L$4;
   public String L$5;
   /**
    * Holding the Iterator in the frame lets a loop carry on from the same element after resuming.
    */
   public Iterator L$6;
   public String L$7;
   /**
    * I$0, J$0 and J$1 are primitive slots, so int and long locals survive a suspension without
    * boxing.
    */
   public int I$0;
   public long J$0;
   public long J$1;
   public int label;
   public Object result;
   public final SyncEngine this$0;

   public BulkSyncStep(SyncEngine engine, ContinuationImpl completion) {
      super(completion);
      this.this$0 = engine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.syncBulk(this);
   }
}
