// Hand-written in place of the data-binding compiler's output for layout include_navigationbar.
package com.ralrator.lexiaotu.databinding

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.databinding.ViewDataBinding
import com.ralrator.lexiaotu.R

/**
 * Binds the navigation bar: one radio group, two radio buttons and an add view, all found by id
 * once under root at construction.
 */
class IncludeNavigationbarBinding(root: View) : ViewDataBinding(root) {
    val radioGroup: RadioGroup = root.findViewById(R.id.radioGroup)
    /**
     * The property names drop the underscore of the ids radioButton_0 and radioButton_1.
     */
    val radioButton0: RadioButton = root.findViewById(R.id.radioButton_0)
    val radioButton1: RadioButton = root.findViewById(R.id.radioButton_1)
    val add: View = root.findViewById(R.id.add)
    companion object {
        @JvmStatic fun bind(view: View): IncludeNavigationbarBinding = IncludeNavigationbarBinding(view)
    }
}
