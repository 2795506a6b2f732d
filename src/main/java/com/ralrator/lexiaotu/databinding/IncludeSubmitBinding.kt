// Hand-written in place of the data-binding compiler's output for layout include_submit.
package com.ralrator.lexiaotu.databinding

import android.view.View
import android.widget.Button
import androidx.databinding.ViewDataBinding
import com.ralrator.lexiaotu.R

class IncludeSubmitBinding(root: View) : ViewDataBinding(root) {
    val submit: Button = root.findViewById(R.id.submit)
    companion object {
        @JvmStatic fun bind(view: View): IncludeSubmitBinding = IncludeSubmitBinding(view)
    }
}
