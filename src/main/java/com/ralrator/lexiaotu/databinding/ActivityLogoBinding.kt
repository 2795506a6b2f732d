// Hand-written in place of the data-binding compiler's output for layout activity_logo.
package com.ralrator.lexiaotu.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ralrator.lexiaotu.R

/**
 * Looks up recyclerView, hint and hintValue once, in the constructor, by searching root and its
 * children; the layout passed to bind must contain all three ids.
 */
class ActivityLogoBinding(root: View) : ViewDataBinding(root) {
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    /**
     * A plain View, unlike hintValue.
     */
    val hint: View = root.findViewById(R.id.hint)
    val hintValue: TextView = root.findViewById(R.id.hintValue)
    companion object {
        @JvmStatic fun bind(view: View): ActivityLogoBinding = ActivityLogoBinding(view)
    }
}
