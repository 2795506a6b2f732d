// Hand-written in place of the data-binding compiler's output for layout activity_calulator.
package com.ralrator.lexiaotu.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.ralrator.lexiaotu.R

class ActivityCalulatorBinding(root: View) : ViewDataBinding(root) {
    val value: TextView = root.findViewById(R.id.value)
    val hint: TextView = root.findViewById(R.id.hint)
    companion object {
        @JvmStatic fun bind(view: View): ActivityCalulatorBinding = ActivityCalulatorBinding(view)
    }
}
