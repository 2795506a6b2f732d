// Hand-written in place of the data-binding compiler's output for layout item_appman_top.
package com.ralrator.lexiaotu.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ralrator.lexiaotu.R

/**
 * Wraps a row whose only looked-up child is a nested recyclerView.
 */
class ItemAppmanTopBinding(root: View) : ViewDataBinding(root) {
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    companion object {
        // inflate and bind differ only in who inflates item_appman_top. Passing attachToParent
        // true would hand bind the parent instead of this row.
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemAppmanTopBinding =
            bind(inflater.inflate(R.layout.item_appman_top, parent, attachToParent))
        @JvmStatic fun bind(view: View): ItemAppmanTopBinding = ItemAppmanTopBinding(view)
    }
}
