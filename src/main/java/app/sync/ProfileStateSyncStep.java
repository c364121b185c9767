/*
 * Continuation for ProfileSyncer.syncProfileStates, which steps through DeviceProfileStateDto
 * entries from a DeviceProfilesResponse and may suspend on each one.
 */
package app.sync;

import com.dramenia.hooshyarak.sync.dto.DeviceProfileStateDto;
import com.dramenia.hooshyarak.sync.dto.DeviceProfilesResponse;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileStateSyncStep extends ContinuationImpl {
   public ProfileSyncer L$0;
   /**
    * The response object is kept alongside its Iterator so it stays reachable for the rest of the
    * walk.
    */
   public DeviceProfilesResponse L$1;
   public Iterator L$2;
   /**
    * The DeviceProfileStateDto being processed when the method suspended; J$0 carries a long local
    * next to it.
    */
   public DeviceProfileStateDto L$3;
   public long J$0;
   public int label;
   public Object result;
   public final ProfileSyncer this$0;

   public ProfileStateSyncStep(ProfileSyncer syncer, ContinuationImpl completion) {
      super(completion);
      this.this$0 = syncer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Null is passed for the first argument, so syncProfileStates continues from L$1 and L$2.
      return this.this$0.syncProfileStates(null, this);
   }
}
