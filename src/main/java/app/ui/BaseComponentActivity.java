package app.ui;

import app.ui2.n_2;

/**
 * Adds nothing to its superclass; it only gives subclasses a named base type.
 */
public abstract class BaseComponentActivity extends n_2 {
}
