package app.parent;

import app.mode.ParentMode;

// Ordinal lookup table used by switches over ParentMode.
public abstract class ParentModeSwitchMap {
    /**
     * The array has one slot per ParentMode constant, indexed by ordinal. A slot that stays 0
     * sends its constant to the switch's default branch.
     */
    public static final int[] $SwitchMap$app$mode$ParentMode;

    static {
        int[] mapping = new int[ParentMode.values().length];
        try {
            // Only the constant with ordinal 2 maps to case 1. Reordering the enum changes which
            // mode reaches that case.
            mapping[2] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$mode$ParentMode = mapping;
    }
}
