/*
 * Suspended-call frame for SyncEngine.certifyAccount, holding the locals it keeps across a
 * suspension and handing control back to it once the awaited work completes.
 */
package app.sync;

import app.sync2.AppCategoryFilter;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AccountSyncStep extends ContinuationImpl {
   public SyncEngine L$0;
   public AppCategoryFilter L$1;
   public String L$2;
   public int label;
   public Object result;
   public final SyncEngine this$0;

   public AccountSyncStep(SyncEngine engine, ContinuationImpl completion) {
      super(completion);
      this.this$0 = engine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks this frame as resumed, so certifyAccount reuses it and clears
      // the bit instead of allocating a new frame.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.certifyAccount(this);
   }
}
