/*
 * Continuation for DevicePairingCoordinator.attach, which keeps the coordinator, an untyped object
 * and a Profile across suspensions and re-enters attach with this frame.
 */
package app.sync;

import app.model2.Profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultWrapStepB extends ContinuationImpl {
   public DevicePairingCoordinator L$0;
   public Object L$1;
   /**
    * The Profile attach was handling when it suspended, available again after it resumes.
    */
   public Profile L$2;
   public int label;
   public Object result;
   public final DevicePairingCoordinator this$0;

   public ResultWrapStepB(DevicePairingCoordinator coordinator, ContinuationImpl completion) {
      super(completion);
      this.this$0 = coordinator;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.attach(this);
   }
}
