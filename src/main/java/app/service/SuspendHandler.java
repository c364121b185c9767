package app.service;

/**
 * Single-method handler that is given a continuation and returns an untyped Object.
 */
public interface SuspendHandler {
    Object handle(R1.c_2 continuation);
}
