/*
 * Unchecked IllegalStateException subclass that carries only a message.
 */
package app.sync;

public final class SyncStateErrorB extends IllegalStateException {
   public SyncStateErrorB(String message) {
      super(message);
   }
}
