/*
 * Replaces the default smooth scroll with a CenterSmoothScroller that gets the target position and
 * the item count last stored through setItemCount.
 */
package com.example.synthesize.custom

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import scroll.CenterSmoothScroller

//自定义LinearLayoutManager并进行重写
//效果：Recyclerview左右滑动条目居中
class CenterLinearLayoutManager : LinearLayoutManager {

    /**
     * Stays 0 until setItemCount is called, and is copied into each new scroller, so a later
     * change affects only later scrolls.
     */
    private var mItemCount = 0

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        val scroller = CenterSmoothScroller(recyclerView.context)
        scroller.targetPosition = position
        scroller.itemCount = mItemCount
        startSmoothScroll(scroller)
    }

    fun setItemCount(count: Int) {
        mItemCount = count
    }


}
