// Hand-written in place of the data-binding compiler's output for layout activity_base.
package com.ralrator.lexiaotu.databinding

import android.view.View
import androidx.databinding.ViewDataBinding

class ActivityBaseBinding(root: View) : ViewDataBinding(root) {
    companion object {
        @JvmStatic fun bind(view: View): ActivityBaseBinding = ActivityBaseBinding(view)
    }
}
