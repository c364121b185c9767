/*
 * Captures the arguments of one LauncherTopBarKt.launcherActionSlot call and replays that call
 * when Compose invokes it with a Composer. The arguments are a bitmap, a vector, an alpha, a
 * content description and a click callback. The incoming Integer is unboxed and ignored; the
 * stored changed mask, with bit 0 set, goes through updateChangedFlags instead.
 */
package launcher;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
public final class ImageComposable implements kotlin.jvm.functions.Function2 {
    public final ImageBitmap image;
    public final ImageVector vector;
    public final float alpha;
    public final String contentDescription;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int changedFlags;

    /**
     * Bitmap and vector are both stored and passed on unchanged, including when either is null.
     */
    public ImageComposable(ImageBitmap imageBitmap, ImageVector imageVector, float f, String str, kotlin.jvm.functions.Function0 nodeFactory, int i) {
        this.image = imageBitmap;
        this.vector = imageVector;
        this.alpha = f;
        this.contentDescription = str;
        this.onClick = nodeFactory;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ImageBitmap imageBitmap = this.image;
        ImageVector imageVector = this.vector;
        float f = this.alpha;
        String str = this.contentDescription;
        kotlin.jvm.functions.Function0 nodeFactory = this.onClick;
        LauncherTopBarKt.launcherActionSlot(imageBitmap, imageVector, f, str, nodeFactory, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
