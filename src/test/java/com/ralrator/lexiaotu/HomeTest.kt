/*
 * Robolectric tests of the home page, the app manager and feedback, run against a config server
 * answering TTAd "0" so no ads appear. Helpers find views by their shown text, read recycler rows,
 * store hidden apps straight through ClonedService, and install fake launchable packages in the
 * shadow package manager, so a test can prepare the hidden list and the installed apps before home
 * launches the app. Each test then drives taps and back presses and checks the stored hidden list,
 * the shown titles and the popups.
 */
package com.ralrator.lexiaotu

import android.app.Activity
import android.content.*
import android.content.pm.*
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import com.ralrator.lexiaotu.external.sql.*
import com.ralrator.lexiaotu.layer.blayer.main.MainFragment
import com.ralrator.lexiaotu.layer.clayer.home.HomeFragment
import com.ralrator.lexiaotu.layer.clayer.me.MeFragment
import com.ralrator.lexiaotu.layer.dlayer.appman.AppManActivity
import com.ralrator.lexiaotu.layer.dlayer.appman.join.AppManUtils
import com.ralrator.lexiaotu.layer.dlayer.feedback.FeedBackActivity
import com.ralrator.lexiaotu.layer.elayer.open.OpenActivity
import host.AdConfigServer
import host.Device
import org.junit.*
import org.junit.Assert.*
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val device = Device()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: AdConfigServer

    @Before
    fun start() { server = serveConfig(folder.root, "0") }

    @After
    fun close() { device.closeAll(); server.stop() }

    private fun home() = device.launchApp().let { device.awaitHome() }

    private fun top(name: String) = device.settle().also { assertEquals(name, it.javaClass.simpleName) }
    /**
     * The clickable cell is taken to be the parent of the view that shows the text.
     */
    private fun cell(a: Activity, text: String) = a.shownText(text)!!.parent as View
    private fun open(a: Activity, text: String): Activity { cell(a, text).performClick(); return device.settle() }
    private fun box(a: Activity, name: String) = cell(a, name).findViewById<CheckBox>(R.id.add)
    /**
     * Only attached children are read, so every list checked must fit on screen.
     */
    private fun cells(list: View) = (list as RecyclerView).let { r -> (0 until r.childCount).map { r.getChildAt(it) } }
    private fun titles(list: View) = cells(list).map { it.findViewById<TextView?>(R.id.title)?.text?.toString() }
    /**
     * Package names in findAll's rowid order, so tests compare order as well as content.
     */
    private fun hidden() = ClonedService(app).findAll().map { it.pkg }
    private fun popup() = shadowOf(app).latestPopupWindow
    private fun popupText(id: Int) = popup().contentView.findViewById<TextView>(id).text.toString()

    /**
     * The stored icon is w px wide and 3 px high, so tests tell icons apart by width: w 5 reads
     * back as a bitmap 5 px wide.
     */
    private fun hide(name: String, pkg: String, w: Int = 4) =
        ClonedService(app).save(Cloned(name, pkg, null, AppManUtils.convertIconToString(Bitmap.createBitmap(w, 3, Bitmap.Config.ARGB_8888)), true))

    private fun install(pkg: String, label: String, system: Boolean) {
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = pkg
            // FLAG_SYSTEM is what AppManActivity sorts into the system section.
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label; flags = if (system) ApplicationInfo.FLAG_SYSTEM else 0 }
        })
        val main = ComponentName(pkg, "$pkg.Main")
        pm.addActivityIfNotPresent(main)
        // The launcher filter makes the package appear in the query AppManActivity makes.
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    @Test
    fun tabsKeepHomeAndAddOpensAppManager() {
        val main = home()
        // Fragments are looked up by their route tags, inside MainFragment's child manager.
        val nav = main.supportFragmentManager.findFragmentByTag("/App/Blayer/Main") as MainFragment<*, *, *, *, *>
        val fm = nav.childFragmentManager
        val homeFragment = fm.findFragmentByTag("/App/Clayer/Home")!!
        assertTrue(homeFragment is HomeFragment<*, *, *, *, *> && homeFragment.isVisible)
        main.tap("我的")
        val me = fm.findFragmentByTag("/App/Clayer/Me")!!
        assertTrue(me is MeFragment<*, *, *, *, *> && me.isVisible && homeFragment.isHidden)
        main.tap("问题反馈")
        top("FeedBackActivity")
        assertSame(main, device.back())
        main.tap("首页")
        // Switching back must show the same HomeFragment instance, not a new one.
        assertSame(homeFragment, fm.findFragmentByTag("/App/Clayer/Home"))
        assertTrue(homeFragment.isVisible && me.isHidden)
        // The navigation bar's add button also opens the app manager.
        nav.bindingNav.add.performClick()
        top("AppManActivity")
    }

    @Test
    fun homeShowsHiddenAppsAndOpensPages() {
        hide("甲", "com.gone.one", 5)
        hide("乙", "com.gone.two", 6)
        val main = home()
        main.tap("图标替换")
        top("LogoGuideActivity")
        device.back()
        val grid = cell(main, "添加应用").parent as View
        // The first cell has no title because it is the add tile; the hidden apps follow in stored
        // order.
        assertEquals(listOf(null, "甲", "乙"), titles(grid))
        assertEquals(R.id.content, cells(grid)[0].id)
        // Widths 5 and 6 show that each cell displays its own stored icon.
        assertEquals(listOf(5, 6), cells(grid).drop(1).map { (it.findViewById<ImageView>(R.id.imageView).drawable as BitmapDrawable).bitmap.width })
        cell(main, "添加应用").performClick()
        top("AppManActivity")
        device.back()
        val opened = open(main, "乙") as OpenActivity<*, *, *, *, *>
        // The open page receives the tapped app's package and name.
        assertEquals(listOf("com.gone.two", "乙"), listOf(opened.pkg, opened.name))
    }

    @Test
    fun appManagerSavesAndDeletesHiddenApps() {
        install("com.u.one", "甲", false)
        install("com.u.two", "乙", false)
        install("com.s.three", "丙", true)
        hide("乙", "com.u.two")
        val names = listOf("甲", "乙", "丙")
        val main = home()
        var man = open(main, "添加应用") as AppManActivity<*, *, *, *, *>
        val rows = man.binding.recyclerView
        // Two section rows: user apps, whose titles row 0 shows directly, and system apps in an
        // inner list of their own.
        assertEquals(2, rows.childCount)
        assertEquals(setOf("甲", "乙"), titles(rows.getChildAt(0)).toSet())
        assertEquals("系统应用", rows.getChildAt(1).findViewById<TextView>(R.id.type).text.toString())
        assertEquals(listOf("丙"), titles(rows.getChildAt(1).findViewById<View>(R.id.recyclerView)))
        // Only 乙 starts checked, because only it was hidden before the page opened.
        assertEquals(listOf(false, true, false), names.map { box(man, it).isChecked })
        // Each click toggles: 甲 and 丙 are saved and 乙 is deleted.
        for (name in listOf("甲", "丙", "乙")) box(man, name).performClick()
        // The checkbox text follows the state: 已添加 when hidden, 添加 otherwise.
        assertEquals(listOf("已添加", "添加", "已添加"), names.map { box(man, it).text.toString() })
        assertEquals(setOf("com.u.one", "com.s.three"), hidden().toSet())
        assertSame(main, device.back())
        // The home grid refreshes on return: 甲 and 丙 are shown and 乙 is gone.
        assertEquals(listOf(true, false, true), names.map { main.shownText(it) != null })
        man = open(main, "添加应用") as AppManActivity<*, *, *, *, *>
        // Reopening reads the new state back from the database.
        assertEquals(listOf(true, false, true), names.map { box(man, it).isChecked })
    }

    @Test
    fun openingAHiddenAppLaunchesItOrOffersToDeleteIt() {
        install("com.u.one", "甲", false)
        hide("甲", "com.u.one")
        hide("乙", "com.gone.two")
        val main = home()
        // An installed hidden app launches directly, and the main page stays on top.
        assertSame(main, open(main, "甲"))
        assertEquals("com.u.one", shadowOf(app).nextStartedActivity.component?.packageName)
        cell(main, "乙").performClick()
        top("OpenActivity")
        // com.gone.two is not installed, so it fails to start and the open page offers to delete
        // it.
        assertEquals(listOf("温馨提示", "启动“乙”失败，是否要删除此应用"), listOf(popupText(R.id.title), popupText(R.id.message)))
        popup().contentView.shownText("否")!!.performClick()
        assertSame(main, device.settle())
        assertFalse(popup().isShowing)
        // 否 keeps both rows and closes the popup.
        assertEquals(listOf("com.u.one", "com.gone.two"), hidden())
        open(main, "乙")
        popup().contentView.shownText("是")!!.performClick()
        assertSame(main, device.settle())
        // 是 deletes only the package that failed to start.
        assertEquals(listOf("com.u.one"), hidden())
        assertNull(main.shownText("乙"))
    }

    @Test
    fun feedbackChecksCountsAndSubmits() {
        val main = home()
        main.tap("我的")
        main.tap("问题反馈")
        val page = top("FeedBackActivity") as FeedBackActivity<*, *, *, *, *>
        page.tap("立即提交")
        // Empty text is refused with a toast and opens no progress popup.
        assertEquals("请输入您要反馈的内容~", ShadowToast.getTextOfLatestToast())
        assertNull(popup())
        page.binding.edittext.setText("很好用")
        // The counter shows the character count: 很好用 counts 3.
        assertEquals("3", page.binding.num.text.toString())
        page.tap("立即提交")
        val progress = popup()
        assertTrue(progress.isShowing)
        assertEquals("提交中，请等待几秒", popupText(R.id.text))
        // The text stays in place while the submission runs.
        assertEquals("很好用", page.binding.edittext.text.toString())
        // One second of looper time lets the submission finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(progress.isShowing)
        // Afterwards the text is cleared, the count is back to 0, and the latest popup shows 提交成功.
        assertEquals(listOf("", "0", "提交成功"), listOf(page.binding.edittext.text.toString(), page.binding.num.text.toString(), popupText(R.id.text)))
    }
}
