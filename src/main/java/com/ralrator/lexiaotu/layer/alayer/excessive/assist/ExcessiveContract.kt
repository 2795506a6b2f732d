/*
 * Declares the roles of the ecpm screen. The model sends an ecpm string over the network and
 * reports back through an HttpCommonView typed to ConfigInfo. The view shows the ad and moves on
 * to the main screen. The presenter takes the ecpm string and a first flag.
 */
package com.ralrator.lexiaotu.layer.alayer.excessive.assist

import android.app.Activity
import com.example.synthesize.common.http.assist.view.HttpCommonView
import com.example.synthesize.layer.blayer.assist.BaseInfo
import com.example.synthesize.layer.clayer.assist.MVPContract
import com.ralrator.lexiaotu.layer.alayer.welcome.join.ConfigInfo

class ExcessiveContract {
    interface Model : MVPContract.Model{
        // 网络请求，提交ecpm
        fun submitData(activity: Activity,ecpm: String, httpCommonView: HttpCommonView<ConfigInfo>)
    }

    interface View : MVPContract.View{
        fun showAD()
        fun jumpMain()
    }

    interface Presenter<M : Model, V : View, I : BaseInfo> : MVPContract.Presenter<M,V,I>{
        // 网络请求，提交ecpm
        fun submitData(activity: Activity,ecpm: String,first: Boolean)
    }
}
