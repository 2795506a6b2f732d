/*
 * Shows a splash ad on top of a local progress web page and closes itself with result code 20 when
 * the ad callback fires. initView loads the asset page, makes the web view transparent so it sits
 * over the layout, and starts the ad through showAD. The MediationSplash is kept in a field so
 * onDestroy can release it. Events posted to "/App/Alayer/Excessive" with event "SubmitData" pass
 * their string data to the presenter with first set to false. Every key press is swallowed, so the
 * user cannot leave by keys.
 */
package com.ralrator.lexiaotu.layer.alayer.excessive

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import com.example.synthesize.common.Tool
import com.example.synthesize.essential.EventAny
import com.example.synthesize.layer.blayer.assist.BaseInfo
import com.example.synthesize.layer.clayer.MVPActivity
import com.ralrator.lexiaotu.R
import com.ralrator.lexiaotu.databinding.ActivityWelcomeBinding
import com.ralrator.lexiaotu.external.ad.Community
import com.ralrator.lexiaotu.external.ad.MediationSplash
import com.ralrator.lexiaotu.layer.alayer.excessive.assist.ExcessiveContract
import com.ralrator.lexiaotu.layer.alayer.excessive.assist.ExcessivePresenter

class ExcessiveActivity<M : ExcessiveContract.Model, V : ExcessiveContract.View, P : ExcessiveContract.Presenter<M,V,I>, B :
ActivityWelcomeBinding, I : BaseInfo> : MVPActivity<M,V,P,B,I>(), ExcessiveContract.View {

    companion object {
        var tag = false
    }

    // 防止广告回调重复关闭页面
    var invoke = false

    /**
     * Nullable so the safe call in onDestroy does nothing if showAD never ran.
     */
    var mediationSplash: MediationSplash? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        Tool.setStatusBar(this,true)
    }

    override fun initBindLayout(): Int {
        return R.layout.activity_welcome
    }

    override fun initPresenter(): P {
        // Builds an ExcessivePresenter for the same type parameters; the cast to P is unchecked.
        return ExcessivePresenter<M,V,I>(context) as P
    }

    override fun initView() {
        binding.webView.loadUrl("file:///android_asset/progress.html")
        binding.webView.setBackgroundColor(Color.TRANSPARENT)
        showAD()
    }

    // 事件传递处理
    override fun <T> onEvent(info: EventAny<T>?) {
        // A null event throws here because of the !! operator.
        if (info!!.path == "/App/Alayer/Excessive" && info.event == "SubmitData") {
            Log.i("_Master", "ExcessiveActivity_SubmitData")
            // The data must be a String or the cast throws; first=false means a successful submit
            // never writes the OnceSubmit flag.
            presenter.submitData(this,info.data as String,false)
        }
    }

    override fun showAD() {
        mediationSplash = MediationSplash()
        // The ad gets the same path that onEvent checks, plus the container it draws into.
        mediationSplash!!.onCreate("/App/Alayer/Excessive",this,binding.flContent,object : Community.CallBack
        {
            override fun invoke() {
                if (!invoke) {
                    Log.i("_Master", "ExcessiveActivity_MediationSplash=invoke")
                    setResult(20)//超时或者跳过传
                    finishMVPActivity()
                    // The flag is set only after the first close, so any later invoke callback is
                    // ignored.
                    invoke = true
                }
            }
            override fun show() {
                Log.i("_Master", "ExcessiveActivity_MediationSplash=show")
            }
        })
    }

    override fun jumpMain() {
        // Opens the main route with request code 0, then closes this screen.
        jump("/App/Alayer/Main",0)
        finishMVPActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad after the base class teardown; it does nothing if no ad was created.
        mediationSplash?.onDestroy()
    }

    // 屏蔽所有按键
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returns true for every key, back included, so none reaches the default handler.
        return true
    }

}
