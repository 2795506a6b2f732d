/*
 * Tests the calculator that guards the app: a password stored under Data/Password makes each
 * launch stop on the calculator, and typing it finishes that screen with result code 10 so home
 * shows. Keys are driven through press, which finds each shown button by its text, clicks it, runs
 * the main looper, and reads the display. Other tests cover key handling, setting a password from
 * home through its popup, and the double-back exit from home. Every test starts with a config
 * server serving TTAd "0", and the server and all screens are closed after it.
 */
package com.ralrator.lexiaotu

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.example.synthesize.common.ReadAndWrite
import com.ralrator.lexiaotu.layer.alayer.calculator.CalulatorActivity
import com.ralrator.lexiaotu.layer.alayer.main.MainActivity
import host.AdConfigServer
import host.Device
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LockCalculatorTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val device = Device()
    private val created = recordCreated()
    /**
     * Set in serve, which JUnit runs before each test.
     */
    private lateinit var server: AdConfigServer
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun serve() { server = serveConfig(folder.root, "0") }

    @After
    fun close() {
        device.closeAll()
        server.stop()
    }

    /**
     * Depth-first search; the first matching button wins, and buttons that are not shown are
     * skipped.
     */
    private fun View.button(t: String): Button? = when {
        this is Button && text.toString() == t && isShown -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).button(t) }
        else -> null
    }

    // Taps the calculator's buttons in turn (space-separated texts); returns the display.
    private fun Activity.press(keys: String): String {
        for (k in keys.split(" ")) {
            // Fails with the missing key's text rather than a bare null.
            checkNotNull(window.decorView.button(k)) { "no button $k" }.performClick()
            // Lets work posted by the click run before the next key is pressed.
            ShadowLooper.idleMainLooper()
        }
        return findViewById<TextView>(R.id.value).text.toString()
    }

    private fun home(): Activity = device.awaitHome()

    private fun lockedLaunch(): Activity {
        device.launchApp()
        // Polls until the calculator is on top, failing after Device's timeout.
        return device.settleUntil { device.top() is CalulatorActivity<*, *, *, *, *> }
    }

    @Test
    fun storedPasswordLocksMainUntilTyped() {
        ReadAndWrite.write(context, "Data", "Password", "2580")
        val calc = lockedLaunch()
        // The main screen is created while the lock is in front, but its home content must not be
        // shown.
        val main = created[1] as MainActivity<*, *, *, *, *>
        assertNull(main.shownText("添加应用"))
        // Back on the lock finishes both the calculator and the main screen below it, leaving no
        // screen.
        device.back()
        assertTrue(calc.isDestroyed && main.isFinishing)
        assertNull(device.top())

        val again = lockedLaunch()
        // In lock mode the set-password title is absent, unlike the mode opened from home.
        assertNull(again.shownText("设置密码"))
        // Three of the four digits show on the display without unlocking; the fourth digit, 0,
        // completes 2580.
        assertEquals("258", again.press("2 5 8"))
        assertFalse(again.isFinishing)
        again.press("0")
        assertEquals(10, shadowOf(again).resultCode)
        // Home must be the main screen created by the second launch, not the one from the first.
        assertTrue(home() === created[4] && again.isDestroyed)
    }

    @Test
    fun calculatorKeys() {
        ReadAndWrite.write(context, "Data", "Password", "2580")
        val calc = lockedLaunch()
        // Operators on an empty display are ignored.
        assertEquals("", calc.press("+ × ÷ -"))
        // Multiplication is done before addition (3×4 then +2), and the result is shown as a
        // decimal.
        assertEquals("2+3×4=14.0", calc.press("2 + 3 × 4 ="))
        // A result that does not end is cut to two decimals, 10÷3 giving 3.33.
        assertEquals("10÷3=3.33", calc.press("1 0 ÷ 3 ="))
        assertEquals("0.5+1.25=1.75", calc.press("0 . 5 + 1 . 2 5 ="))
        // A point typed after a result starts a new entry as "0.".
        assertEquals("0.", calc.press("."))
        // AC clears; the second + is dropped, DEL removes the first, and - takes its place.
        assertEquals("9-", calc.press("AC 9 + + DEL -"))
        // A point right after an operator also gets a leading zero.
        assertEquals("9-0.", calc.press("."))
        // Two DELs remove "0." so that 9-6 is computed.
        assertEquals("9-6=3.0", calc.press("DEL DEL 6 ="))
        // A second point in the same number is ignored.
        assertEquals("5.", calc.press("5 . ."))
        // A zero typed first after an operator is replaced by the next digit.
        assertEquals("3+7", calc.press("AC 3 + 0 7"))
        assertEquals("", calc.press("AC +"))
        // DEL empties the display, so the following ÷ is ignored.
        assertEquals("", calc.press("8 DEL ÷"))
        // After a lone number and =, the next operator leaves the display empty.
        assertEquals("", calc.press("5 = ×"))
        // None of these sequences types 2580, so the lock stays on top.
        assertTrue(calc === device.top())
    }

    @Test
    fun emptyStoredPasswordOpensOnlyWithTheDefault() {
        ReadAndWrite.write(context, "Data", "Password", "")
        // Built directly, not through Device, so finishing is seen only through the shadow's
        // result code.
        val calc = Robolectric.buildActivity(CalulatorActivity::class.java).setup().get()
        calc.press("5 AC 5 DEL")
        assertFalse(calc.isFinishing)
        // With an empty stored password, four zeros unlock.
        calc.press("0 0 0 0")
        assertEquals(10, shadowOf(calc).resultCode)
    }

    @Test
    fun homeSetsThePasswordThatLocksTheNextStart() {
        device.launchApp()
        val main = home()
        main.tap("密码设置")
        val calc = device.settle() as CalulatorActivity<*, *, *, *, *>
        // Opened from home, the calculator is in its "password" entrance, which sets a password
        // instead of checking one.
        assertEquals("password", calc.entrance)
        assertNotNull(calc.shownText("设置密码"))
        assertNotNull(calc.shownText("请设置4位数字密码"))
        // In this mode only the digit is kept; the operator, point and = leave just "1".
        assertEquals("1", calc.press("1 + . ="))
        assertEquals("123", calc.press("2 3"))
        // Nothing is saved before the fourth digit.
        assertNull(ReadAndWrite.read(context, "Data", "Password"))
        calc.press("4")
        assertEquals("1234", ReadAndWrite.read(context, "Data", "Password"))
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        assertNotNull(popup.contentView.shownText("您的密码是：1234"))
        // Resetting hides the popup, clears the display and stores an empty password.
        popup.contentView.shownText("重新设置")!!.performClick()
        assertFalse(popup.isShowing)
        assertEquals("", calc.findViewById<TextView>(R.id.value).text.toString())
        assertEquals("", ReadAndWrite.read(context, "Data", "Password"))
        calc.press("5 6 7 8")
        val second = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertNotNull(second.contentView.shownText("您的密码是：5678"))
        second.contentView.shownText("确定")!!.performClick()
        // Confirming finishes with result 10 and returns to the same main screen.
        assertEquals(10, shadowOf(calc).resultCode)
        assertTrue(home() === main && calc.isDestroyed)

        // A fresh launch must now lock on the new password, and home only shows once 5678 is
        // typed.
        device.closeAll()
        val lock = lockedLaunch()
        lock.press("5 6 7 8")
        home()
    }

    @Test
    fun backTwiceWithinTwoSecondsExits() {
        device.launchApp()
        val main = home()
        // The first back only shows the toast.
        device.back()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        Thread.sleep(2100) // MainActivity reads the wall clock, which Robolectric does not fake here
        ShadowToast.reset()
        // More than two seconds after the first back, this press counts as a new first press.
        device.back()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        // Within two seconds of the previous press, back closes the main screen and no screen is
        // left.
        device.back()
        assertTrue(main.isDestroyed)
        assertNull(device.top())
    }
}
