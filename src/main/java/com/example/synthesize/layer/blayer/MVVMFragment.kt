package com.example.synthesize.layer.blayer

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import com.example.synthesize.layer.blayer.assist.BaseInfo
import com.example.synthesize.layer.blayer.assist.BaseViewModel
import app.viewmodel.callback.FragmentViewModelObserver

/**
 * @Description:   MVVM ->View -> Fragment
 *     I -> ViewModel 回调
 */
abstract class MVVMFragment<B:ViewDataBinding,I:BaseInfo>:BaseFragment() {
    //data databinding
    lateinit var binding: B
    //Fragment与ViewModel同步生命周期 ->   factory获取activity->application  model获取ViewModel<I>
    var viewModel: BaseViewModel<I>? = null

    /**
     * 初始化ResModel
     * */
    fun initViewModel() {
        // A ViewModel set earlier is kept. Otherwise it comes from the fragment's ViewModelStore, so
        // a recreated fragment gets the same BaseViewModel.
        if (viewModel == null) {
            viewModel =
                (ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(requireActivity().application)).get(
                    BaseViewModel::class.java
                ))as BaseViewModel<I>
        }
        // The observer is tied to the fragment's own lifecycle.
        viewModel!!.info.observe(this, FragmentViewModelObserver<I>(this))
    }

    /**
     * 设置result_data_binding.xml 得id ->  <data>  <variable .../> </data>
     * */
    open fun initViewModelId(): Int {
        return 0
    }

    override fun onBetween(viewSon: View) {
        // viewSon must have been inflated through DataBinding, or the !! throws on a null binding.
        binding = DataBindingUtil.getBinding(viewSon)!!
        val initViewModelId = initViewModelId()
        // A return value of 0 from initViewModelId leaves the layout variable unset.
        if (initViewModelId != 0) {
            binding.setVariable(initViewModelId,viewModel)
            binding.executePendingBindings()
            binding.lifecycleOwner = this
        }
    }

    /**
     * 界面切换回调
     * */
    open fun onViewModelCallBack(value: I) {}

    /**
     * 载入前执行 (V-VM-M)
     * */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The fragment is attached by onCreate, so requireActivity inside initViewModel does not
        // throw here.
        initViewModel()
        super.onCreate(savedInstanceState)
    }

    /**
     * 解除绑定
     * */
    override fun onDestroy() {
        super.onDestroy()
        // This throws if onBetween never assigned binding.
        binding.unbind()
    }
}
