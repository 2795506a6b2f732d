// Hand-written in place of the data-binding compiler's output for layout item_appman.
package com.ralrator.lexiaotu.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ralrator.lexiaotu.R

class ItemAppmanBinding(root: View) : ViewDataBinding(root) {
    val type: TextView = root.findViewById(R.id.type)
    /**
     * A nested list inside each row. This class sets no adapter or layout manager on it, so
     * whoever binds the row must supply both.
     */
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    companion object {
        // With attachToParent true, inflate returns the parent rather than the item, so bind would
        // search the parent; adapters that create rows pass false.
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemAppmanBinding =
            bind(inflater.inflate(R.layout.item_appman, parent, attachToParent))
        @JvmStatic fun bind(view: View): ItemAppmanBinding = ItemAppmanBinding(view)
    }
}
