// Hand-written in place of the data-binding compiler's output for layout activity_main.
package com.ralrator.lexiaotu.databinding

import android.view.View
import androidx.databinding.ViewDataBinding

class ActivityMainBinding(root: View) : ViewDataBinding(root) {
    companion object {
        @JvmStatic fun bind(view: View): ActivityMainBinding = ActivityMainBinding(view)
    }
}
