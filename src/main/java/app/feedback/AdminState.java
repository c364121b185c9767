/*
 * Five constants, LOADING through ERROR; their ordinals follow declaration order.
 */
package app.feedback;

public enum AdminState {
    LOADING,
    SIGNED_OUT,
    NOT_ADMIN,
    ADMIN,
    ERROR;

    AdminState() {
    }
}
