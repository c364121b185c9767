/*
 * Constraint outcome that carries only an integer reason. Equality, hashing and the text form
 * depend on that field alone, so two instances with the same reason compare equal and hash alike.
 */
package app.work.constraints;

import androidx.compose.foundation.text.input.internal.selection.StringBuilderHelper;

public final class ConstraintsNotMet extends Constraint {
    public final int reason;

    public ConstraintsNotMet(int i) {
        this.reason = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConstraintsNotMet)) {
            return false;
        }
        return this.reason == ((ConstraintsNotMet) obj).reason;
    }

    public final int hashCode() {
        return Integer.hashCode(this.reason);
    }

    public final String toString() {
        return StringBuilderHelper.appendAndClose(new StringBuilder("ConstraintsNotMet(reason="), this.reason, ')');
    }
}
