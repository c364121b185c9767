package ui.parent.remote

import app.children.AuthRepository
import app.model2.AppSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/** The signed-in parent, as the session store knows them. */
data class SignedInParent(val phoneE164: String)

internal val AuthRepository.isLoggedIn: StateFlow<Boolean> get() = loggedInFlow

internal val AuthRepository.user: Flow<SignedInParent?> get() = phoneFlow.map { phone -> phone?.let(::SignedInParent) }

/** The server address the settings hold, under the name the screens' states give it. */
internal val AppSettings.serverUrl: String get() = backendUrl

/** An Iranian mobile number in its local form: "+989121234567" and "989121234567" give "09121234567". */
internal fun normalizePhone(phone: String): String {
    val digits = with(HomeViewModel) { phone.toEnglishDigits() }.filter(Char::isDigit)
    return if (digits.startsWith("98") && digits.length == 12) "0" + digits.drop(2) else digits
}
