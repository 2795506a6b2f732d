/*
 * Hosts the main screen's two-tab bottom navigation and acts on events posted to
 * "/App/Blayer/Main". An event can select a tab, replace the content area with a routed fragment,
 * submit data through the presenter, or show an ad. initView binds the navigation bar, registers
 * this fragment as the listener, then checks the first tab, which loads the home fragment. Each
 * tab fragment is created through ARouter on first selection and cached in a field, so selecting
 * the tab again reuses that instance. tagFragment records the fragment currently shown, for
 * Tool.switchContent.
 */
package com.ralrator.lexiaotu.layer.blayer.main

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.example.synthesize.common.ReadAndWrite
import com.example.synthesize.common.Tool
import com.example.synthesize.essential.EventAny
import com.example.synthesize.layer.blayer.assist.BaseInfo
import com.example.synthesize.layer.clayer.MVPFragment
import com.ralrator.lexiaotu.R
import com.ralrator.lexiaotu.databinding.FragmentMainBinding
import com.ralrator.lexiaotu.databinding.IncludeNavigationbarBinding
import com.ralrator.lexiaotu.external.ad.ADUtils
import com.ralrator.lexiaotu.layer.blayer.main.assist.MainContract
import com.ralrator.lexiaotu.layer.blayer.main.assist.MainPresenter
import com.ralrator.lexiaotu.layer.blayer.main.join.ADInfo

class MainFragment<M : MainContract.Model, V : MainContract.View, P : MainContract.Presenter<M, V, I>, B : FragmentMainBinding, I : BaseInfo>() :
    MVPFragment<M, V, P, B, I>(),
    MainContract.View, RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Assigned in initView; onEvent or onClick running before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bindingNav: IncludeNavigationbarBinding

    /**
     * Holds the value Tool.switchContent returned, which is passed back to it as the previous
     * fragment on the next switch; it is null until the first switch.
     */
    var tagFragment: Fragment? = null
    var homeFragment: Fragment? = null
    var meFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }

    override fun initPresenter(): P {
        // The cast to P is unchecked because of type erasure, so it holds only while P is a
        // MainPresenter type.
        return MainPresenter<M, V, I>(requireActivity()) as P
    }

    override fun initBindLayout(): Int {
        return R.layout.fragment_main
    }

    override fun initView() {
        // The navigation views are looked up inside the root of fragment_main.
        bindingNav = IncludeNavigationbarBinding.bind(binding.root)
        bindingNav.radioGroup.setOnCheckedChangeListener(this)
        // This comes after the listener is set, so it fires onCheckedChanged and shows the home
        // tab; with the two lines swapped the content area would start empty.
        bindingNav.radioButton0.isChecked = true
        bindingNav.add.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun <T> onEvent(info: EventAny<T>?) {
        // Events with any other path are ignored, and a null event throws here.
        if (info!!.path == "/App/Blayer/Main") {
            when (info.event) {
                "Checked" -> {
                    val data = info.data as String
                    if (data == "0") {
                        bindingNav.radioButton0.isChecked = true
                    } else if (data == "1") {
                        bindingNav.radioButton1.isChecked = true
                    }
                }
                "Content" -> {
                    val data = info.data as String
                    // The routed fragment goes straight into R.id.content, and tagFragment is not
                    // updated here.
                    Tool.replaceContent(
                        this, R.id.content,
                        ARouter.getInstance().build(data).navigation() as Fragment
                    )
                }

                "SubmitData" -> {
                    Log.i("_Master", "MainFragment_SubmitData")
                    // The string payload becomes the ecpm argument.
                    presenter.submitData(requireActivity(), info.data as String)
                }

                "AD" -> {
                    Log.i("_Master", "MainFragment_AD")
                    // The ad shows only when the value stored under "Data"/"TTAd" equals "1", and
                    // the payload must then be an ADInfo.
                    if ("1" == ReadAndWrite.read(
                            requireContext(),
                            "Data",
                            "TTAd"
                        )
                    ) {
                        val adInfo = info.data as ADInfo
                        ADUtils.showAD(adInfo.activity, adInfo.view)
                    }
                }
            }
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Each tab change first posts "0" as a "Layer" event to "/App/Clayer/Inquire", before the
        // content is switched.
        EventAny.onPost("/App/Clayer/Inquire", "Layer", "0")
        when (checkedId) {
            R.id.radioButton_0 -> {
                if (homeFragment == null) {
                    homeFragment = ARouter.getInstance().build("/App/Clayer/Home").navigation() as Fragment
                }
                SwitchContent(homeFragment!!, "/App/Clayer/Home")
            }

            R.id.radioButton_1 -> {
                if (meFragment == null) {
                    meFragment = ARouter.getInstance().build("/App/Clayer/Me").navigation() as Fragment
                }
                SwitchContent(meFragment!!, "/App/Clayer/Me")
            }
        }
    }

    fun SwitchContent(fragment: Fragment, path: String) {
        tagFragment = Tool.switchContent(this, R.id.content, tagFragment, fragment, path)
    }


    override fun onClick(v: View?) {
        if (v == bindingNav.add) {
            jump("/App/RDLAYER/AppMan", 0)
        }
    }
}
