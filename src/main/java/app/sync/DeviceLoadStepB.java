/*
 * Suspended state for DevicePairingRepository.seedAndProbe, which keeps the repository and a
 * Credentials object across a suspension and is re-entered by invokeSuspend.
 */
package app.sync;

import app.prefs.Credentials;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeviceLoadStepB extends ContinuationImpl {
   public DevicePairingRepository L$0;
   /**
    * Credentials stay here so they remain available after seedAndProbe resumes.
    */
   public Credentials L$1;
   public int label;
   public Object result;
   public final DevicePairingRepository this$0;

   public DeviceLoadStepB(DevicePairingRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.seedAndProbe(this);
   }
}
