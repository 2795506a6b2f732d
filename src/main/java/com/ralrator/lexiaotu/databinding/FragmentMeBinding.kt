// Hand-written in place of the data-binding compiler's output for layout fragment_me.
package com.ralrator.lexiaotu.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.ralrator.lexiaotu.R

class FragmentMeBinding(root: View) : ViewDataBinding(root) {
    val feedback: TextView = root.findViewById(R.id.feedback)
    companion object {
        @JvmStatic fun bind(view: View): FragmentMeBinding = FragmentMeBinding(view)
    }
}
