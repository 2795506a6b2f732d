/*
 * Robolectric tests of the ad flow against a config server started through serveConfig with a TTAd
 * value each test chooses. start serves the config, launches the app and waits for the home page;
 * the tests then drive going to background and back, ecpm reporting and opening the logo guide.
 * They check the "_Master" log tag, the activities recorded as created, and the server's received
 * values, and overwrite the stored TTAd with ReadAndWrite to change later behaviour without a
 * restart.
 */
package com.ralrator.lexiaotu

import android.app.Application
import android.os.Looper
import android.view.KeyEvent
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import com.example.synthesize.common.ReadAndWrite
import com.example.synthesize.essential.EventAny
import com.ralrator.lexiaotu.external.ad.ADUtils
import com.ralrator.lexiaotu.layer.alayer.excessive.ExcessiveActivity
import com.ralrator.lexiaotu.layer.alayer.main.MainActivity
import com.ralrator.lexiaotu.layer.dlayer.logo.LogoGuideActivity
import host.AdConfigServer
import host.Device
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val device = Device()
    /**
     * Set up when the test instance is built, before any test method launches the app.
     */
    private val created = recordCreated()
    private var server: AdConfigServer? = null
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Runs after each test, passed or failed, so a server left running by one test cannot answer
     * the next.
     */
    @After
    fun close() {
        device.closeAll()
        server?.stop()
    }

    private fun start(ttad: String): AdConfigServer {
        server = serveConfig(folder.root, ttad)
        device.launchApp()
        device.awaitHome()
        // Returned so a test can read what the server received.
        return server!!
    }

    /**
     * Matches by prefix, so "submitData=onSuccess" also matches a line such as
     * "submitData=onSuccess,first=false".
     */
    private fun logged(text: String) = ShadowLog.getLogsForTag("_Master").any { it.msg.startsWith(text) }
    private fun splashes() = created.filterIsInstance<ExcessiveActivity<*, *, *, *, *>>()

    @Test
    fun returnFromBackgroundShowsSplashOnlyWhenTTAdIsOne() {
        start("1")
        assertTrue(splashes().isEmpty())
        // Launching alone must log neither the background nor the return message.
        assertFalse(logged("应用进入后台") || logged("应用从后台回到前台"))
        device.home()
        assertTrue(logged("应用进入后台"))
        device.returnToApp()
        // single fails unless the return created exactly one splash.
        val splash = splashes().single()
        assertEquals("file:///android_asset/progress.html", shadowOf(splash.binding.webView).lastLoadedUrl)
        // The splash must have set result code 20 and already closed, with the main page on top.
        assertEquals(20, shadowOf(splash).resultCode)
        assertTrue(splash.isDestroyed && device.top() is MainActivity<*, *, *, *, *>)
        ReadAndWrite.write(app, "Data", "TTAd", "0")
        device.home()
        device.returnToApp()
        // With TTAd now "0", the second return creates no splash, so the count stays at 1.
        assertEquals(1, splashes().size)
        // The splash closes itself at once, so the back key is tried on a fresh, visible one.
        val fresh = Robolectric.buildActivity(ExcessiveActivity::class.java).setup()
        var backPressed = false
        fresh.get().onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { backPressed = true }
        })
        // Both key events are dispatched; the assert below requires the splash to consume them
        // before the dispatcher's callback can run.
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) fresh.get().dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        // Taken through to destroy so the extra activity is not left open.
        fresh.pause().stop().destroy()
        assertFalse(backPressed)
    }

    @Test
    fun ecpmGoesToConfigServerFromMainAndSplash() {
        val server = start("1")
        EventAny.onPost("/App/Blayer/Main", "SubmitData", "1.5")
        val looper = shadowOf(Looper.getMainLooper())
        // Sleeps in 20 ms steps, up to 500 of them, while the main looper has nothing queued,
        // waiting for the reply to be posted without running it.
        repeat(500) { if (looper.isIdle) Thread.sleep(20) }
        // The server already holds the value before the looper runs, and no result is logged until
        // idle runs the queued callback.
        assertEquals(listOf("1.5"), server.ecpms)
        assertFalse(logged("submitData="))
        looper.idle()
        assertTrue(logged("submitData=onSuccess"))
        // The hook posts 2.5 on the splash's route as each splash is created.
        whenCreated { if (it is ExcessiveActivity<*, *, *, *, *>) EventAny.onPost("/App/Alayer/Excessive", "SubmitData", "2.5") }
        device.home()
        device.returnToApp()
        // Waits until the splash's submission logs success with first=false.
        device.settleUntil { logged("submitData=onSuccess,first=false") }
        server.stop()
        EventAny.onPost("/App/Blayer/Main", "SubmitData", "3.5")
        // With the server stopped, the third submission must fail and never reach ecpms.
        device.settleUntil { logged("submitData=onFailure") }
        assertEquals(listOf("1.5", "2.5"), server.ecpms)
    }

    @Test
    fun bannerRequestsReachMainOnlyWhenTTAdIsOne() {
        start("1")
        // Cleared so the assert sees only a container set while opening this guide page.
        ADUtils.lastContainer = null
        device.top().tap("图标替换")
        val guide = device.settle()
        assertTrue(guide is LogoGuideActivity<*, *, *, *, *>)
        assertSame(guide.findViewById<FrameLayout>(R.id.adContent), ADUtils.lastContainer)
        ReadAndWrite.write(app, "Data", "TTAd", "0")
        ADUtils.lastContainer = null
        // Back returns to the main page, where the same tile is tapped again with TTAd now "0".
        device.back().tap("图标替换")
        assertTrue(device.settle() is LogoGuideActivity<*, *, *, *, *>)
        assertNull(ADUtils.lastContainer)
    }
}
