/*
 * Drives screens opened from home through ARouter: the launcher icon switcher, its guide, the
 * picture preview pager and the video player. reachHome starts a config server with TTAd "0",
 * launches, and waits for home. open navigates from the top screen and lets Device bring up the
 * started screen. Icon switches are checked through the package manager's enabled state for six
 * launcher aliases and the welcome component.
 */
package com.ralrator.lexiaotu

import android.app.Activity
import android.content.ComponentName
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.ralrator.lexiaotu.layer.alayer.main.MainActivity
import com.ralrator.lexiaotu.layer.alayer.welcome.WelcomeActivity
import com.ralrator.lexiaotu.layer.dlayer.logo.LogoActivity
import com.ralrator.lexiaotu.layer.dlayer.logo.LogoGuideActivity
import com.ralrator.lexiaotu.layer.dlayer.secret.join.IDInfo
import com.ralrator.lexiaotu.layer.elayer.preview.PreViewActivity
import com.ralrator.lexiaotu.layer.elayer.video.VideoActivity
import host.AdConfigServer
import host.Device
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView
import java.io.File
import java.util.Stack
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val device = Device()
    /**
     * Nullable until reachHome starts the server.
     */
    private var server: AdConfigServer? = null
    private val pm get() = RuntimeEnvironment.getApplication().packageManager

    @After
    fun close() {
        device.closeAll()
        server?.stop()
    }

    private fun reachHome(): Activity {
        server = serveConfig(folder.root, "0")
        device.launchApp()
        return device.awaitHome()
    }

    /**
     * The build block adds extras to the postcard before navigation; request code 0 starts the
     * target for a result from the top screen, and settle then opens it on Device.
     */
    private fun open(path: String, build: (com.alibaba.android.arouter.facade.Postcard) -> Unit = {}): Activity {
        ARouter.getInstance().build(path).also(build).navigation(device.top(), 0)
        return device.settle()
    }

    private fun RecyclerView.check(i: Int) {
        // Item i must already be laid out, or the !! fails.
        findViewHolderForAdapterPosition(i)!!.itemView.findViewById<CheckBox>(R.id.checkbox).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Returns child indexes, which equal adapter positions here because all six items are
     * attached.
     */
    private fun RecyclerView.checked() = (0 until childCount).filter { getChildAt(it).findViewById<CheckBox>(R.id.checkbox).isChecked }

    private fun state(name: String) = pm.getComponentEnabledSetting(ComponentName(RuntimeEnvironment.getApplication(), name))

    private fun assertIcon(n: Int) {
        // Exactly alias n must be enabled and each other alias explicitly disabled; an alias left
        // in its default state fails the check.
        for (i in 1..6) assertEquals("alias $i", if (i == n) COMPONENT_ENABLED_STATE_ENABLED else COMPONENT_ENABLED_STATE_DISABLED,
            state("com.ralrator.lexiaotu.Calculator$i"))
        // Once an alias is chosen, the welcome component itself is disabled as a launcher entry.
        assertEquals(COMPONENT_ENABLED_STATE_DISABLED, state(WelcomeActivity::class.java.name))
    }

    @Test
    fun logoSwitchesTheLauncherIcon() {
        reachHome()
        val logo = open("/App/RDLAYER/Logo") as LogoActivity<*, *, *, *, *>
        val list = logo.binding.recyclerView
        assertEquals(3, (list.layoutManager as GridLayoutManager).spanCount)
        // Three columns holding six icons.
        assertEquals(6, list.childCount)
        logo.tap("立即替换")
        assertEquals("请选择要替换的图标", ShadowToast.getTextOfLatestToast())
        list.check(0)
        list.check(1)
        // Checking a second item unchecks the first, so only position 1 stays selected.
        assertEquals(listOf(1), list.checked())
        logo.tap("立即替换")
        assertEquals("设置成功\n4秒后生效", logo.binding.hintValue.text.toString())
        assertTrue(logo.binding.hint.isShown)
        // The switch takes effect after a four-second delay on the main looper, so the clock is
        // moved on.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        // Position 1 maps to alias 2, as position 2 maps to alias 3 in the guide test.
        assertIcon(2)
        assertEquals(View.GONE, logo.binding.hint.visibility)
        logo.tap("立即替换")
        // Asking for the icon already in use gives a toast instead.
        assertEquals("图标已替换，请选择其它图标", ShadowToast.getTextOfLatestToast())
        logo.tap("返回")
        assertTrue(device.settle() is MainActivity<*, *, *, *, *>)
    }

    @Test
    fun logoGuideConfirmsTheIcon() {
        reachHome().tap("图标替换")
        val guide = device.settle() as LogoGuideActivity<*, *, *, *, *>
        val b = guide.binding
        assertEquals(View.GONE, b.logo.visibility)
        // Each time item 2 is checked, the logo confirmation view is shown.
        b.recyclerView.check(2)
        assertTrue(b.logo.isShown)
        b.enterQX.performClick()
        assertEquals(View.GONE, b.logo.visibility)
        b.recyclerView.check(2)
        // Tapping layer leaves the logo view shown, while tapping the logo itself hides it.
        b.layer.performClick()
        assertTrue(b.logo.isShown)
        b.logo.performClick()
        assertEquals(View.GONE, b.logo.visibility)
        b.recyclerView.check(2)
        b.enterQD.performClick()
        assertEquals(View.GONE, b.logo.visibility)
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        // After enterQD and four seconds, position 2's alias, number 3, is the only enabled one.
        assertIcon(3)
        guide.tap("替换图标")
        assertTrue(device.settle() is LogoActivity<*, *, *, *, *>)
        device.back()
        // Back from the switcher returns to the same guide instance.
        assertTrue(device.top() === guide)
        guide.tap("返回")
        assertTrue(device.settle() is MainActivity<*, *, *, *, *>)
    }

    @Test
    fun previewPagesThePictures() {
        reachHome()
        val paths = Stack<String>()
        val names = Stack<String>()
        for (i in 1..3) {
            val f = File(folder.root, "p$i.png")
            // Each picture is 10i by 7i pixels, so a page can be told apart by its bitmap size.
            f.outputStream().use { Bitmap.createBitmap(10 * i, 7 * i, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            paths.add(f.path); names.add("name$i")
        }
        val preview = open("/App/Elayer/PreView") { it.withString("title", "图库").withSerializable("list", IDInfo(paths, names)) }
            as PreViewActivity<*, *, *, *, *>
        val pager = preview.binding.contentViewPager
        assertEquals(3, pager.adapter!!.itemCount)
        // Pages are visited last to first without smooth scrolling, and the title follows the
        // current page's name.
        for (i in 2 downTo 0) {
            pager.setCurrentItem(i, false)
            ShadowLooper.idleMainLooper()
            assertEquals("name${i + 1}", preview.bindingET.title.text.toString())
            // The pager's only child is its inner RecyclerView; for i = 2 the page holds p3.png,
            // 30 by 21.
            val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(i)!!.itemView as ImageView
            val bitmap = (page.drawable as BitmapDrawable).bitmap
            assertEquals(listOf(10 * (i + 1), 7 * (i + 1)), listOf(bitmap.width, bitmap.height))
        }
        preview.tap("返回")
        assertTrue(device.settle() is MainActivity<*, *, *, *, *>)
    }

    @Test
    fun videoPlaysAndTapsToggleTheBar() {
        val main = reachHome()
        val video = open("/App/Elayer/Video") { it.withString("name", "clip").withString("path", "/videos/a.mp4") }
            as VideoActivity<*, *, *, *, *>
        val v = shadowOf(video.binding.videoView)
        assertEquals("clip", video.bindingET.title.text.toString())
        // The given path is set and playback is started on open.
        assertEquals(listOf("/videos/a.mp4", ShadowVideoView.START), listOf(v.videoPath, v.currentVideoState))
        assertEquals(View.GONE, video.bindingET.esctitle.visibility)
        // A tap on the video pauses it and shows the title bar; a tap on the surrounding layout
        // hides the bar and resumes.
        video.binding.videoView.performClick()
        assertTrue(video.bindingET.esctitle.isShown)
        assertEquals(ShadowVideoView.PAUSE, v.currentVideoState)
        video.binding.fragmentLayout.performClick()
        assertEquals(View.GONE, video.bindingET.esctitle.visibility)
        assertEquals(ShadowVideoView.START, v.currentVideoState)
        video.binding.videoView.performClick()
        video.tap("返回")
        assertTrue(device.settle() === main)
        // Navigation without a context returns the fragment, which is added to main with commitNow
        // so its view exists at once and is already playing its path.
        val fragment = ARouter.getInstance().build("/App/Elayer/VideoFragment").withString("path", "/videos/b.mp4").navigation() as Fragment
        (main as MainActivity<*, *, *, *, *>).supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val fv = shadowOf(fragment.requireView().findViewById<android.widget.VideoView>(R.id.videoView))
        assertEquals(listOf("/videos/b.mp4", ShadowVideoView.START), listOf(fv.videoPath, fv.currentVideoState))
    }
}
