/*
 * Immutable holder of the settings for opening a database: context, name, RoomOpenHelper callback
 * and two flags.
 */
package app.compat

import androidx.room.RoomOpenHelper
import android.content.Context

class DatabaseConfiguration constructor(
  @JvmField val context: Context?,
  /**
   * The name of the database.
   */
  @JvmField val name: String?,
  @JvmField val callback: RoomOpenHelper,
  @JvmField val debugMode: Boolean,
  @JvmField val secure: Boolean
)
