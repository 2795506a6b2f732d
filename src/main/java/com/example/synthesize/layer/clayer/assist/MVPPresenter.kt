/*
 * Abstract presenter holding its model, view and view model. attach sets all three and builds the
 * model through initModel, so none of them may be read before attach.
 */
package com.example.synthesize.layer.clayer.assist

import android.content.Context
import com.example.synthesize.layer.blayer.assist.BaseInfo
import com.example.synthesize.layer.blayer.assist.BaseViewModel

/**
 * 业务桥梁
 */
abstract class MVPPresenter <M : MVPContract.Model,V : MVPContract.View,I : BaseInfo> (val context: Context) :
    MVPContract.Presenter<M, V, I> {

    lateinit var model: M
    lateinit var view: V
    lateinit var viewModel : BaseViewModel<I>

    override fun attach(view: V,viewModel: BaseViewModel<I>) {
        // Each attach call creates a new model.
        model = initModel()
        this.view = view
        this.viewModel = viewModel
    }

    abstract fun initModel(): M
}
