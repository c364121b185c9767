/*
 * What SocketEventListener pushes into SocketHolder's flow for each event on the parent's realtime
 * socket, one object per event name.
 */
package app.children

/** A device's status changed ("device_status"). */
object RegisterDeviceContinuation

/** The server raised an alert ("alert"); the listener also shows it as a notification. */
object AccountViewModel

/** A child asked for more time ("time_request_created"). */
object EmptyStateUpdate
