/*
 * Continuation for CommandHandler.queueCommand that saves a CommandDto, a Profile, a long, an int
 * and three untyped objects across suspensions, then re-enters queueCommand when the awaited call
 * finishes.
 */
package app.sync;

import app.model2.Profile;

import com.dramenia.hooshyarak.sync.dto.CommandDto;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CommandPushStep extends ContinuationImpl {
   public Object L$0;
   public CommandDto L$1;
   public Object L$2;
   public Object L$3;
   public Profile L$4;
   public long J$0;
   public int I$0;
   public int label;
   public Object result;
   public final CommandHandler this$0;

   public CommandPushStep(CommandHandler handler, ContinuationImpl completion) {
      super(completion);
      this.this$0 = handler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The command argument is null on this path, so after resuming queueCommand can only use
      // values saved in this frame.
      return this.this$0.queueCommand(null, this);
   }
}
