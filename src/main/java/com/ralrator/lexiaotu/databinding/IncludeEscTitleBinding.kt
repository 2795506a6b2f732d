// Hand-written in place of the data-binding compiler's output for layout include_esc_title.
package com.ralrator.lexiaotu.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.ralrator.lexiaotu.R

/**
 * Binds a title bar: the esctitle container plus the esc and title texts, each found once under
 * the given root when the binding is made.
 */
class IncludeEscTitleBinding(root: View) : ViewDataBinding(root) {
    val esctitle: View = root.findViewById(R.id.esctitle)
    val esc: TextView = root.findViewById(R.id.esc)
    val title: TextView = root.findViewById(R.id.title)
    companion object {
        @JvmStatic fun bind(view: View): IncludeEscTitleBinding = IncludeEscTitleBinding(view)
    }
}
