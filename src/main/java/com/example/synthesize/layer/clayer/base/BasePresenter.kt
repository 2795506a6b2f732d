/*
 * Default presenter whose initModel always builds a BaseModel.
 */
package com.example.synthesize.layer.clayer.base

import android.content.Context
import com.example.synthesize.layer.blayer.assist.BaseInfo
import com.example.synthesize.layer.clayer.assist.MVPContract
import com.example.synthesize.layer.clayer.assist.MVPPresenter

class BasePresenter<M : MVPContract.Model,V : MVPContract.View,I : BaseInfo>(context: Context) :
    MVPPresenter<M,V,I>(context),
    MVPContract.Presenter<M,V,I> {

    override fun initModel(): M {
        // This cast is unchecked, so M must be BaseModel or one of its supertypes, or using model
        // fails later.
        return BaseModel(context) as M
    }
}
