// Hand-written in place of the data-binding compiler's output for layout activity_open.
package com.ralrator.lexiaotu.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import com.ralrator.lexiaotu.R

class ActivityOpenBinding(root: View) : ViewDataBinding(root) {
    val flContent: FrameLayout = root.findViewById(R.id.flContent)
    companion object {
        @JvmStatic fun bind(view: View): ActivityOpenBinding = ActivityOpenBinding(view)
    }
}
