/*
 * Pair of access and refresh token strings built by SessionStore.
 */
package app.children

data class Tokens(
  val accessToken: String,
  val refreshToken: String,
)
