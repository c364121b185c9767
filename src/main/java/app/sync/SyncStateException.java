/*
 * IllegalStateException subtype, constructed from a message string and nothing else.
 */
package app.sync;

public final class SyncStateException extends IllegalStateException {
   public SyncStateException(String message) {
      super(message);
   }
}
