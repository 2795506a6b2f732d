// Hand-written in place of the data-binding compiler's output for layout activity_preview.
package com.ralrator.lexiaotu.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import com.ralrator.lexiaotu.R

class ActivityPreviewBinding(root: View) : ViewDataBinding(root) {
    val contentViewPager: ViewPager2 = root.findViewById(R.id.contentViewPager)
    companion object {
        @JvmStatic fun bind(view: View): ActivityPreviewBinding = ActivityPreviewBinding(view)
    }
}
