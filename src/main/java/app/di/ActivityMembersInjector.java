/*
 * Injects the mode controller into one of two activities, chosen by the switchId given at
 * construction: 0 means MainActivity and any other value means LauncherActivity. Each branch casts
 * the stored injectee to its type and sets its injected flag so that later calls do nothing. It
 * then reaches the singleton component through the activity's generated component and reads
 * provider0 from it.
 */
package app.di;

import com.dramenia.hooshyarak.MainActivity;
import com.dramenia.hooshyarak.ui.launcher.LauncherActivity;

import javax.inject.Provider;
import dagger.MembersInjector;
import app.mode.ModeController;
import app.pin.PinVerifier;
import app.ui2.ChipContent;
import launcher.LauncherActivityEntryPoint;

import dagger.hilt.internal.UnsafeCasts;

public final class ActivityMembersInjector implements MembersInjector<ChipContent> {

    public final int switchId;
    public final ChipContent injectee;

    public ActivityMembersInjector(ChipContent activity, int switchId) {
        this.switchId = switchId;
        this.injectee = activity;
    }

    @Override 
    public final void injectMembers(ChipContent chip) {
    // Works on the injectee held since construction. If switchId does not match that object's
    // type, the cast throws ClassCastException.
    switch (this.switchId) {
        case 0:
            MainActivity mainActivity = (MainActivity) this.injectee;
            // The flag is checked and set before any lookup, so repeated calls inject only once.
            // If a lookup then throws, the flag stays true and no retry happens.
            if (!mainActivity.injected) {
                mainActivity.injected = true;

                MainActivityEntryPoint entryPoint = (MainActivityEntryPoint) mainActivity.generatedComponent();
                MainActivity actualActivity = (MainActivity) UnsafeCasts.unsafeCast(mainActivity);

                // The entry point must really be a SingletonComponentImpl. Its singleton field is
                // the SingletonComponentImpl2 whose provider0 is the same Provider object exposed
                // there as modeController.
                app.di.SingletonComponentImpl singletonImpl = (app.di.SingletonComponentImpl) entryPoint;
                app.di.SingletonComponentImpl2 singletonComponent = singletonImpl.singleton;

                Provider modeProvider = singletonComponent.provider0;
                actualActivity.modeManager = (ModeController) modeProvider.get();

                Provider pinProvider = singletonComponent.provider37;
                PinVerifier pinVerifier = (PinVerifier) pinProvider.get();
            }
            break;
            
        default:
            LauncherActivity launcherActivity = (LauncherActivity) this.injectee;
            if (!launcherActivity.injected) {
                launcherActivity.injected = true;
                
                LauncherActivityEntryPoint entryPoint = (LauncherActivityEntryPoint) launcherActivity.generatedComponent();
                LauncherActivity actualActivity = (LauncherActivity) UnsafeCasts.unsafeCast(launcherActivity);
                
                app.di.SingletonComponentImpl singletonImpl = (app.di.SingletonComponentImpl) entryPoint;
                app.di.SingletonComponentImpl2 singletonComponent = singletonImpl.singleton;
                
                Provider modeProvider = singletonComponent.provider0;
                actualActivity.modeManager = (ModeController) modeProvider.get();
            }
            break;
        }
    }
}
