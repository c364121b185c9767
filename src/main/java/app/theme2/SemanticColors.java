/*
 * Immutable holder for twelve extra color roles, arranged as success, warning and info groups of
 * four: the main color, its on-color, a container color and an on-container color. Each color is
 * kept as the raw long behind a Compose Color, so equals, hashCode and toString handle it field by
 * field through Color's static helpers. AppColors builds one light and one dark instance, and the
 * constructor's parameter order is the order its positional literals follow.
 */
package app.theme2;

import androidx.compose.ui.graphics.Color;


public final class SemanticColors {
    /**
     * Raw value of a Compose Color. Compare, hash or print it through Color's static helpers, as
     * the methods below do, rather than as a plain number.
     */
    public final long success;
    public final long onSuccess;
    public final long successContainer;
    public final long onSuccessContainer;
    public final long warning;
    public final long onWarning;
    public final long warningContainer;
    public final long onWarningContainer;
    public final long info;
    public final long onInfo;
    public final long infoContainer;
    public final long onInfoContainer;

    /**
     * All twelve parameters share the same type, so a swapped pair still compiles; AppColors'
     * literal lists rely on this exact order.
     */
    public SemanticColors(long success, long onSuccess, long successContainer, long onSuccessContainer, long warning, long onWarning, long warningContainer, long onWarningContainer, long info, long onInfo, long infoContainer, long onInfoContainer) {
        this.success = success;
        this.onSuccess = onSuccess;
        this.successContainer = successContainer;
        this.onSuccessContainer = onSuccessContainer;
        this.warning = warning;
        this.onWarning = onWarning;
        this.warningContainer = warningContainer;
        this.onWarningContainer = onWarningContainer;
        this.info = info;
        this.onInfo = onInfo;
        this.infoContainer = infoContainer;
        this.onInfoContainer = onInfoContainer;
    }

    /**
     * Two instances are equal only when all twelve fields match under Color.equals_impl0. Fields
     * are checked in declaration order, and the method returns false at the first mismatch.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null argument fails this instanceof test and falls through to the final false.
        if (other instanceof SemanticColors) {
            SemanticColors that = (SemanticColors) other;
            if (!Color.equals_impl0(this.success, that.success)) {
                return false;
            }
            if (!Color.equals_impl0(this.onSuccess, that.onSuccess)) {
                return false;
            }
            if (!Color.equals_impl0(this.successContainer, that.successContainer)) {
                return false;
            }
            if (!Color.equals_impl0(this.onSuccessContainer, that.onSuccessContainer)) {
                return false;
            }
            if (!Color.equals_impl0(this.warning, that.warning)) {
                return false;
            }
            if (!Color.equals_impl0(this.onWarning, that.onWarning)) {
                return false;
            }
            if (!Color.equals_impl0(this.warningContainer, that.warningContainer)) {
                return false;
            }
            if (!Color.equals_impl0(this.onWarningContainer, that.onWarningContainer)) {
                return false;
            }
            if (!Color.equals_impl0(this.info, that.info)) {
                return false;
            }
            if (!Color.equals_impl0(this.onInfo, that.onInfo)) {
                return false;
            }
            if (!Color.equals_impl0(this.infoContainer, that.infoContainer)) {
                return false;
            }
            if (!Color.equals_impl0(this.onInfoContainer, that.onInfoContainer)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the eleven leading field hashes with the usual multiply-by-31 scheme and
        // multiplies once more, so the last field can be added unscaled. For example, success
        // hashing to 2 and onSuccess to 3 gives 2*31+3 = 65 after the first step. Overflow simply
        // wraps.
        int d = ((((((((((Color.hashCode_impl(this.success) * 31 + Color.hashCode_impl(this.onSuccess)) * 31 + Color.hashCode_impl(this.successContainer)) * 31 + Color.hashCode_impl(this.onSuccessContainer)) * 31 + Color.hashCode_impl(this.warning)) * 31 + Color.hashCode_impl(this.onWarning)) * 31 + Color.hashCode_impl(this.warningContainer)) * 31 + Color.hashCode_impl(this.onWarningContainer)) * 31 + Color.hashCode_impl(this.info)) * 31 + Color.hashCode_impl(this.onInfo)) * 31 + Color.hashCode_impl(this.infoContainer)) * 31;
        // Adding onInfoContainer last completes the fold over the same twelve fields that equals
        // compares, so equal instances hash alike.
        return Color.hashCode_impl(this.onInfoContainer) + d;
    }

    @Override
    public final String toString() {
        // Each field is first rendered through Color.toString_impl, because appending the raw long
        // would print a bare number.
        String success = Color.toString_impl(this.success);
        String onSuccess = Color.toString_impl(this.onSuccess);
        String successContainer = Color.toString_impl(this.successContainer);
        String onSuccessContainer = Color.toString_impl(this.onSuccessContainer);
        String warning = Color.toString_impl(this.warning);
        String onWarning = Color.toString_impl(this.onWarning);
        String warningContainer = Color.toString_impl(this.warningContainer);
        String onWarningContainer = Color.toString_impl(this.onWarningContainer);
        String info = Color.toString_impl(this.info);
        String onInfo = Color.toString_impl(this.onInfo);
        String infoContainer = Color.toString_impl(this.infoContainer);
        String onInfoContainer = Color.toString_impl(this.onInfoContainer);
        // The output follows the form SemanticColors(success=..., onSuccess=..., ...), with fields
        // in declaration order.
        StringBuilder builder = new StringBuilder("SemanticColors(success=").append(success).append(", onSuccess=").append(onSuccess).append(", successContainer=");
        builder.append(successContainer).append(", onSuccessContainer=").append(onSuccessContainer).append(", warning=");
        builder.append(warning).append(", onWarning=").append(onWarning).append(", warningContainer=");
        builder.append(warningContainer).append(", onWarningContainer=").append(onWarningContainer).append(", info=");
        builder.append(info).append(", onInfo=").append(onInfo).append(", infoContainer=");
        return builder.append(infoContainer).append(", onInfoContainer=").append(onInfoContainer).append(")").toString();
    }
}
