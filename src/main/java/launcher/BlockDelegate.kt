package launcher

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/** The launcher for the home-role request that the set-default-home buttons hand to [HomeActionLambda]. */
internal typealias BlockDelegate = ActivityResultLauncher<Intent>
