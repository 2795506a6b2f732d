// Hand-written in place of the data-binding compiler's output for layout activity_welcome.
package com.ralrator.lexiaotu.databinding

import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import com.ralrator.lexiaotu.R

/**
 * Finds the webView and the flContent container under root once, at construction. Both ids must
 * exist in the layout passed to bind.
 */
class ActivityWelcomeBinding(root: View) : ViewDataBinding(root) {
    val webView: WebView = root.findViewById(R.id.webView)
    val flContent: FrameLayout = root.findViewById(R.id.flContent)
    companion object {
        @JvmStatic fun bind(view: View): ActivityWelcomeBinding = ActivityWelcomeBinding(view)
    }
}
