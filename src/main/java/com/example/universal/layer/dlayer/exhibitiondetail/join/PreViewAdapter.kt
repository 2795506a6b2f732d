/*
 * Shows each image file path from the stack as one full-page picture in a ViewPager2. The adapter
 * attaches itself to the pager when constructed, so creating it is enough. Pages follow stack
 * index order, bottom first, so the path pushed first is page 0.
 */
package com.example.universal.layer.dlayer.exhibitiondetail.join

import android.app.Activity
import android.graphics.BitmapFactory
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.util.Stack

/**
 * @Description: 图片预览，每页一张pathStack中的图片文件
 *    构造时即设为viewPager2的适配器
 */
class PreViewAdapter(
    private val activity: Activity,
    val title: String,
    private val pathStack: Stack<String>,
    viewPager2: ViewPager2
) : RecyclerView.Adapter<PreViewAdapter.ViewHolder>() {

    init {
        viewPager2.adapter = this
    }

    class ViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // ViewPager2 requires every page to fill it.
        val imageView = ImageView(activity)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        return ViewHolder(imageView)
    }

    /**
     * The file is decoded on each bind, on the main thread and with no cache, so paging back
     * decodes it again.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A file that cannot be decoded leaves the page empty.
        holder.imageView.setImageBitmap(BitmapFactory.decodeFile(pathStack[position]))
    }

    override fun getItemCount(): Int {
        // Read on each layout pass, so a later change to the stack needs a notify call before the
        // pager follows it.
        return pathStack.size
    }
}
