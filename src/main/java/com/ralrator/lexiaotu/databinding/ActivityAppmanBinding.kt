// Hand-written in place of the data-binding compiler's output for layout activity_appman.
package com.ralrator.lexiaotu.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ralrator.lexiaotu.R

class ActivityAppmanBinding(root: View) : ViewDataBinding(root) {
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    companion object {
        @JvmStatic fun bind(view: View): ActivityAppmanBinding = ActivityAppmanBinding(view)
    }
}
