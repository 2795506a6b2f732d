/*
 * Robolectric tests of the shared framework classes as this app uses them: view-model callbacks in
 * MVP screens across recreation, CenterLinearLayoutManager's centred smooth scroll,
 * NestedScrollableHost's touch hand-off inside a ViewPager2, and Hint's toast. Probe subclasses
 * and SpyParent record what the framework calls on them, while the adapter and show helpers build
 * minimal lists and attach a view at a fixed size to a running activity so that layout takes
 * place.
 */
package com.ralrator.lexiaotu

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.example.synthesize.custom.CenterLinearLayoutManager
import com.example.synthesize.custom.Hint
import com.example.synthesize.custom.NestedScrollableHost
import com.example.synthesize.layer.blayer.assist.BaseInfo
import com.example.synthesize.layer.clayer.MVPActivity
import com.example.synthesize.layer.clayer.MVPFragment
import com.example.synthesize.layer.clayer.assist.MVPContract.Model
import com.example.synthesize.layer.clayer.assist.MVPContract.View as MvpView
import com.example.synthesize.layer.clayer.base.BasePresenter
import com.ralrator.lexiaotu.databinding.ActivityFeedbackBinding
import com.ralrator.lexiaotu.databinding.FragmentMeBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * The MVP type arguments written out once for both probes.
 */
private typealias Presenter = BasePresenter<Model, MvpView, BaseInfo>

@RunWith(RobolectricTestRunner::class)
class FrameworkTest {
    // MVP screens as the app's are built; the real ones are final, so these record the callback.
    class ProbeActivity : MVPActivity<Model, MvpView, Presenter, ActivityFeedbackBinding, BaseInfo>() {
        /**
         * Every info delivered, in order; tests compare whole lists, so a missing or repeated
         * delivery fails.
         */
        val got = ArrayList<BaseInfo>()
        override fun initBindLayout() = R.layout.activity_feedback
        override fun initView() {}
        /**
         * Built on the activity itself, as the app's pages pass their context.
         */
        override fun initPresenter() = Presenter(this)
        override fun onViewModelCallBack(value: BaseInfo) { got.add(value) }
    }

    class ProbeFragment : MVPFragment<Model, MvpView, Presenter, FragmentMeBinding, BaseInfo>() {
        val got = ArrayList<BaseInfo>()
        override fun initBindLayout() = R.layout.fragment_me
        override fun initView() {}
        /**
         * requireActivity means the presenter can be made only once the fragment is attached.
         */
        override fun initPresenter() = Presenter(requireActivity())
        override fun onViewModelCallBack(value: BaseInfo) { got.add(value) }
    }

    // Placed directly above NestedScrollableHost, so it records each disallow request the host
    // sends upward.
    class SpyParent(c: Context) : FrameLayout(c) {
        val asks = ArrayList<Boolean>()
        override fun requestDisallowInterceptTouchEvent(disallow: Boolean) {
            asks.add(disallow)
            // super still passes the request on up, so the pager sees it as it would without the
            // spy.
            super.requestDisallowInterceptTouchEvent(disallow)
        }
    }

    // Each position has its own view type, so onCreateViewHolder gets the position as type and
    // page can build a different view per position; nothing is rebound.
    private fun adapter(count: Int, page: (Int) -> View) = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = count
        override fun getItemViewType(position: Int) = position
        override fun onCreateViewHolder(parent: ViewGroup, type: Int) = object : RecyclerView.ViewHolder(page(type)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    // Idling the main looper runs the pending layout pass, so views have their final positions
    // before a test measures them.
    private fun show(view: View, width: Int, height: Int): Activity {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { addView(view, FrameLayout.LayoutParams(width, height)) })
        ShadowLooper.idleMainLooper()
        return activity
    }

