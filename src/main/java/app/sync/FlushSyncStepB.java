/*
 * Resume frame for SyncEngine.pushNow; like the frame for syncNow, it wraps a finished value in a
 * Result and passes the suspension marker through untouched.
 */
package app.sync;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlushSyncStepB extends ContinuationImpl {
   public int label;
   public Object result;
   public final SyncEngine this$0;

   public FlushSyncStepB(SyncEngine engine, ContinuationImpl completion) {
      super(completion);
      this.this$0 = engine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The marker check comes first so that only real results are boxed; a boxed marker would be
      // treated as a completed value.
      Object value = this.this$0.pushNow(this);
      // A finished call hands back its value boxed as a Result
      return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new Result(value);
   }
}
