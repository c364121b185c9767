/*
 * Picker step that carries the already chosen start minute. Two instances are equal, and hash
 * alike, exactly when their startMinute values match, and toString prints it as
 * End(startMinute=n).
 */
package app.parent;

public final class EndMinute extends TimePickerStep {
    public final int startMinute;

    public EndMinute(int i) {
        this.startMinute = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EndMinute)) {
            return false;
        }
        return this.startMinute == ((EndMinute) obj).startMinute;
    }

    public final int hashCode() {
        return Integer.hashCode(this.startMinute);
    }

    public final String toString() {
        return "End(startMinute=" + this.startMinute + ")";
    }
}
