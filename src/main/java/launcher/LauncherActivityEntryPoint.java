/*
 * Declares an empty Hilt entry point installed in ActivityComponent and linked to LauncherActivity
 * through OriginatingElement; it adds no members of its own.
 */
package launcher;

import com.dramenia.hooshyarak.ui.launcher.LauncherActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = LauncherActivity.class)
@GeneratedEntryPoint
public interface LauncherActivityEntryPoint {
}
