package app.sync

import androidx.room.Room
import app.data.repo.AppRuleRepositoryImpl
import app.data.repo.EventLogRepositoryImpl
import app.data.repo.OverrideRepositoryImpl
import app.data.repo.ProfileRepositoryImpl
import app.data.repo.UsageSessionRepositoryImpl
import app.prefs.CredentialsStore
import app.prefs.RuleStateStore
import app.remote.TestNet
import com.dramenia.hooshyarak.data.db.HooshyarakDatabase
import com.dramenia.hooshyarak.sync.dto.RegisterDeviceRequest
import com.dramenia.hooshyarak.sync.dto.RegisterDeviceResponse

/**
 * The child device's stores and sync objects, built as app/di/SwitchingProvider builds them, over
 * an in-memory database and the device API of [net].
 */
class TestDevice(val net: TestNet) {
    val db: HooshyarakDatabase = Room.inMemoryDatabaseBuilder(net.context, HooshyarakDatabase::class.java).build()
    val profiles = ProfileRepositoryImpl(db.profileDao())
    val rules = AppRuleRepositoryImpl(db, db.appRuleDao(), db.timeWindowDao(), db.globalRuleDao())
    val eventLog = EventLogRepositoryImpl(db.eventLogDao())
    val state = RuleStateStore(net.context)
    val profileSync = ProfileSyncer(net.deviceApi, profiles, state)
    val rulesMapper = RulePayloadMapper(rules, db)
    val overrides = OverrideRepositoryImpl(db.overrideDao())
    val usage = UsageSessionRepositoryImpl(db.usageSessionDao())

    /** Registers with the stand-in and keeps the credentials where the device API reads them. */
    suspend fun register(): RegisterDeviceResponse {
        val response = net.deviceApi.registerDevice(RegisterDeviceRequest(mode = "CHILD"))
        CredentialsStore(net.context).prefs.edit()
            .putString("device_id", response.deviceId)
            .putString("device_secret", response.deviceSecret)
            .commit()
        return response
    }
}
