/*
 * Joins an MVP presenter to the MVVM activity base. onCreate creates the presenter, fetches the
 * BaseViewModel, attaches the activity and view model to the presenter, and only then runs the
 * superclass onCreate. The presenter can then publish info through the view model and close the
 * screen through finishMVPActivity.
 */
package com.example.synthesize.layer.clayer

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.example.synthesize.layer.blayer.MVVMActivity
import com.example.synthesize.layer.blayer.assist.BaseInfo
import com.example.synthesize.layer.blayer.assist.BaseViewModel
import com.example.synthesize.layer.clayer.assist.MVPContract

abstract class MVPActivity<M : MVPContract.Model,V : MVPContract.View,P : MVPContract.Presenter<M,V,I>,B : ViewDataBinding,I : BaseInfo> :
    MVVMActivity<B, I>(),MVPContract.View {

    lateinit var presenter: P

    override fun finishMVPActivity() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        presenter = initPresenter()
        // Taken from the ViewModelStore, so a recreated activity gets the same instance back.
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application)).get(BaseViewModel::class.java) as BaseViewModel<I>
        // The cast to V is unchecked, so the subclass must implement the V it declares.
        presenter.attach(this as V,viewModel!!)
        // Runs last, so presenter and viewModel are already set when the superclass onCreate runs.
        super.onCreate(savedInstanceState)
    }

    override fun onViewModelCallBack(value: I) {
        super.onViewModelCallBack(value)
    }

    /**
     * 子类选择对应的Presenter
     */
    abstract fun initPresenter(): P
}
