/*
 * Sends an ecpm value through the model and logs the outcome. On success, and only when first is
 * true, it stores "1" under key OnceSubmit in the "Data" store, which records that a first
 * submission went through. A failure only logs, so nothing is stored. The model is supplied by
 * initModel as an ExcessiveModel.
 */
package com.ralrator.lexiaotu.layer.alayer.excessive.assist

import android.app.Activity
import android.content.Context
import android.util.Log
import com.example.synthesize.common.ReadAndWrite
import com.example.synthesize.common.http.assist.view.HttpCommonView
import com.example.synthesize.layer.blayer.assist.BaseInfo
import com.example.synthesize.layer.clayer.assist.MVPPresenter
import com.ralrator.lexiaotu.layer.alayer.welcome.join.ConfigInfo

class ExcessivePresenter<M : ExcessiveContract.Model, V : ExcessiveContract.View, I : BaseInfo>
    (context: Context) : MVPPresenter<M,V,I>(context), ExcessiveContract.Presenter<M,V,I> {
    override fun initModel(): M {
        // The cast to M is unchecked.
        return ExcessiveModel(context) as M
    }

    override fun submitData(activity: Activity,ecpm: String,first: Boolean) {
        model.submitData(activity,ecpm, object : HttpCommonView<ConfigInfo>() {
            override fun onSuccess(code: Int, info: ConfigInfo?, message: String, data: String) {
                Log.i("_Master", "submitData=onSuccess,first=" + first + ",message=" + message + ",data=" + data)
                // ExcessiveActivity always passes false, so its submissions never set this flag.
                if (first){
                    ReadAndWrite.write(context,"Data","OnceSubmit","1")
                }
            }
            // The flag stays unwritten, so a later first submission can still set it.
            override fun onFailure(httpCode: Int, code: Int, message: String, data: String) {
                Log.i("_Master", "submitData=onFailure,first=" + first + ",message=" + message + ",data=" + data)
            }
        })
    }


}
