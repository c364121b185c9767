/*
 * Replays one LauncherTopBarKt.launcherTopBar call with the captured id, four strings, enabled
 * flag, click and long-click callbacks, and changed mask. invoke ignores the Integer it receives
 * and passes the stored mask, with bit 0 set, through updateChangedFlags. Each run of this lambda
 * re-issues the call with the same captured values.
 */
package launcher;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
public final class ScreenContentWrapper implements kotlin.jvm.functions.Function2 {
    /**
     * Boxed, so a null id is stored and forwarded as is.
     */
    public final Long id;
    public final String title;
    public final String subtitle;
    public final String iconName;
    public final String tag;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final int changedFlags;

    public ScreenContentWrapper(Long l, String str, String str2, String str3, String str4, boolean z, kotlin.jvm.functions.Function0 nodeFactory, kotlin.jvm.functions.Function0 nodeFactory2, int i) {
        this.id = l;
        this.title = str;
        this.subtitle = str2;
        this.iconName = str3;
        this.tag = str4;
        this.enabled = z;
        this.onClick = nodeFactory;
        // The second Function0 is kept apart from the first and passed after it, so swapping the
        // two constructor arguments swaps click and long-click.
        this.onLongClick = nodeFactory2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Long l = this.id;
        String str = this.title;
        String str2 = this.subtitle;
        String str3 = this.iconName;
        String str4 = this.tag;
        boolean z = this.enabled;
        kotlin.jvm.functions.Function0 nodeFactory = this.onClick;
        kotlin.jvm.functions.Function0 nodeFactory2 = this.onLongClick;
        LauncherTopBarKt.launcherTopBar(l, str, str2, str3, str4, z, nodeFactory, nodeFactory2, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
