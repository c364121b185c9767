package app.ui.settings;

/**
 * Enumerates three profile edit error kinds: WRONG_CURRENT, MISMATCH and INVALID.
 */
public enum ProfileEditError {
    WRONG_CURRENT,
    MISMATCH,
    INVALID
}
