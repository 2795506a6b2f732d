/*
 * Lets the user pick one of six launcher icons and switches the app's launcher component to match
 * it. initView fills the shared stack with six unselected LogoInfo entries and hands it to
 * LogoAdapter, which draws the grid and reports taps through onItemclicklistener. That callback
 * marks one entry selected and shows the `logo` confirm layer. Confirming with enterQD maps list
 * position i to a component named packageName.Calculator(i+1) and starts a four-second countdown.
 * When the countdown ends, replaceLogo enables that component and disables the other CalculatorN
 * components and WelcomeActivity.
 */
package com.ralrator.lexiaotu.layer.dlayer.logo

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import com.example.synthesize.common.Tool
import com.example.synthesize.custom.Hint
import com.example.synthesize.essential.EventAny
import com.example.synthesize.layer.blayer.assist.BaseInfo
import com.example.synthesize.layer.clayer.MVPActivity
import com.example.synthesize.layer.clayer.assist.MVPContract
import com.example.synthesize.layer.clayer.base.BasePresenter
import com.ralrator.lexiaotu.R
import com.ralrator.lexiaotu.databinding.ActivityLogoguideBinding
import com.ralrator.lexiaotu.databinding.IncludeEscTitleBinding
import com.ralrator.lexiaotu.databinding.IncludeSubmitBinding
import com.ralrator.lexiaotu.layer.alayer.welcome.WelcomeActivity
import com.ralrator.lexiaotu.layer.blayer.main.join.ADInfo
import com.ralrator.lexiaotu.layer.dlayer.logo.join.LogoAdapter
import com.ralrator.lexiaotu.layer.dlayer.logo.join.LogoInfo
import java.util.Stack

/**
 * 描述: 改变logo guide
 */
