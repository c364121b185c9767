package app.ui;

import Z.g_2;

import android.content.ComponentCallbacks;
import android.view.View;

import androidx.lifecycle.f0_2;
import androidx.lifecycle.j_2;
import androidx.lifecycle.u_2;

/**
 * Only gathers the interfaces an activity implements and declares no members of its own.
 */
abstract public class BaseActivity
    implements ComponentCallbacks,
    View.OnCreateContextMenuListener,
    u_2,
    f0_2,
    j_2,
    g_2 {
}
