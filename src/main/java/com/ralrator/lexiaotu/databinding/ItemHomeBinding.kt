// Hand-written in place of the data-binding compiler's output for layout item_home.
package com.ralrator.lexiaotu.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.ralrator.lexiaotu.R

/**
 * Binds a home list cell with a title text and an image, both found once under root when the
 * binding is built.
 */
class ItemHomeBinding(root: View) : ViewDataBinding(root) {
    val title: TextView = root.findViewById(R.id.title)
    val imageView: ImageView = root.findViewById(R.id.imageView)
    companion object {
        // With attachToParent false the result is the item view itself, which is what a view
        // holder needs; true would return the parent.
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemHomeBinding =
            bind(inflater.inflate(R.layout.item_home, parent, attachToParent))
        @JvmStatic fun bind(view: View): ItemHomeBinding = ItemHomeBinding(view)
    }
}