class LogoGuideActivity<M : MVPContract.Model, V : MVPContract.View, P : MVPContract.Presenter<M, V, I>, B : ActivityLogoguideBinding, I : BaseInfo> :
    MVPActivity<M, V, P, B, I>(),
    MVPContract.View, View.OnClickListener, LogoAdapter.Item {

    lateinit var bindingET: IncludeEscTitleBinding
    lateinit var bindingSB: IncludeSubmitBinding

    /**
     * The same instance is passed to LogoAdapter, so select flags read through adapter.stack are
     * these objects. Its size also sets how many CalculatorN components replaceLogo touches.
     * Position i maps to Calculator(i+1).
     */
    val stack: Stack<LogoInfo> = Stack()
    var adapter: LogoAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        Tool.setStatusBar(this, true)
    }

    /**
     * Returns a plain BasePresenter built on context, cast to the generic P.
     */
    override fun initPresenter(): P = BasePresenter<M, V, I>(context) as P

    override fun initBindLayout(): Int = R.layout.activity_logoguide

    override fun initView() {
        // The confirm layer starts hidden and appears only after an icon is tapped.
        binding.logo.setVisibility(View.GONE)
        binding.logo.setOnClickListener(this)
        binding.layer.setOnClickListener(this)
        binding.enterQX.setOnClickListener(this)
        binding.enterQD.setOnClickListener(this)

        // Both include bindings are bound on the same root view, so esc, title and submit are
        // found inside the activity layout's included views.
        bindingET = IncludeEscTitleBinding.bind(binding.root)
        bindingSB = IncludeSubmitBinding.bind(binding.root)

        bindingET.esc.setOnClickListener(this)
        bindingET.title.setText("设置图标")

        bindingSB.submit.setOnClickListener(this)
        bindingSB.submit.setText("替换图标")

        // Clearing first means a repeated initView leaves exactly six entries instead of appending
        // duplicates.
        stack.clear()
        stack.add(LogoInfo(R.mipmap.ic_logo_calculator1, false))
        stack.add(LogoInfo(R.mipmap.ic_logo_calculator2, false))
        stack.add(LogoInfo(R.mipmap.ic_logo_calculator3, false))
        stack.add(LogoInfo(R.mipmap.ic_logo_calculator4, false))
        stack.add(LogoInfo(R.mipmap.ic_logo_calculator5, false))
        stack.add(LogoInfo(R.mipmap.ic_logo_calculator6, false))

        adapter = LogoAdapter(binding.recyclerView, this, stack, this)

        // The `!!` throws if the base view has no adContent frame.
        val adContent =
            bindingBaseView.root.findViewById<FrameLayout>(R.id.adContent)
        EventAny.onPost(
            "/App/Blayer/Main",
            "AD",
            ADInfo(this, adContent!!)
        )
    }

    override fun onClick(v: View?) {
        when (v) {
            bindingET.esc -> {
                finishMVPActivity()
            }
            bindingSB.submit -> {
                jump("/App/RDLAYER/Logo", 0)
            }
            // Tapping the layer background or cancel only hides the confirm layer, and the
            // selected flag stays set.
            binding.logo -> {
                binding.logo.setVisibility(View.GONE)
            }
            binding.enterQX -> {
                binding.logo.setVisibility(View.GONE)
            }
            binding.enterQD -> {
                if (adapter != null) {
                    // Linear scan for the first selected entry. onItemclicklistener keeps at most
                    // one selected, and -1 means nothing was picked.
                    var index = -1
                    var i = 0
                    val size = adapter!!.stack.size
                    while (i < size) {
                        if (adapter!!.stack.get(i).select) {
                            index = i
                            break
                        }
                        i++
                    }
                    if (index >= 0) {
                        // The component name is 1-based. For example, the third grid cell (index
                        // 2) checks packageName.Calculator3.
                        val enabledState = packageManager
                            .getComponentEnabledSetting(
                                ComponentName(
                                    this,
                                    this.packageName + ".Calculator" + (index + 1)
                                )
                            )
                        // Only an explicitly enabled alias is rejected; the default state passes.
                        if (enabledState == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                            Hint.showToast(this, "图标已替换，请选择其它图标", Toast.LENGTH_SHORT)
                            return
                        }
                        // Hides the confirm layer and shows the hint area, where the countdown
                        // text is written.
                        binding.logo.setVisibility(View.GONE)
                        binding.hint.setVisibility(View.VISIBLE)
                        binding.hintValue.setVisibility(View.VISIBLE)
                        // Runs for 4000 ms with 1000 ms ticks. It receives index+1, so Timer
                        // carries the 1-based component number that replaceLogo expects.
                        Timer(
                            4000,
                            1000,
                            (index + 1)
                        ).start()
                    } else {
                        Hint.showToast(this, "请选择要替换的图标", Toast.LENGTH_SHORT)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Clears every flag before setting one, so exactly one icon stays selected, then shows the
     * confirm layer `logo`.
     */
    override fun onItemclicklistener(position: Int, _info: LogoInfo) {
        if (adapter != null) {
            for (info in adapter!!.stack) {
                info.select = false
            }
            _info.select = true
            adapter!!.notifyDataSetChanged()
            binding.logo.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Inner class so the callbacks can reach the activity's binding and replaceLogo.
     */
    inner class Timer(millisInFuture: Long, countDownInterval: Long, val index: Int) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            // Uses integer division, so 2600 ms remaining displays as 2.
            binding.hintValue.setText("设置成功${millisUntilFinished / 1000}秒后生效")
        }

        override fun onFinish() {
            // Components are switched only here, after the countdown ends, and then the hint area
            // is hidden.
            replaceLogo(index)
            binding.hint.setVisibility(View.GONE)
        }

    }

    /**
     * 替换图标
     */
    fun replaceLogo(index: Int) {
        // Becomes true only when index falls in 1..stack.size. With any other index, every
        // CalculatorN is disabled and WelcomeActivity keeps its state.
        var isEnable = false
        // Iterates 1..6 for six entries. With index 3, Calculator3 is enabled and Calculator1, 2,
        // 4, 5 and 6 are disabled.
        for (i in 1 until stack.size + 1) {
            val cn = ComponentName(this, "${this.packageName}.Calculator$i")
            if (index == i) {
                // DONT_KILL_APP asks the package manager not to kill the running app process
                // because of this change.
                packageManager.setComponentEnabledSetting(
                    cn,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
                isEnable = true
            } else {
                packageManager.setComponentEnabledSetting(
                    cn,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
                )
            }
        }
        if (isEnable) {
            // Once a CalculatorN component is enabled, the WelcomeActivity component is disabled
            // too.
            val cn = ComponentName(this, WelcomeActivity::class.java)
            packageManager.setComponentEnabledSetting(
                cn,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        }
    }
}
