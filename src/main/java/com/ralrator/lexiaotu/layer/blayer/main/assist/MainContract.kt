/*
 * Declares the Model, View and Presenter interfaces for the main screen. Presenter.submitData
 * takes no callback, because the presenter supplies its own HttpCommonView when it calls
 * Model.submitData. View adds no members.
 */
package com.ralrator.lexiaotu.layer.blayer.main.assist

import android.app.Activity
import com.example.synthesize.common.http.assist.view.HttpCommonView
import com.example.synthesize.layer.blayer.assist.BaseInfo
import com.example.synthesize.layer.clayer.assist.MVPContract
import com.ralrator.lexiaotu.layer.alayer.welcome.join.ConfigInfo

class MainContract {
    interface Model : MVPContract.Model {
        fun submitData(activity: Activity, ecpm: String, httpCommonView: HttpCommonView<ConfigInfo>)
    }

    interface View : MVPContract.View

    interface Presenter<M : Model, V : MainContract.View, I : BaseInfo> : MVPContract.Presenter<M, V, I> {
        fun submitData(activity: Activity, ecpm: String)
    }

}
