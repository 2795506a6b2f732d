// Hand-written in place of the data-binding compiler's output for layout fragment_base.
package com.ralrator.lexiaotu.databinding

import android.view.View
import androidx.databinding.ViewDataBinding

class FragmentBaseBinding(root: View) : ViewDataBinding(root) {
    companion object {
        @JvmStatic fun bind(view: View): FragmentBaseBinding = FragmentBaseBinding(view)
    }
}
