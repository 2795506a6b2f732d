/*
 * Checks the launch path from the launcher icon to the home screen against a local config server,
 * and what the served TTAd flag changes on the way. Each test points the app at a server built by
 * serveConfig, launches through Device, and waits until home shows. The created list gathers every
 * activity in creation order, so created[0] is the launcher's welcome screen. close tears down all
 * screens and, when one was kept, the server.
 */
package com.ralrator.lexiaotu

import org.robolectric.RuntimeEnvironment
import android.content.Context
import com.example.synthesize.common.ReadAndWrite
import com.ralrator.lexiaotu.essential.Constants
import com.ralrator.lexiaotu.layer.alayer.main.MainActivity
import com.ralrator.lexiaotu.layer.alayer.welcome.WelcomeActivity
import host.AdConfigServer
import host.Device
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val device = Device()
    private val created = recordCreated()
    /**
     * Nullable because failedFetchStillReachesMain stops its server at once and never stores it.
     */
    private var server: AdConfigServer? = null
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @After
    fun close() {
        device.closeAll()
        server?.stop()
    }

    private fun reachHome(): MainActivity<*, *, *, *, *> = device.awaitHome()

    @Test
    fun launcherFetchesConfigAndReachesHome() {
        server = serveConfig(folder.root, "0")
        device.launchApp()
        val main = reachHome()
        // The first activity created after the launch is the launcher's target, so the cast also
        // asserts that the welcome screen came first.
        val welcome = created[0] as WelcomeActivity<*, *, *, *, *>
        for (text in listOf("教程", "密码设置", "图标替换", "私密图库", "首页", "我的")) {
            assertNotNull(text, main.shownText(text))
        }
        // The fetched flag ends up stored under the Data/TTAd key.
        assertEquals("0", ReadAndWrite.read(context, "Data", "TTAd"))
        // These are the AppId, AdKp, AdBn and AdCp values written by serveConfig, so the constants
        // hold the fetched config.
        assertEquals(listOf("app-1", "kp-1", "bn-1", "cp-1"), listOf(Constants.APPID_AD, Constants.AD_KP, Constants.AD_BN, Constants.AD_CP))
        // With TTAd "0" no splash object is made and the welcome screen is already destroyed once
        // home shows.
        assertNull(welcome.mediationSplash)
        assertTrue(welcome.isDestroyed)
    }

    @Test
    fun ttadOneRunsTheSplashBeforeMain() {
        server = serveConfig(folder.root, "1")
        device.launchApp()
        reachHome()
        val welcome = created[0] as WelcomeActivity<*, *, *, *, *>
        assertEquals("1", ReadAndWrite.read(context, "Data", "TTAd"))
        assertNotNull(welcome.mediationSplash)
    }

    @Test
    fun failedFetchStillReachesMain() {
        // The server is started only so that its port is set as the base URL, then stopped, so the
        // config request fails.
        serveConfig(folder.root, "1").stop()
        device.launchApp()
        reachHome()
        val welcome = created[0] as WelcomeActivity<*, *, *, *, *>
        assertNull(welcome.mediationSplash)
        // Null means nothing was stored for TTAd after the failed fetch.
        assertNull(ReadAndWrite.read(context, "Data", "TTAd"))
    }
}
