/*
 * Immutable snapshot of the backup screen: a busy flag, the last result, whether actions are
 * allowed, and a locked flag. Callers make a changed copy with copy$default and swap it into a
 * MutableStateFlow with compareAndSet, which compares by equals. For that reason, equals, hashCode
 * and toString cover all four fields.
 */
package app.ui.settings;

public final class BackupUiState {
   public final boolean allowed;
   public final boolean busy;
   public final boolean locked;
   public final BackupResult result;

   /**
    * Constructor order is busy, result, allowed, locked, which differs from the field declaration
    * order. copy$default and the callbacks pass values in this order.
    */
   public BackupUiState(boolean busy, BackupResult result, boolean allowed, boolean locked) {
      this.busy = busy;
      this.result = result;
      this.allowed = allowed;
      this.locked = locked;
   }

   // Each set bit in the mask keeps the current value of the matching field.
   public static BackupUiState copy$default(BackupUiState state, boolean busy, BackupResult result, boolean allowed, boolean locked, int mask) {
      boolean newBusy;
      // Mask 7 keeps busy, result and allowed and takes only locked from the argument. Mask 15
      // returns an equal copy, and mask 0 takes every argument.
      if ((mask & 1) != 0) {
         newBusy = state.busy;
      } else {
         newBusy = busy;
      }

      BackupResult newResult;
      if ((mask & 2) != 0) {
         newResult = state.result;
      } else {
         newResult = result;
      }

      boolean newAllowed;
      if ((mask & 4) != 0) {
         newAllowed = state.allowed;
      } else {
         newAllowed = allowed;
      }

      if ((mask & 8) != 0) {
         locked = state.locked;
      }

      return new BackupUiState(newBusy, newResult, newAllowed, locked);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BackupUiState)) {
         return false;
      } else {
         BackupUiState state = (BackupUiState)other;
         if (this.busy != state.busy) {
            return false;
         } else if (this.result != state.result) {
            return false;
         } else if (this.allowed != state.allowed) {
            return false;
         } else {
            return this.locked == state.locked;
         }
      }
   }

   @Override
   public int hashCode() {
      // The hash folds fields in constructor order: ((busy*31 + result)*31 + allowed)*31 + locked.
      // Boolean.hashCode gives 1231 for true and 1237 for false, and a null result counts as 0, so
      // all false with a null result yields 36891051.
      int hash = Boolean.hashCode(this.busy) * 31;
      BackupResult result = this.result;
      int resultHash;
      if (result == null) {
         resultHash = 0;
      } else {
         resultHash = result.hashCode();
      }

      int combined = (Boolean.hashCode(this.allowed) + (hash + resultHash) * 31) * 31;
      return Boolean.hashCode(this.locked) + combined;
   }

   @Override
   public String toString() {
      boolean busy = this.busy;
      BackupResult result = this.result;
      boolean allowed = this.allowed;
      boolean locked = this.locked;
      StringBuilder builder = new StringBuilder("BackupUiState(busy=");
      builder.append(busy);
      builder.append(", result=");
      builder.append(result);
      builder.append(", allowed=");
      builder.append(allowed);
      builder.append(", locked=");
      builder.append(locked);
      builder.append(")");
      return builder.toString();
   }
}
