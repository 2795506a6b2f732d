/*
 * Decides, for each touch passing through this host, whether the nearest ViewPager2 ancestor may
 * take the gesture from the first child. On ACTION_DOWN it records the start point and blocks
 * interception. On ACTION_MOVE past the touch slop, it keeps the gesture for the child when the
 * motion crosses the pager's axis or the child can still scroll that way, and otherwise lets the
 * pager intercept. The host only steers its ancestors' interception and returns the default
 * intercept result.
 */
package com.example.synthesize.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * @Description: 嵌套控件劫持滑动事件
 */
class NestedScrollableHost : FrameLayout {
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop //考虑设备精度计算最小滚动距离，过滤滑动时轻微抖动
    private var initialX = 0f
    private var initialY = 0f

    constructor(context: Context) : super(context)
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    // 用户手指是否可以在滚动视图上成功滚动
    private fun View?.canScroll(orientation: Int, delta: Float): Boolean {
        // The sign is negated because a finger moving by a positive delta shows earlier content,
        // so dx = 12 gives direction -1.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> this?.canScrollHorizontally(direction) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> this?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * 它返回嵌套(子)滚动视图
     */
    private fun getChild(): View? = if (childCount > 0) getChildAt(0) else null

    /**
     * 它返回ViewPager2
     * **/
    private fun getParentViewPager(): ViewPager2? {
        // Starts at the direct parent and walks up the chain, giving null when no ancestor is a
        // ViewPager2.
        var v: View? = parent as? View ?: return null
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v as? ViewPager2
    }

    //在这个函数中，接收了一个MotionEvent类型的参数e，表示手指触摸的事件。根据不同的触摸事件类型，分别处理。
    private fun handleInterceptTouchEvent(e: MotionEvent) {
        // With no ViewPager2 ancestor, no event is handled.
        val orientation = getParentViewPager()?.orientation ?: return // 父视图的策略朝向

        //首先，它检查父容器的策略（水平或垂直），并获取当前事件的坐标。
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                initialX = e.x
                initialY = e.y
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - initialX
                val dy = e.y - initialY
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // 获取自上次ACTION_DOWN以来的x和y方向的触摸斜率。
                val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
                // Travel along the pager's axis is halved, so it wins only when it is more than
                // twice the cross travel. In a horizontal pager, dx = 30 and dy = 20 give 15
                // against 20, which is treated as crossing the pager.
                val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f

                // 与系统最小触摸阈值常数进行比较
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        // 手势方向与ViewPager2方向垂直
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        // 手势被验证(水平或垂直取决于方向)

                        if (getChild().canScroll(orientation, if (isVpHorizontal) dx else dy)) {
                            // 子视图可以有意义地消耗手势
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // 子视图无法消耗手势，交由ViewPager2判断是否处理
                            parent.requestDisallowInterceptTouchEvent(false)

                            // When the child cannot scroll, the pager is asked whether it can
                            // scroll that way. The request made on the pager also passes up to the
                            // pager's own parents.
                            if (getParentViewPager().canScroll(orientation, if (isVpHorizontal) dx else dy)) {
                                getParentViewPager()!!.requestDisallowInterceptTouchEvent(true)
                            } else {
                                getParentViewPager()!!.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    }
                }
            } else -> return
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleInterceptTouchEvent(e)
        return super.onInterceptTouchEvent(e)
    }
}
