/*
 * Plays the video at path full screen, with a title bar that toggles on tap and an ad slot.
 * onCreate sets the status bar and the fullscreen window flag. initView shows name as the title,
 * starts playback and hides the title bar. It routes taps on the video, its surrounding layout and
 * the back button to onClick. The title bar's visibility doubles as the pause state: visible means
 * paused and hidden means playing. As in the preview screen, an ADInfo with the adContent frame is
 * posted to "/App/Blayer/Main".
 */
package com.ralrator.lexiaotu.layer.elayer.video

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.example.synthesize.common.Tool
import com.example.synthesize.essential.EventAny
import com.example.synthesize.layer.blayer.assist.BaseInfo
import com.example.synthesize.layer.clayer.MVPActivity
import com.example.synthesize.layer.clayer.assist.MVPContract
import com.example.synthesize.layer.clayer.base.BasePresenter
import com.ralrator.lexiaotu.R
import com.ralrator.lexiaotu.databinding.ActivityVideoBinding
import com.ralrator.lexiaotu.databinding.IncludeEscTitleNobarBinding
import com.ralrator.lexiaotu.layer.blayer.main.join.ADInfo

class VideoActivity<M : MVPContract.Model,
        V : MVPContract.View,
        P : MVPContract.Presenter<M, V, I>,
        B : ActivityVideoBinding,
        I : BaseInfo> :
    MVPActivity<M, V, P, B, I>(), MVPContract.View,
    View.OnClickListener {
    lateinit var bindingET: IncludeEscTitleNobarBinding

    @JvmField
    var router: String? = null

    @JvmField
    var name: String? = null

    @JvmField
    var path: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Tool.setStatusBar(this, false)
        this@VideoActivity.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }


    override fun initPresenter(): P {
        return BasePresenter<M, V, I>(context) as P
    }

    override fun initBindLayout(): Int {
        return R.layout.activity_video
    }

    override fun initView() {
        bindingET = IncludeEscTitleNobarBinding.bind(binding.root)
        bindingET.esc.setOnClickListener(this)
        bindingET.title.text = name
        binding.videoView.setVideoPath(path)
        binding.videoView.start()
        binding.videoView.setOnClickListener(this)
        // Starts hidden to match the playing state onClick expects; if it started visible, the
        // first tap would hide it and call start on a video that is already playing.
        bindingET.esctitle.visibility = View.GONE
        binding.fragmentLayout.setOnClickListener(this)
        val adContent = bindingBaseView.root.findViewById<FrameLayout>(R.id.adContent)
        EventAny.onPost("/App/Blayer/Main", "AD", ADInfo(this@VideoActivity, adContent!!))
    }

    override fun onClick(v: View?) {
        // Tapping the video toggles the title bar and pauses/resumes playback
        if (v === binding.videoView || v === binding.fragmentLayout) {
            // Taps on the video and on its container share this toggle, so one tap pauses playback
            // and shows the bar, and the next tap resumes playback and hides it.
            if (bindingET.esctitle.visibility == View.VISIBLE) {
                bindingET.esctitle.visibility = View.GONE
                binding.videoView.start()
            } else {
                bindingET.esctitle.visibility = View.VISIBLE
                binding.videoView.pause()
            }
        } else if (v === bindingET.esc) {
            finishMVPActivity()
        }
    }
}
