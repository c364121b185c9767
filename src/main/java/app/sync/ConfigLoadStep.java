/*
 * Resume frame for StateCollector.loadConfig that keeps no locals of its own, only the resume
 * point and the value the awaited call returned.
 */
package app.sync;

import app.di.StateCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigLoadStep extends ContinuationImpl {
   public int label;
   public Object result;
   public final StateCollector this$0;

   /**
    * Takes any Continuation as the caller to resume when loadConfig completes.
    */
   public ConfigLoadStep(StateCollector collector, Continuation completion) {
      super(completion);
      this.this$0 = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The first argument is null here, so the resumed path cannot rely on it.
      return this.this$0.loadConfig(null, this);
   }
}
