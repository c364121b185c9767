/*
 * Suspended state of SyncEngine.syncProfiles, keeping the engine and a RulesResponse until the
 * awaited call finishes, then calling syncProfiles again.
 */
package app.sync;

import com.dramenia.hooshyarak.sync.dto.RulesResponse;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RulesSyncStep extends ContinuationImpl {
   public SyncEngine L$0;
   /**
    * The RulesResponse is kept so it can still be used after the next suspension point.
    */
   public RulesResponse L$1;
   public int label;
   public Object result;
   public final SyncEngine this$0;

   public RulesSyncStep(SyncEngine engine, ContinuationImpl completion) {
      super(completion);
      this.this$0 = engine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.syncProfiles(this);
   }
}
