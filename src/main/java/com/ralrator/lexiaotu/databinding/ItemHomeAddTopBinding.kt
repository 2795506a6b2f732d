// Hand-written in place of the data-binding compiler's output for layout item_home_add_top.
package com.ralrator.lexiaotu.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.ralrator.lexiaotu.R

/**
 * Exposes one View, content, found once by id under the inflated item_home_add_top root.
 */
class ItemHomeAddTopBinding(root: View) : ViewDataBinding(root) {
    val content: View = root.findViewById(R.id.content)
    companion object {
        // inflate always uses item_home_add_top. bind can wrap any view whose tree holds a content
        // id, and it takes the first such view found.
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemHomeAddTopBinding =
            bind(inflater.inflate(R.layout.item_home_add_top, parent, attachToParent))
        @JvmStatic fun bind(view: View): ItemHomeAddTopBinding = ItemHomeAddTopBinding(view)
    }
}
