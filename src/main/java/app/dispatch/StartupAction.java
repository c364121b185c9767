/*
 * Bundles small actions bound to a context into one Function0, picked by classId. Ids 0 to 6
 * return the preferences DataStore file for a fixed name. The remaining ids perform a side effect
 * and return Unit: launching the main activity, recreating the hosting activity, handing the
 * context to ComposeStateHelper, hiding the block overlay and returning to the launcher, or
 * opening a browser URL.
 */
package app.dispatch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.datastore.preferences.PreferenceDataStoreFile;

import app.di.SingletonComponentImpl2;
import app.enforcement.AppEntryPoint;
import app.enforcement.BlockController;
import app.helpers.ComposeStateHelper;
import app.ui.screens.OverlayWindowManager;

import com.dramenia.hooshyarak.MainActivity;

import dagger.hilt.android.EntryPointAccessors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ui.parent.overrides.SettingsScreens;

public final class StartupAction implements Function0<Object> {
    public final int classId;
    /**
     * Used directly by every id; id 11 goes through to the application context instead.
     */
    public final Context context;

    public StartupAction(Context context, int classId) {
        this.classId = classId;
        this.context = context;
    }

    /** The block overlay's return-home button (case 11). */
    public StartupAction(Context context) {
        this(context, 11);
    }

    @Override
    public final Object invoke() {
        switch(this.classId) {
            case 0: {
                // Resolves to a file named after the given name with the .preferences_pb suffix
                // under the app's files directory, so each id maps to its own file.
                return PreferenceDataStoreFile.preferencesDataStoreFile(this.context, "app_update");
            }
            case 1: {
                return PreferenceDataStoreFile.preferencesDataStoreFile(this.context, "billing");
            }
            case 2: {
                return PreferenceDataStoreFile.preferencesDataStoreFile(this.context, "app_settings");
            }
            case 3: {
                return PreferenceDataStoreFile.preferencesDataStoreFile(this.context, "sync_state");
            }
            case 4: {
                return PreferenceDataStoreFile.preferencesDataStoreFile(this.context, "launcher_theme");
            }
            case 5: {
                return PreferenceDataStoreFile.preferencesDataStoreFile(this.context, "device_mode");
            }
            case 6: {
                return PreferenceDataStoreFile.preferencesDataStoreFile(this.context, "selected_child");
            }
            case 7: {
                Context launchContext = this.context;
                // Starts the activity from whatever context was captured.
                launchContext.startActivity(new Intent(launchContext, MainActivity.class));
                return Unit.INSTANCE;
            }
            case 8: {
                Context current = this.context;
                Activity activity;
                // Walk the wrapper chain to find the hosting activity.
                while(true) {
                    // Activity extends ContextWrapper, so an activity passes this test and is
                    // caught by the next one. A context that is not a wrapper ends the walk with
                    // null.
                    if(!(current instanceof ContextWrapper)) {
                        activity = null;
                        break;
                    }
                    if(current instanceof Activity) {
                        activity = (Activity)current;
                        break;
                    }
                    current = ((ContextWrapper)current).getBaseContext();
                }
                // If no activity is found, nothing happens.
                if(activity != null) {
                    activity.recreate();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                // Ids 9 and 10 behave identically.
                ComposeStateHelper.handle(this.context);
                return Unit.INSTANCE;
            }
            case 10: {
                ComposeStateHelper.handle(this.context);
                return Unit.INSTANCE;
            }
            case 11: {
                Context applicationContext = this.context.getApplicationContext();
                // If the application context is not an Application, nothing is done.
                Application application = applicationContext instanceof Application ? ((Application)applicationContext) : null;
                if(application != null) {
                    // Reaches the Hilt entry point and casts it to the concrete component to use
                    // its providers. It then hides the overlay before returning to the launcher.
                    SingletonComponentImpl2 component = (SingletonComponentImpl2)(AppEntryPoint)EntryPointAccessors.fromApplication(application, AppEntryPoint.class);
                    ((OverlayWindowManager)component.overlayWindowManagerProvider.get()).hide();
                    ((BlockController)component.blockControllerProvider.get()).returnToLauncher();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                // Id 12 and every id not listed above open the browser the same way.
                SettingsScreens.openUrlInBrowser(this.context);
                return Unit.INSTANCE;
            }
            default: {
                SettingsScreens.openUrlInBrowser(this.context);
                return Unit.INSTANCE;
            }
        }
    }
}
