/*
 * Immutable snapshot of four network flags with value equality: two states are equal only when all
 * four flags match. toString prints the flags under is-prefixed names.
 */
package app.work.constraints;

public final class NetworkState {
    public final boolean connected;
    public final boolean validated;
    public final boolean metered;
    public final boolean notRoaming;

    public NetworkState(boolean z, boolean z2, boolean z3, boolean z4) {
        this.connected = z;
        this.validated = z2;
        this.metered = z3;
        this.notRoaming = z4;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkState)) {
            return false;
        }
        NetworkState networkState = (NetworkState) obj;
        return this.connected == networkState.connected && this.validated == networkState.validated && this.metered == networkState.metered && this.notRoaming == networkState.notRoaming;
    }

    public final int hashCode() {
        // Folds the flags with multiplier 31 in the order connected, validated, metered,
        // notRoaming. Boolean.hashCode gives 1231 for true and 1237 for false, so all four false
        // yields 38079808.
        return Boolean.hashCode(this.notRoaming) + (Boolean.hashCode(this.metered) + (Boolean.hashCode(this.validated) + Boolean.hashCode(this.connected) * 31) * 31) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("NetworkState(isConnected=");
        sb.append(this.connected);
        sb.append(", isValidated=");
        sb.append(this.validated);
        sb.append(", isMetered=");
        sb.append(this.metered);
        sb.append(", isNotRoaming=");
        sb.append(this.notRoaming);
        sb.append(')');
        return sb.toString();
    }
}
