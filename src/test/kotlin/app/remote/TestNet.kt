package app.remote

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.auth.TokenAuthenticator
import app.children.AlertStore
import app.children.AuthRepository
import app.children.PreferenceStore
import app.children.SessionStore
import app.prefs.CredentialsStore
import app.prefs.InstallIdStore
import app.prefs.SettingsStore
import app.prefs.TicketStore
import app.sync.ServerUrls
import com.dramenia.hooshyarak.remote.ParentApi
import com.dramenia.hooshyarak.remote.dto.OtpRequestDto
import com.dramenia.hooshyarak.sync.HooshyarakApi
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import standin.backend.BackendStandIn

/**
 * The stores and both API clients, built as app/di/SwitchingProvider builds them, pointed at a
 * backend stand-in through the app's own server-address setting. [sent] lists each request that
 * reached the wire with its answer, e.g. "GET /v1/children 401".
 */
class TestNet(val server: BackendStandIn) {
    val context: Context = ApplicationProvider.getApplicationContext()
    val settings = SettingsStore(context)

    init {
        TestKeyStore.install()
        runBlocking { settings.updateSettings { it.copy(backendUrl = server.baseUrl) } }
    }

    val urls = ServerUrls(settings)
    val session = SessionStore(context)
    val selection = PreferenceStore(context)
    val sent = mutableListOf<String>()

    val deviceApi: HooshyarakApi = Retrofit.Builder()
        .baseUrl("http://localhost/")
        .client(OkHttpClient.Builder().addInterceptor(DeviceHeaderInterceptor(InstallIdStore(context), CredentialsStore(context), urls)).build())
        .addConverterFactory(HooshyarakSerialization.json.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(HooshyarakApi::class.java)

    lateinit var auth: AuthRepository

    val parentApi: ParentApi = Retrofit.Builder()
        .baseUrl("http://localhost/")
        .client(
            OkHttpClient.Builder()
                .authenticator(TokenAuthenticator(Provider { auth }, session))
                .addInterceptor(ParentHeaderInterceptor(session, urls))
                .addNetworkInterceptor { chain ->
                    chain.proceed(chain.request()).also { sent += "${chain.request().method} ${chain.request().url.encodedPath} ${it.code}" }
                }
                .build(),
        )
        .addConverterFactory(ParentSerialization.json.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(ParentApi::class.java)

    init {
        auth = AuthRepository(parentApi, session, selection, AlertStore(context), TicketStore(context))
    }

    /** Signs a parent in by OTP, with the code the stand-in made for [phone]. */
    suspend fun signIn(phone: String) {
        parentApi.otpRequest(OtpRequestDto(phone))
        auth.verifyOtp(phone, server.lastOtp(phone)!!)
    }
}
