/*
 * Launches an installed app named by pkg, optionally after a splash ad, and then closes itself.
 * initView decides the path: when the stored "Data"/"TTAd" value is exactly "1", a MediationSplash
 * is shown in flContent and its invoke callback leads to jumpApp; otherwise jumpApp runs at once.
 * If the launch throws, a popup offers to remove the entry through ClonedService and refresh
 * HomeFragment's list, and both popup callbacks dismiss it and finish the activity. onDestroy
 * releases the splash if one was created.
 */
package com.ralrator.lexiaotu.layer.elayer.open

import android.os.Bundle
import android.util.Log
import android.widget.PopupWindow
import com.example.synthesize.common.ReadAndWrite
import com.example.synthesize.common.Tool
import com.example.synthesize.layer.blayer.assist.BaseInfo
import com.example.synthesize.layer.clayer.MVPActivity
import com.example.synthesize.layer.clayer.assist.MVPContract
import com.example.synthesize.layer.clayer.base.BasePresenter
import com.ralrator.lexiaotu.R
import com.ralrator.lexiaotu.databinding.ActivityOpenBinding
import com.ralrator.lexiaotu.external.ad.Community
import com.ralrator.lexiaotu.external.ad.MediationSplash
import com.ralrator.lexiaotu.external.sql.ClonedService
import com.ralrator.lexiaotu.external.view.Popup
import com.ralrator.lexiaotu.layer.clayer.home.HomeFragment

class OpenActivity<M : MVPContract.Model,
        V : MVPContract.View,
        P : MVPContract.Presenter<M, V, I>,
        B : ActivityOpenBinding,
        I : BaseInfo> :
    MVPActivity<M, V, P, B, I>(), MVPContract.View {
    /**
     * Package to launch, copied from the "pkg" extra; jumpApp reads it with !!.
     */
    @JvmField
    var pkg: String? = null

    @JvmField
    var name: String? = null
    var popupWindow: PopupWindow? = null
    /**
     * Set only on the ad path, and kept so onDestroy can release it.
     */
    var mediationSplash: MediationSplash? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Tool.setStatusBar(this, true)
    }


    override fun initPresenter(): P {
        // This cast is unchecked because generics are erased, so it only holds when P is satisfied
        // by a plain BasePresenter; a mismatch shows up later where P is used.
        return BasePresenter<M, V, I>(context) as P
    }

    override fun initBindLayout(): Int {
        return R.layout.activity_open
    }

    override fun initView() {
        // Putting the literal first means a missing stored value simply counts as not "1" and goes
        // straight to jumpApp.
        if ("1" == ReadAndWrite.read(this, "Data", "TTAd")) {
            mediationSplash = MediationSplash()
            mediationSplash!!.onCreate(
                "/App/Alayer/Welcome",
                this,
                binding.flContent,
                object : Community.CallBack {
                    override fun show() {
                        Log.i("_Master", "WelcomeActivity_MediationSplash=show")
                    }

                    override fun invoke() {
                        jumpApp()
                    }
                })
        } else {
            jumpApp()
        }
    }

    fun jumpApp() {
        try {
            // A null pkg makes pkg!! throw inside the try, so control reaches the catch and shows
            // the delete prompt instead of crashing.
            startActivity(packageManager.getLaunchIntentForPackage(pkg!!))
            finishMVPActivity()
        } catch (e: Exception) {
            // Launch failed: offer to remove the cloned app
            popupWindow = Popup.popupGeneral(
                this@OpenActivity,
                "温馨提示",
                "启动“$name”失败，是否要删除此应用",
                "否",
                "是", {
                    if (popupWindow != null) {
                        popupWindow!!.dismiss()
                    }
                    finishMVPActivity()
                }, {
                    // Removes the stored entry first, then asks the home list to reload only if
                    // HomeFragment.addAPP is set.
                    ClonedService(this@OpenActivity).delete(pkg!!)
                    HomeFragment.addAPP?.onRefresh()
                    if (popupWindow != null) {
                        popupWindow!!.dismiss()
                    }
                    finishMVPActivity()
                })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mediationSplash != null) {
            mediationSplash!!.onDestroy()
        }
    }
}
