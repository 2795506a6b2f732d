// Hand-written in place of the data-binding compiler's output for layout item_appman_shell.
package com.ralrator.lexiaotu.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.ralrator.lexiaotu.R

/**
 * Binds one cell with a title, an image and the add check box, all looked up once when the binding
 * is made.
 */
class ItemAppmanShellBinding(root: View) : ViewDataBinding(root) {
    val title: TextView = root.findViewById(R.id.title)
    val imageView: ImageView = root.findViewById(R.id.imageView)
    /**
     * A CheckBox keeps its checked state on the view, so a recycled row shows the previous state
     * until the caller sets it again.
     */
    val add: CheckBox = root.findViewById(R.id.add)
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemAppmanShellBinding =
            bind(inflater.inflate(R.layout.item_appman_shell, parent, attachToParent))
        @JvmStatic fun bind(view: View): ItemAppmanShellBinding = ItemAppmanShellBinding(view)
    }
}
