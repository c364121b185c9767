/*
 * The five parent modes, starting with UNSET. SetNameAction stores them by name(), so renaming a
 * constant changes the stored strings.
 */
package app.mode;

public enum ParentMode {
    UNSET,
    PARENT,
    CHILD,
    BOTH,
    SINGLE;

    ParentMode() {
    }
}
