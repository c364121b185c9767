/*
 * Saved state of SyncEngine.fetchCommands, which walks a list of CommandDto values and may suspend
 * partway; invokeSuspend resumes it with this frame.
 */
package app.sync;

import com.dramenia.hooshyarak.sync.dto.CommandDto;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CommandSyncStep extends ContinuationImpl {
   public SyncEngine L$0;
   /**
    * The list and its Iterator are both kept so the walk restarts at the next command, not the
    * first.
    */
   public List L$1;
   public Iterator L$2;
   /**
    * The CommandDto in progress when the method suspended.
    */
   public CommandDto L$3;
   public int label;
   public Object result;
   public final SyncEngine this$0;

   public CommandSyncStep(SyncEngine engine, ContinuationImpl completion) {
      super(completion);
      this.this$0 = engine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchCommands(this);
   }
}
