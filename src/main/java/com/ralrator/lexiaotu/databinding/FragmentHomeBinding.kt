// Hand-written in place of the data-binding compiler's output for layout fragment_home.
package com.ralrator.lexiaotu.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ralrator.lexiaotu.R

class FragmentHomeBinding(root: View) : ViewDataBinding(root) {
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    companion object {
        @JvmStatic fun bind(view: View): FragmentHomeBinding = FragmentHomeBinding(view)
    }
}
