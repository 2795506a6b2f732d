/*
 * Lets the user pick one of six launcher icons and switch the app to it. initView fills stack with
 * six unselected LogoInfo entries and hands it to LogoAdapter, whose item taps reach
 * onItemclicklistener and leave one entry selected. Submit finds the selected position and refuses
 * it when the matching ".Calculator<n>" component is already enabled. Otherwise it shows a hint
 * and a four-second Timer whose onFinish calls replaceLogo, which enables that one alias, disables
 * the other aliases and then disables WelcomeActivity.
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
import com.ralrator.lexiaotu.databinding.ActivityLogoBinding
import com.ralrator.lexiaotu.databinding.IncludeEscTitleBinding
import com.ralrator.lexiaotu.databinding.IncludeSubmitBinding
import com.ralrator.lexiaotu.layer.alayer.welcome.WelcomeActivity
import com.ralrator.lexiaotu.layer.blayer.main.join.ADInfo
import com.ralrator.lexiaotu.layer.dlayer.logo.join.LogoAdapter
import com.ralrator.lexiaotu.layer.dlayer.logo.join.LogoInfo
import java.util.Stack

class LogoActivity<M:MVPContract.Model,V:MVPContract.View,P:MVPContract.Presenter<M,V,I>,B:ActivityLogoBinding,I:BaseInfo> :
    MVPActivity<M,V,P,B,I>() , MVPContract.View , View.OnClickListener , LogoAdapter.Item {

    lateinit var bindingET:IncludeEscTitleBinding
    lateinit var bindingSB:IncludeSubmitBinding
    var adapter : LogoAdapter?= null
    /**
     * The order of adds fixes the mapping: entry i stands for component ".Calculator" + (i + 1),
     * and replaceLogo uses the size as the alias count.
     */
    val stack = Stack<LogoInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        Tool.setStatusBar(this,true)
    }

    override fun initBindLayout(): Int {
        return R.layout.activity_logo
    }

    override fun initView() {
        bindingET = IncludeEscTitleBinding.bind(binding.root)
        bindingET.esc.setOnClickListener(this)
        bindingSB = IncludeSubmitBinding.bind(binding.root)
        bindingSB.submit.setOnClickListener(this)
        bindingSB.submit.text = "立即替换"
        bindingET.title.text = "设置图标"
        // Cleared first so a repeated call of initView does not add the six entries twice.
        stack.clear()
        stack.add(LogoInfo(R.mipmap.ic_logo_calculator1,false))
        stack.add(LogoInfo(R.mipmap.ic_logo_calculator2,false))
        stack.add(LogoInfo(R.mipmap.ic_logo_calculator3,false))
        stack.add(LogoInfo(R.mipmap.ic_logo_calculator4,false))
        stack.add(LogoInfo(R.mipmap.ic_logo_calculator5,false))
        stack.add(LogoInfo(R.mipmap.ic_logo_calculator6,false))
        adapter = LogoAdapter(binding.recyclerView,this,stack,this)
        // Posts an "AD" event to "/App/Blayer/Main" carrying this activity and the adContent
        // frame; the !! throws if the base view has no view with that id.
        EventAny.onPost("/App/Blayer/Main","AD", ADInfo(this,bindingBaseView.root.findViewById<FrameLayout>(R.id.adContent)!!))
    }


    override fun initPresenter(): P {
        return BasePresenter<M,V,I>(context) as P
    }

    override fun onClick(v: View?) {
        if(v == bindingET.esc){
            this.finishMVPActivity()
        }else if(v == bindingSB.submit){
            // With no adapter, the submit click does nothing.
            adapter?.let {
                var index = -1
                // Takes the first selected entry; for example, a selected third entry gives index
                // 2.
                for(i in 0..it.stack.size-1){
                    if(it.stack[i].select){
                        index = i
                        break
                    }
                }
                // index is zero-based while the aliases are numbered from 1, so index 2 checks,
                // and later enables, ".Calculator3".
                if(index >= 0){
                    // the icon alias for this index is already the active one
                    if(packageManager.getComponentEnabledSetting(ComponentName(this,packageName+".Calculator"+(index+1)))
                        == PackageManager.COMPONENT_ENABLED_STATE_ENABLED){
                        Hint.showToast(this,"图标已替换，请选择其它图标",Toast.LENGTH_SHORT)
                    }else {
                        binding.hint.visibility = View.VISIBLE
                        binding.hintValue.visibility = View.VISIBLE
                        // Four seconds with one-second ticks; onTick shows
                        // millisUntilFinished/1000 in whole seconds, so 2999 ms left shows 2.
                        Timer(4000,1000,index+1).start()
                    }
                }else{
                    Hint.showToast(this,"请选择要替换的图标",Toast.LENGTH_SHORT)
                }
            }
        }
    }

    /**
     * position is not used; clearing every flag before setting the one on _info keeps a single
     * selection, and notifyDataSetChanged redraws all rows.
     */
    override fun onItemclicklistener(position: Int, _info: LogoInfo) {
        adapter?.let {
            it.stack.forEach {
                it.select = false
            }
            _info.select = true
            it.notifyDataSetChanged()
        }
    }

    /**
     * index is 1-based. The loop visits 1 to stack.size, enabling the component whose number
     * equals index and disabling each of the others. DONT_KILL_APP asks the system not to kill the
     * app for these changes. An index outside that range disables every alias and leaves isEnable
     * false.
     */
    fun replaceLogo(index: Int) {
        var isEnable = false
        for (i in 1..stack.size) {
            val componentName = ComponentName(this,packageName+".Calculator"+i)
            if(index == i){
                packageManager.setComponentEnabledSetting(componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP)
                isEnable = true
            }else {
                packageManager.setComponentEnabledSetting(componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP)
            }
        }

        // WelcomeActivity is disabled only when the loop enabled an alias, so an out-of-range
        // index leaves it as it was.
        if(isEnable) {
            val componentName = ComponentName(this, WelcomeActivity::class.java)
            packageManager.setComponentEnabledSetting(
                componentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        }
    }

    /**
     * index is the 1-based alias number handed to replaceLogo when the countdown ends.
     */
    inner class Timer(millisInFuture: Long, countDownInterval: Long , val index : Int) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            binding.hintValue.text = "设置成功\n${millisUntilFinished/1000}秒后生效"
        }

        override fun onFinish() {
            replaceLogo(index)
            binding.hint.visibility = View.GONE
        }
    }
}
