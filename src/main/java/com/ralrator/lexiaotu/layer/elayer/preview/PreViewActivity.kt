/*
 * Shows a swipeable preview of the paths in the injected IDInfo, with a back button and an ad
 * slot. initView binds the shared title-bar include and passes title and pathStack to a
 * PreViewAdapter for the ViewPager2. It updates the title from nameStack each time a page is
 * selected. It then posts an ADInfo holding this activity and the adContent frame to
 * "/App/Blayer/Main" through EventAny. Both title and list must be set before initView runs,
 * because they are read with !!.
 */
package com.ralrator.lexiaotu.layer.elayer.preview

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.example.synthesize.common.Tool
import com.example.synthesize.essential.EventAny
import com.example.synthesize.layer.blayer.assist.BaseInfo
import com.example.synthesize.layer.clayer.MVPActivity
import com.example.synthesize.layer.clayer.assist.MVPContract
import com.example.synthesize.layer.clayer.base.BasePresenter
import com.example.universal.layer.dlayer.exhibitiondetail.join.PreViewAdapter
import com.ralrator.lexiaotu.R
import com.ralrator.lexiaotu.databinding.ActivityPreviewBinding
import com.ralrator.lexiaotu.databinding.IncludeEscTitleNobarBinding
import com.ralrator.lexiaotu.layer.blayer.main.join.ADInfo
import com.ralrator.lexiaotu.layer.dlayer.secret.join.IDInfo

class PreViewActivity<M : MVPContract.Model,
        V : MVPContract.View,
        P : MVPContract.Presenter<M, V, I>,
        B : ActivityPreviewBinding,
        I : BaseInfo> :
    MVPActivity<M, V, P, B, I>(), MVPContract.View,
    View.OnClickListener {
    @JvmField
    var title: String? = null

    @JvmField
    var list: IDInfo? = null

    lateinit var bindingET: IncludeEscTitleNobarBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        Tool.setStatusBar(this, true)
    }


    override fun initPresenter(): P {
        return BasePresenter<M, V, I>(context) as P
    }

    override fun initBindLayout(): Int {
        return R.layout.activity_preview
    }

    override fun initView() {
        bindingET = IncludeEscTitleNobarBinding.bind(binding.root)
        bindingET.esc.setOnClickListener(this)
        PreViewAdapter(
            this@PreViewActivity,
            title!!,
            list!!.pathStack,
            binding.contentViewPager
        )
        binding.contentViewPager
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Assumes nameStack has an entry for every page position: selecting page 2
                    // reads nameStack[2], and a shorter list throws.
                    bindingET.title.text = list!!.nameStack[position]
                }
            })
        val adContent = bindingBaseView.root.findViewById<FrameLayout>(R.id.adContent)
        // adContent is looked up in the base view, not in this layout's binding, and !! throws if
        // that view has no view with this id.
        EventAny.onPost("/App/Blayer/Main", "AD", ADInfo(this@PreViewActivity, adContent!!))
    }

    override fun onClick(v: View?) {
        if (v === bindingET.esc) {
            finishMVPActivity()
        }
    }
}
