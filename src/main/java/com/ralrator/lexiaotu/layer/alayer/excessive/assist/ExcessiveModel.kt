/*
 * Forwards ecpm submission to WelcomeApi.submitData. It passes ConfigInfo's class as the response
 * type and hands the caller's callback through unchanged, so the presenter gets the result
 * directly.
 */
package com.ralrator.lexiaotu.layer.alayer.excessive.assist

import android.app.Activity
import android.content.Context
import com.example.synthesize.common.http.assist.view.HttpCommonView
import com.example.synthesize.layer.clayer.assist.MVPModel
import com.ralrator.lexiaotu.layer.alayer.welcome.join.ConfigInfo
import com.ralrator.lexiaotu.layer.alayer.welcome.join.WelcomeApi

class ExcessiveModel(context: Context) : MVPModel(context), ExcessiveContract.Model {
    // 网络请求，提交ecpm
    override fun submitData(activity: Activity,ecpm: String, httpCommonView: HttpCommonView<ConfigInfo>) {
        return WelcomeApi.submitData(activity,ecpm, ConfigInfo::class.java,httpCommonView)
    }
}
