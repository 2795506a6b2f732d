// Hand-written in place of the data-binding compiler's output for layout item_logo.
package com.ralrator.lexiaotu.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import com.ralrator.lexiaotu.R

/**
 * Both children are looked up once in the constructor, so a root lacking either id fails here
 * rather than at first use.
 */
class ItemLogoBinding(root: View) : ViewDataBinding(root) {
    val imageView: ImageView = root.findViewById(R.id.imageView)
    val checkbox: CheckBox = root.findViewById(R.id.checkbox)
    companion object {
        // The view is added to parent only when attachToParent is true.
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemLogoBinding =
            bind(inflater.inflate(R.layout.item_logo, parent, attachToParent))
        @JvmStatic fun bind(view: View): ItemLogoBinding = ItemLogoBinding(view)
    }
}
