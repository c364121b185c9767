/*
 * Frame for RulePayloadMapper.mapAppRuleToDto, saving an untyped object and a long across a
 * suspension before re-entering the mapper.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimestampSyncStep extends ContinuationImpl {
   public Object L$0;
   public long J$0;
   public int label;
   public Object result;
   public final RulePayloadMapper this$0;

   public TimestampSyncStep(RulePayloadMapper mapper, ContinuationImpl completion) {
      super(completion);
      this.this$0 = mapper;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The long argument is 0L here, so the value from before the suspension has to be read from
      // J$0.
      return this.this$0.mapAppRuleToDto(0L, this);
   }
}
