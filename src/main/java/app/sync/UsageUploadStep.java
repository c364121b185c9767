/*
 * Continuation for ClockTamperDetector.recordUsage that keeps the detector, a kotlin.Pair and two
 * longs across suspensions and re-enters recordUsage with itself.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UsageUploadStep extends ContinuationImpl {
   public ClockTamperDetector L$0;
   /**
    * The Pair is carried over a suspension so recordUsage can use it again after resuming.
    */
   public kotlin.Pair L$1;
   /**
    * J$0 and J$1 keep two long values in primitive slots.
    */
   public long J$0;
   public long J$1;
   public int label;
   public Object result;
   public final ClockTamperDetector this$0;

   public UsageUploadStep(ClockTamperDetector detector, ContinuationImpl completion) {
      super(completion);
      this.this$0 = detector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.recordUsage(this);
   }
}
