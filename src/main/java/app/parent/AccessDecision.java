/*
 * Two-valued outcome: Allow or Block, with no third state.
 */
package app.parent;

public enum AccessDecision {
    Allow,
    Block
}
