/*
 * Empty abstract base over androidx ComponentActivity; subclasses inherit its behaviour unchanged.
 */
package app.ui;

import androidx.activity.ComponentActivity;

public abstract class BaseComponentActivity extends ComponentActivity {
}
