package app.remote

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.TokenAuthenticator
import app.billing.BillingGatewayImpl
import app.billing.BillingRepository
import app.billing.ParentSettingsStore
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
import com.dramenia.hooshyarak.remote.dto.ChildDto
import com.dramenia.hooshyarak.remote.dto.ClaimPairingRequest
import com.dramenia.hooshyarak.remote.dto.CreateChildRequest
import com.dramenia.hooshyarak.remote.dto.OtpRequestDto
import com.dramenia.hooshyarak.sync.HooshyarakApi
import com.dramenia.hooshyarak.sync.dto.RegisterDeviceRequest
import com.dramenia.hooshyarak.sync.dto.RegisterDeviceResponse
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import standin.backend.BackendStandIn

/**
 * The stores and both API clients, built as app/di/SwitchingProvider builds them, pointed at a
 * backend stand-in (a new one unless given) through the app's own server-address setting. [sent]
 * lists each request that reached the wire with its answer, e.g. "GET /v1/children 401".
 */
class TestNet(val server: BackendStandIn = BackendStandIn().start()) {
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

    /** The billing layer on the stand-in (the free plan), as the graph builds it. */
    val billing by lazy { BillingRepository(parentApi, ParentSettingsStore(context), BillingGatewayImpl(context), auth) }

    /** Signs a parent in by OTP, with the code the stand-in made for [phone]. */
    suspend fun signIn(phone: String) {
        parentApi.otpRequest(OtpRequestDto(phone))
        auth.verifyOtp(phone, server.lastOtp(phone)!!)
    }

    /** Registers this device as a child's and keeps the credentials where the device API reads them. */
    suspend fun register(): RegisterDeviceResponse {
        val response = deviceApi.registerDevice(RegisterDeviceRequest(mode = "CHILD"))
        CredentialsStore(context).prefs.edit()
            .putString("device_id", response.deviceId)
            .putString("device_secret", response.deviceSecret)
            .commit()
        return response
    }

    /** A parent signed in by [phone] adds the child Sara and claims the device pairing [code] for her. */
    suspend fun claim(phone: String, code: String): ChildDto {
        signIn(phone)
        val child = parentApi.createChild(CreateChildRequest(displayName = "Sara"))
        parentApi.claimPairing(ClaimPairingRequest(code = code, childId = child.id))
        return child
    }

    /** This device registered as a child's and claimed by a new child of [phone]'s family. */
    suspend fun pairedChild(phone: String) = register().let { it to claim(phone, it.pairingCode) }
}

/** Runs the main looper (where viewModelScope works) until [done] holds. */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "condition not reached" }
        Thread.sleep(10)
    }
}

/** A call to the stand-in from another device: plain HTTP, past this app's stores. Gives the answer's fields. */
fun BackendStandIn.post(path: String, body: String, token: String? = null): Map<String, String> {
    val request = Request.Builder().url("$baseUrl/v1/$path").post(body.toRequestBody("application/json".toMediaType()))
    if (token != null) request.header("Authorization", "Bearer $token")
    return OkHttpClient().newCall(request.build()).execute().use { response ->
        Json.parseToJsonElement(response.body!!.string()).jsonObject.mapValues { it.value.jsonPrimitive.content }
    }
}

/** [phone] signs in on another device; gives that session's access token. */
fun BackendStandIn.signInElsewhere(phone: String): String {
    post("auth/otp/request", """{"phone": "$phone"}""")
    return post("auth/otp/verify", """{"phone": "$phone", "code": "${lastOtp(phone)}"}""").getValue("accessToken")
}
