package start

import app.remote.TestKeyStore
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric has no "AndroidKeyStore", and HooshyarakApp opens the encrypted session store while
 * it starts: this puts the in-memory key store in place before Robolectric creates the
 * application, for every test (Robolectric finds it through META-INF/services).
 */
class DeviceKeyStorePlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() = TestKeyStore.install()
}
