package app.service;

import app.model2.InstalledApp;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Single-method handler that loads an app catalog: the installed apps of the device in view.
 */
public interface SuspendHandler {
    Object handle(Continuation<? super List<InstalledApp>> continuation);
}
