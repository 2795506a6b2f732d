/*
 * Plays the video at path inside a fragment, starting as soon as the view is set up. The status
 * bar is set on the host activity in onCreate, and the presenter is built with the host activity
 * as its context. Both calls use requireActivity, so the fragment must be attached when they run.
 */
package com.ralrator.lexiaotu.layer.elayer.video

import android.os.Bundle
import android.view.View
import com.example.synthesize.common.Tool
import com.example.synthesize.layer.blayer.assist.BaseInfo
import com.example.synthesize.layer.clayer.MVPFragment
import com.example.synthesize.layer.clayer.assist.MVPContract
import com.example.synthesize.layer.clayer.base.BasePresenter
import com.ralrator.lexiaotu.R
import com.ralrator.lexiaotu.databinding.FragmentVideoBinding

class VideoFragment<M : MVPContract.Model,
        V : MVPContract.View,
        P : MVPContract.Presenter<M, V, I>,
        B : FragmentVideoBinding,
        I : BaseInfo> :
    MVPFragment<M, V, P, B, I>(), MVPContract.View,
    View.OnClickListener {
    @JvmField
    var path: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Tool.setStatusBar(requireActivity(), true)
    }


    override fun initPresenter(): P {
        // The same unchecked cast as in the activities: P must be satisfied by a plain
        // BasePresenter.
        return BasePresenter<M, V, I>(requireActivity()) as P
    }

    override fun initBindLayout(): Int {
        return R.layout.fragment_video
    }

    override fun initView() {
        binding.videoView.setVideoPath(path)
        binding.videoView.start()
    }

    override fun onClick(v: View?) {
    }
}
