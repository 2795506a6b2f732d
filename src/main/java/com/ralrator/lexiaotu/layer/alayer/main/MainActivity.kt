/*
 * Hosts the main content fragment behind an optional password screen. initView reads the stored
 * Password. If one is set, it opens the calculator route with request code 10, and
 * onActivityResult shows the content only when that screen returns result 10; otherwise the
 * activity finishes. Content is shown by posting a "Content" event to its own path. onEvent builds
 * that fragment through ARouter and keeps it in tagFragment. "EXCESSIVE" events open the ad screen
 * only when the stored TTAd value is "1". Back must be pressed twice within 2 seconds to exit.
 */
package com.ralrator.lexiaotu.layer.alayer.main

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.example.synthesize.common.ReadAndWrite
import com.example.synthesize.common.Tool
import com.example.synthesize.custom.Hint
import com.example.synthesize.essential.EventAny
import com.example.synthesize.layer.blayer.assist.BaseInfo
import com.example.synthesize.layer.clayer.MVPActivity
import com.example.synthesize.layer.clayer.assist.MVPContract
import com.example.synthesize.layer.clayer.base.BasePresenter
import com.umeng.analytics.MobclickAgent
import com.ralrator.lexiaotu.R
import com.ralrator.lexiaotu.databinding.ActivityMainBinding

class MainActivity<M : MVPContract.Model, V : MVPContract.View, P : MVPContract.Presenter<M,V,I>, B : ActivityMainBinding, I : BaseInfo>
    : MVPActivity<M,V,P,B,I>(), MVPContract.View {

    /**
     * Time of the last back press that showed the toast; starting at 0 makes the first press
     * always show it.
     */
    var exitTime: Long = 0
    /**
     * Set to true by Timer.onTick when Tool.isBackground reports the app in the background;
     * nothing here resets it.
     */
    var once = false
    /**
     * The fragment now on screen; it is passed to Tool.switchContent as the one being replaced and
     * then set to its return value.
     */
    var tagFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initBindLayout(): Int {
        return R.layout.activity_main
    }

    override fun initPresenter(): P {
        return BasePresenter<M,V,I>(context) as P
    }

    override fun initView() {
        val password = ReadAndWrite.read(this,"Data","Password")
        // A null or empty value both count as no password, so the content is shown directly.
        if (!password.isNullOrEmpty()) {
            jump("/App/Alayer/Calulator",10)
        } else {
            EventAny.onPost("/App/Alayer/Main","Content",  "/App/Blayer/Main")
        }
    }

    override fun <T> onEvent(info: EventAny<T>?) {
        if (info!!.path == "/App/Alayer/Main") {
            when (info.event) {
                "Content" -> {
                    val path = info.data as String
                    // Each Content event builds a new fragment through ARouter; the cast throws if
                    // the path does not route to a Fragment.
                    tagFragment = Tool.switchContent(
                        this,
                        R.id.content,
                        tagFragment,
                        ARouter.getInstance().build(path).navigation() as Fragment,
                        path
                    )
                }

                "EXCESSIVE"-> {
                    // A missing value reads as null and does not equal "1", so the ad screen stays
                    // closed.
                    if ("1" == ReadAndWrite.read(this,"Data","TTAd")) {
                        jump("/App/Alayer/Excessive",0)
                    }
                }
            }
        }
    }

    /**
     * Calls start() again in onFinish, so once started it keeps ticking and checking the
     * background state until it is cancelled.
     */
    inner class Timer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            if (Tool.isBackground(context)) {
                once = true
            }
        }

        override fun onFinish() {
            start()
        }
    }

    override fun onResume() {
        super.onResume()
        Tool.setStatusBar(this,true)
    }


    // 处理回退
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event)
        }
        if (event!!.action == KeyEvent.ACTION_DOWN) {
            // Example: with exitTime 0, a press at 5000 ms gives a gap of 5000, which is over
            // 2000, so the toast shows and exitTime becomes 5000. A press at 6500 gives a gap of
            // 1500 and exits. A press at 7500 instead gives 2500 and shows the toast again.
            if (System.currentTimeMillis() - exitTime > 2000) {
                Hint.showToast(this, "再按一次退出程序", Toast.LENGTH_SHORT)
                exitTime = System.currentTimeMillis()
            } else {
                // Lets the Umeng analytics agent save its data before the screen closes.
                MobclickAgent.onKillProcess(this)
                finishMVPActivity()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    // 处理密码页面传递过来的数据
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 10 is the password screen started in initView. Result 10 unlocks the content.
        // Any other result, including a cancel, closes the main screen.
        when (requestCode) {
            10 -> {
                if (resultCode == 10) {
                    EventAny.onPost("/App/Alayer/Main","Content",  "/App/Blayer/Main")
                }else{
                    finishMVPActivity()
                }
            }
        }
    }
}
