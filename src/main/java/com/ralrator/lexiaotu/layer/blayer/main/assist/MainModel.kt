/*
 * Implements the main model by passing submitData straight to WelcomeApi. It asks WelcomeApi to
 * parse the response as ConfigInfo and report to the given HttpCommonView.
 */
package com.ralrator.lexiaotu.layer.blayer.main.assist

import android.app.Activity
import android.content.Context
import com.example.synthesize.common.http.assist.view.HttpCommonView
import com.example.synthesize.layer.clayer.assist.MVPModel
import com.ralrator.lexiaotu.layer.alayer.welcome.join.ConfigInfo
import com.ralrator.lexiaotu.layer.alayer.welcome.join.WelcomeApi

class MainModel(context: Context) : MVPModel(context), MainContract.Model {

    override fun submitData(activity: Activity, ecpm: String, httpCommonView: HttpCommonView<ConfigInfo>) {
        WelcomeApi.submitData(activity, ecpm,ConfigInfo::class.java, httpCommonView)
    }
}
