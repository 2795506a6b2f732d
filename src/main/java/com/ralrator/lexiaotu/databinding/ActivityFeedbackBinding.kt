// Hand-written in place of the data-binding compiler's output for layout activity_feedback.
package com.ralrator.lexiaotu.databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.ralrator.lexiaotu.R

class ActivityFeedbackBinding(root: View) : ViewDataBinding(root) {
    val edittext: EditText = root.findViewById(R.id.edittext)
    val num: TextView = root.findViewById(R.id.num)
    companion object {
        @JvmStatic fun bind(view: View): ActivityFeedbackBinding = ActivityFeedbackBinding(view)
    }
}
