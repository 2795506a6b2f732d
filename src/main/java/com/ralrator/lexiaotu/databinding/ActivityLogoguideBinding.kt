// Hand-written in place of the data-binding compiler's output for layout activity_logoguide.
package com.ralrator.lexiaotu.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ralrator.lexiaotu.R

/**
 * Has the same three views as the logo binding plus logo, layer, enterQX and enterQD, all looked
 * up once in the constructor. Every one of these ids must be present in the bound layout.
 */
class ActivityLogoguideBinding(root: View) : ViewDataBinding(root) {
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val hint: View = root.findViewById(R.id.hint)
    val hintValue: TextView = root.findViewById(R.id.hintValue)
    /**
     * These four are plain Views, so callers can set clicks or visibility but need a cast for
     * anything more.
     */
    val logo: View = root.findViewById(R.id.logo)
    val layer: View = root.findViewById(R.id.layer)
    val enterQX: View = root.findViewById(R.id.enterQX)
    val enterQD: View = root.findViewById(R.id.enterQD)
    companion object {
        @JvmStatic fun bind(view: View): ActivityLogoguideBinding = ActivityLogoguideBinding(view)
    }
}
