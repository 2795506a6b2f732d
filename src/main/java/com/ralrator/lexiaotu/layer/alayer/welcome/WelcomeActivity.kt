/*
 * Start page: plays a local progress animation, asks the server for the ad config, stores it, then
 * either shows a splash ad or goes straight to the main page. The success handler writes TTAd to
 * ReadAndWrite under Data and copies the ad ids into Constants before choosing, and a failed
 * request skips the ad. Every path ends in jumpMain, which opens the main page and finishes this
 * one, and onDestroy passes cleanup on to the splash if one was made.
 */
package com.ralrator.lexiaotu.layer.alayer.welcome

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import com.example.synthesize.common.ReadAndWrite
import com.example.synthesize.common.Tool
import com.example.synthesize.common.http.assist.view.HttpCommonView
import com.example.synthesize.layer.blayer.assist.BaseInfo
import com.example.synthesize.layer.clayer.MVPActivity
import com.example.synthesize.layer.clayer.assist.MVPContract
import com.example.synthesize.layer.clayer.base.BasePresenter
import com.ralrator.lexiaotu.R
import com.ralrator.lexiaotu.databinding.ActivityWelcomeBinding
import com.ralrator.lexiaotu.essential.Constants
import com.ralrator.lexiaotu.external.ad.Community
import com.ralrator.lexiaotu.external.ad.MediationSplash
import com.ralrator.lexiaotu.layer.alayer.welcome.join.ConfigInfo
import com.ralrator.lexiaotu.layer.alayer.welcome.join.WelcomeApi

/**
 * Launcher page: fetches the ad config, shows the splash when TTAd is "1", then opens the main page.
 */
class WelcomeActivity<M : MVPContract.Model, V : MVPContract.View, P : MVPContract.Presenter<M, V, I>, B : ActivityWelcomeBinding, I : BaseInfo> :
    MVPActivity<M, V, P, B, I>(), MVPContract.View {

    var mediationSplash: MediationSplash? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        Tool.setStatusBar(this, true)
    }

    override fun initBindLayout(): Int {
        return R.layout.activity_welcome
    }

    override fun initPresenter(): P {
        // This page has no presenter of its own; a plain BasePresenter is cast to the type
        // parameter P.
        return BasePresenter<M, V, I>(context) as P
    }

    override fun initView() {
        binding.webView.loadUrl("file:///android_asset/progress.html")
        // Transparent, so the page behind shows around the animation.
        binding.webView.setBackgroundColor(Color.TRANSPARENT)
        WelcomeApi.getConfig(this, ConfigInfo::class.java, object : HttpCommonView<ConfigInfo>() {
            override fun onSuccess(code: Int, info: ConfigInfo?, message: String, data: String) {
                // A null info stores an empty TTAd and leaves every Constants id null; the check
                // below then goes to jumpMain.
                ReadAndWrite.write(this@WelcomeActivity, "Data", "TTAd", info?.TTAd ?: "")
                Constants.APPID_AD = info?.AppId
                Constants.AD_KP = info?.AdKp
                Constants.AD_BN = info?.AdBn
                Constants.AD_CP = info?.AdCp
                // Only the exact string "1" shows the splash; "0", an empty string or null go
                // straight to the main page.
                if ("1" == info?.TTAd) showAD() else jumpMain()
            }

            override fun onFailure(httpCode: Int, code: Int, message: String, data: String) {
                Log.i("_Master", "getConfig=onFailure,message=$message")
                jumpMain()
            }
        })
    }

    fun showAD() {
        mediationSplash = MediationSplash()
        // The splash continues the flow by calling invoke, which opens the main page; show only
        // logs.
        mediationSplash!!.onCreate("/App/Alayer/Welcome", this, binding.flContent, object : Community.CallBack {
            override fun invoke() {
                jumpMain()
            }

            override fun show() {
                Log.i("_Master", "WelcomeActivity_MediationSplash=show")
            }
        })
    }

    fun jumpMain() {
        jump("/App/Alayer/Main", 0)
        finishMVPActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        // mediationSplash stays null when no ad was shown, so nothing more runs then.
        mediationSplash?.onDestroy()
    }
}
