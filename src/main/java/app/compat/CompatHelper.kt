/*
 * Wraps a handful of platform calls: reading and setting a cursor's notification URIs, building
 * Insets, configuring a Notification.Builder, and moving SystemForegroundService into the
 * foreground. Every method but one forwards straight to a single platform call.
 * startForegroundSafely catches the two start failures and logs a warning when the level field a
 * of A_2.get() is at most Log.WARN.
 */
package app.compat

import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.content.ContentResolver
import android.database.Cursor
import android.graphics.Insets
import android.net.Uri
import android.util.Log
import androidx.work.impl.foreground.SystemForegroundService
import androidx.work.Logger as A_2

internal object CompatHelper {
  /**
   * The !! turns a null result, which the platform returns when no URIs are set, into a
   * NullPointerException rather than an empty list.
   */
  fun getNotificationUris(cursor: Cursor): List<Uri> = cursor.notificationUris!!

  fun createInsets(left: Int, top: Int, right: Int, bottom: Int): Insets =
    Insets.of(left, top, right, bottom)

  fun setContextualActionsAllowed(builder: Notification.Builder, allowed: Boolean) {
    builder.setAllowSystemGeneratedContextualActions(allowed)
  }

  fun clearBubbleMetadata(builder: Notification.Builder) {
    // Passing null removes any bubble metadata set earlier on this builder.
    builder.setBubbleMetadata(null)
  }

  fun setNotificationUris(cursor: Cursor, cr: ContentResolver, uris: List<Uri>) {
    cursor.setNotificationUris(cr, uris)
  }

  fun startForeground(
    service: SystemForegroundService,
    id: Int,
    notification: Notification,
    foregroundServiceType: Int
  ) {
    service.startForeground(id, notification, foregroundServiceType)
  }

  fun startForegroundSafely(
    service: SystemForegroundService,
    id: Int,
    notification: Notification,
    foregroundServiceType: Int
  ) {
    // Either failure is swallowed after logging, so the caller carries on with the service not in
    // the foreground.
    try {
      service.startForeground(id, notification, foregroundServiceType)
    } catch (e: ForegroundServiceStartNotAllowedException) {
      val logger = A_2.get()
      if (logger.a <= Log.WARN) {
        Log.w(SystemForegroundService.g, "Unable to start foreground service", e)
      }
    } catch (e: SecurityException) {
      val logger = A_2.get()
      if (logger.a <= Log.WARN) {
        Log.w(SystemForegroundService.g, "Unable to start foreground service", e)
      }
    }
  }
}
