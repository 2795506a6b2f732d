// Hand-written in place of the data-binding compiler's output for layout fragment_main.
package com.ralrator.lexiaotu.databinding

import android.view.View
import androidx.databinding.ViewDataBinding

class FragmentMainBinding(root: View) : ViewDataBinding(root) {
    companion object {
        @JvmStatic fun bind(view: View): FragmentMainBinding = FragmentMainBinding(view)
    }
}
