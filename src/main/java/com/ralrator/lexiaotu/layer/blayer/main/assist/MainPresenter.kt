/*
 * Builds a MainModel as its model and sends ecpm through it. It supplies a callback that only logs
 * the outcome.
 */
package com.ralrator.lexiaotu.layer.blayer.main.assist

import android.app.Activity
import android.content.Context
import android.util.Log
import com.example.synthesize.common.http.assist.view.HttpCommonView
import com.example.synthesize.layer.blayer.assist.BaseInfo
import com.example.synthesize.layer.clayer.assist.MVPPresenter
import com.ralrator.lexiaotu.layer.alayer.welcome.join.ConfigInfo

class MainPresenter<M : MainContract.Model, V : MainContract.View, I : BaseInfo>(context: Context) :
    MVPPresenter<M, V, I>(context), MainContract.Presenter<M, V, I> {

    override fun initModel(): M {
        // The cast is unchecked, so M must accept a MainModel.
        return MainModel(context) as M
    }

    override fun submitData(activity: Activity, ecpm: String) {
        // The ConfigInfo passed on success is never used. Both outcomes only log the message and
        // data under "_Master", so the caller gets no result back.
        model.submitData(activity, ecpm, object : HttpCommonView<ConfigInfo>() {
            override fun onSuccess(bizCode: Int, info: ConfigInfo?, message: String, data: String) {
                Log.i("_Master","submitData=onSuccess,message=${message},data=${data}")
            }

            override fun onFailure(httpCode: Int, bizCode: Int, message: String, data: String) {
                Log.i("_Master","submitData=onFailure,message=${message},data=${data}")
            }
        })
    }
}
