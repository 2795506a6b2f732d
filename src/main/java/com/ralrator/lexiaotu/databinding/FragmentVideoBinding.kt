// Hand-written in place of the data-binding compiler's output for layout fragment_video.
package com.ralrator.lexiaotu.databinding

import android.view.View
import android.widget.VideoView
import androidx.databinding.ViewDataBinding
import com.ralrator.lexiaotu.R

class FragmentVideoBinding(root: View) : ViewDataBinding(root) {
    val videoView: VideoView = root.findViewById(R.id.videoView)
    companion object {
        @JvmStatic fun bind(view: View): FragmentVideoBinding = FragmentVideoBinding(view)
    }
}