    @Test
    fun viewModelInfoReachesActivityAndFragmentAndOutlivesRecreation() {
        val controller = Robolectric.buildActivity(ProbeActivity::class.java).setup()
        val activity = controller.get()
        val fragment = ProbeFragment()
        // commitNow attaches the fragment at once, so its presenter exists on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "probe").commitNow()
        val a = BaseInfo()
        val f = BaseInfo()
        activity.presenter.viewModel.setInfo(a)
        fragment.presenter.viewModel.setInfo(f)
        // Each screen must get exactly its own info, once.
        assertEquals(listOf(a), activity.got)
        assertEquals(listOf(f), fragment.got)
        // After recreation the new instances must receive the same info again, so the info has to
        // survive recreation and reach the new views.
        controller.recreate()
        val again = controller.get()
        assertEquals(listOf(a), again.got)
        // The fragment manager restores the fragment under its tag; it is not added again.
        assertEquals(listOf(f), (again.supportFragmentManager.findFragmentByTag("probe") as ProbeFragment).got)
        controller.pause().stop().destroy()
    }

    @Test
    fun smoothScrollBringsItemToMiddle() {
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        val manager = CenterLinearLayoutManager(list.context, RecyclerView.HORIZONTAL, false)
        list.layoutManager = manager
        // Twenty items 50 px wide in a list 300 px wide: six fit on screen, and the list's centre
        // is x = 150.
        list.adapter = adapter(20) { View(list.context).apply { layoutParams = RecyclerView.LayoutParams(50, 50) } }
        show(list, 300, 50)
        // The manager gets the count separately from the adapter.
        manager.setItemCount(20)
        list.smoothScrollToPosition(10)
        var frames = 0
        // Advances the clock in 16 ms frames until scrolling has stopped, giving up after 1000
        // frames so a stuck scroll fails the assert instead of hanging.
        do ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS) while ((manager.isSmoothScrolling || list.scrollState != RecyclerView.SCROLL_STATE_IDLE) && ++frames < 1000)
        // Item 10 must be centred: left 125 and right 175 give (125 + 175) / 2 = 150.
        assertEquals(150, manager.findViewByPosition(10)?.let { (it.left + it.right) / 2 })
    }

    @Test
    fun nestedHostKeepsCrossDragsAndHandsBlockedDragsToPager() {
        val context = RuntimeEnvironment.getApplication()
        val host = NestedScrollableHost(context)
        // A 1000 px child in a 300 px HorizontalScrollView: at scroll 0 it can scroll towards the
        // end but not back towards the start.
        host.addView(HorizontalScrollView(context).apply { addView(View(context).apply { minimumWidth = 1000 }) }, 300, 100)
        // The spy fills the pager's first page and holds the host.
        val spy = SpyParent(context).apply { addView(host, 300, 100); layoutParams = RecyclerView.LayoutParams(-1, -1) }
        val pager = ViewPager2(context)
        pager.adapter = adapter(2) { if (it == 0) spy else View(context).apply { layoutParams = RecyclerView.LayoutParams(-1, -1) } }
        show(pager, 300, 100)
        // Feeds a down and then a move 10 ms later to the host's intercept, and returns the last
        // disallow request it sent up.
        fun drag(dx: Float, dy: Float): Boolean {
            spy.asks.clear()
            host.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 50f, 0))
            host.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100f + dx, 50f + dy, 0))
            return spy.asks.last()
        }
        // A 40 px vertical drag crosses the pager's axis, and the host asks to keep it.
        assertTrue(drag(0f, 40f))
        // A drag of 80 px to the left is one the child can still scroll, so the host keeps it.
        assertTrue(drag(-80f, 0f))
        // A drag to the right at scroll 0 is one the child cannot follow, so the host lets the
        // pager intercept.
        assertFalse(drag(80f, 0f))
    }

    @Test
    fun toastSkipsEmptyTextAndReusesOneToast() {
        val context = RuntimeEnvironment.getApplication()
        Hint.showToast(context, "", 0)
        Hint.showToast(context, "null", 0)
        // Neither an empty string nor the text "null" may produce a toast.
        assertEquals(0, ShadowToast.shownToastCount())
        Hint.showToast(context, "一", 0)
        val first = ShadowToast.getLatestToast()
        Hint.showToast(context, "二", 0)
        // The second text reuses the first toast object and replaces its text instead of showing a
        // new toast.
        assertSame(first, ShadowToast.getLatestToast())
        assertEquals("二", ShadowToast.getTextOfLatestToast())
    }
}
