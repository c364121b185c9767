/*
 * Fixed set of three outcomes, APPLIED, FAILED or RETRY, carrying no extra data.
 */
package app.sync;

public enum ApplyResult {
   APPLIED,
   FAILED,
   RETRY
}
