/*
 * Builds, once at class load, an array indexed by PurchaseState ordinal with 1 for PURCHASED, 2
 * for REFUNDED and 0 for any other state.
 */
package app.billing;

import ir.cafebazaar.poolakey.entity.PurchaseState;

// Switch table over PurchaseState ordinals.
public abstract class PurchaseStateMapping {
    public static final int[] $SwitchMap$ir$cafebazaar$poolakey$entity$PurchaseState;

    static {
        int[] map = new int[PurchaseState.values().length];
        // Catching NoSuchFieldError leaves the slot at 0 if the run-time enum lacks that constant.
        try {
            map[PurchaseState.PURCHASED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PurchaseState.REFUNDED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ir$cafebazaar$poolakey$entity$PurchaseState = map;
    }
}
