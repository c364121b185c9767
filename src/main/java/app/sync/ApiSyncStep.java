/*
 * State frame for DevicePairingRepository.syncApi: invokeSuspend records what the awaited call
 * produced, flags a resume, and calls syncApi again with this same object so it continues where it
 * paused.
 */
package app.sync;

import com.dramenia.hooshyarak.sync.HooshyarakApi;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApiSyncStep extends ContinuationImpl {
   public DevicePairingRepository L$0;
   public HooshyarakApi L$1;
   /**
    * L$2 to L$6 keep five String values alive across suspensions; syncApi alone decides what each
    * slot holds.
    */
   public String L$2;
   public String L$3;
   public String L$4;
   public String L$5;
   public String L$6;
   public int label;
   public Object result;
   public final DevicePairingRepository this$0;

   public ApiSyncStep(DevicePairingRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.syncApi(this);
   }
}
