/*
 * Two grouping choices, BREAKS and CATEGORY, with no further data.
 */
package app.parent;

public enum GroupMode {
    BREAKS,
    CATEGORY
}
