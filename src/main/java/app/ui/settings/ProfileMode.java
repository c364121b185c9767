package app.ui.settings;

/**
 * Lists three profile mode targets: UPGRADE_TO_CHILD, DOWNGRADE_TO_SINGLE and TO_PARENT.
 */
public enum ProfileMode {
    UPGRADE_TO_CHILD,
    DOWNGRADE_TO_SINGLE,
    TO_PARENT
}
