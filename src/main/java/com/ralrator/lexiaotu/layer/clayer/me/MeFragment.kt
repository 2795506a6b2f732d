/*
 * Me tab: shows fragment_me and turns a tap on its feedback view into navigation to the feedback
 * route. A plain BasePresenter, built on the host activity, is cast to P.
 */
package com.ralrator.lexiaotu.layer.clayer.me

import android.view.View
import com.example.synthesize.layer.blayer.assist.BaseInfo
import com.example.synthesize.layer.clayer.MVPFragment
import com.example.synthesize.layer.clayer.assist.MVPContract
import com.example.synthesize.layer.clayer.base.BasePresenter
import com.ralrator.lexiaotu.R
import com.ralrator.lexiaotu.databinding.FragmentMeBinding

/**
 * The Me tab: one entry that opens the feedback page.
 */
class MeFragment<M : MVPContract.Model, V : MVPContract.View, P : MVPContract.Presenter<M, V, I>, B : FragmentMeBinding, I : BaseInfo> :
    MVPFragment<M, V, P, B, I>(), MVPContract.View, View.OnClickListener {

    override fun initPresenter(): P {
        // requireActivity throws if the fragment is not attached, so the presenter can only be
        // made after attach.
        return BasePresenter<M, V, I>(requireActivity()) as P
    }

    override fun initBindLayout(): Int {
        return R.layout.fragment_me
    }

    override fun initView() {
        binding.feedback.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Other views reaching this listener are ignored.
        if (v == binding.feedback) {
            jump("/App/Clayer/FeedBack", 0)
        }
    }
}
