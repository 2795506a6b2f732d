/*
 * Fragment counterpart of MVPActivity. onCreate creates the presenter, gets a BaseViewModel scoped
 * to this fragment, attaches both and then calls the superclass onCreate. Closing is handed to the
 * host activity.
 */
package com.example.synthesize.layer.clayer

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.example.synthesize.layer.blayer.MVVMFragment
import com.example.synthesize.layer.blayer.assist.BaseInfo
import com.example.synthesize.layer.blayer.assist.BaseViewModel
import com.example.synthesize.layer.clayer.assist.MVPContract

abstract class MVPFragment<M : MVPContract.Model,V : MVPContract.View,P : MVPContract.Presenter<M,V,I>,B : ViewDataBinding,I : BaseInfo> :
    MVVMFragment<B, I>(),MVPContract.View {

    lateinit var presenter: P

    /**
     * The host must be an MVPActivity, or the cast throws ClassCastException.
     */
    override fun finishMVPActivity() {
        (activity as MVPActivity<*,*,*,*,*>).finishMVPActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        presenter = initPresenter()
        // The store owner is the fragment, so this instance is separate from the host activity's
        // view model.
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(requireActivity().application)).get(BaseViewModel::class.java) as BaseViewModel<I>
        presenter.attach(this as V, viewModel!!)
        super.onCreate(savedInstanceState)
    }


    /**
     * 子类选择对应的Presenter
     */
    abstract fun initPresenter(): P
}
