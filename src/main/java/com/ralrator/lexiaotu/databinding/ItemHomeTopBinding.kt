// Hand-written in place of the data-binding compiler's output for layout item_home_top.
package com.ralrator.lexiaotu.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ralrator.lexiaotu.R

/**
 * Binds the header row of item_home_top: several plain View fields, a nested recyclerView and the
 * adContent frame, each found once under root at construction. The layout must hold every one of
 * these ids.
 */
class ItemHomeTopBinding(root: View) : ViewDataBinding(root) {
    val jc: View = root.findViewById(R.id.jc)
    /**
     * mmsz, tbth and smkj are typed as View, so only View methods such as click listeners are
     * available without a cast.
     */
    val mmsz: View = root.findViewById(R.id.mmsz)
    val tbth: View = root.findViewById(R.id.tbth)
    val smkj: View = root.findViewById(R.id.smkj)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    /**
     * A FrameLayout, so content can be added to it at run time.
     */
    val adContent: FrameLayout = root.findViewById(R.id.adContent)
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemHomeTopBinding =
            bind(inflater.inflate(R.layout.item_home_top, parent, attachToParent))
        @JvmStatic fun bind(view: View): ItemHomeTopBinding = ItemHomeTopBinding(view)
    }
}
