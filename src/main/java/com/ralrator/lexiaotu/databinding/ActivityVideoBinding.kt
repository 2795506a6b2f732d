// Hand-written in place of the data-binding compiler's output for layout activity_video.
package com.ralrator.lexiaotu.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.databinding.ViewDataBinding
import com.ralrator.lexiaotu.R

/**
 * Holds the videoView and the fragmentLayout container, both found once by id under root when the
 * binding is built. For each id, the first match in the tree is used.
 */
class ActivityVideoBinding(root: View) : ViewDataBinding(root) {
    val videoView: VideoView = root.findViewById(R.id.videoView)
    val fragmentLayout: FrameLayout = root.findViewById(R.id.fragmentLayout)
    companion object {
        @JvmStatic fun bind(view: View): ActivityVideoBinding = ActivityVideoBinding(view)
    }
}
