package com.example.synthesize.layer.blayer

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.example.synthesize.layer.blayer.assist.BaseInfo
import com.example.synthesize.layer.blayer.assist.BaseViewModel
import app.viewmodel.callback.ActivityViewModelObserver

/**
 * @Description:   MVVM ->View -> Activity
 *    I -> ViewModel 回调
 */
abstract class MVVMActivity<B:ViewDataBinding,I:BaseInfo>: BaseActivity() {
    lateinit var binding: B
    //Activity与ViewModel同步生命周期 ->   factory获取activity->application  model获取ViewModel<I>
    var viewModel: BaseViewModel<I>? = null
    /**
     * 初始化ResModel
     * */
    fun initViewModel(){
        // A ViewModel set earlier is kept. Otherwise it comes from the activity's ViewModelStore, so
        // a recreated activity gets the same BaseViewModel, cast unchecked to BaseViewModel<I>.
        if (viewModel == null) {
            //创造一个ResModel
            viewModel = (ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application)).get(BaseViewModel::class.java))as BaseViewModel<I>
        }
        //注册一个Observer<I>对象
        viewModel!!.info.observe(this,ActivityViewModelObserver<I>(this))
    }

    /**
     * 设置result_data_binding.xml 得id ->  <data>  <variable .../> </data>
     * */
    open fun initViewModelId(): Int {
        // A return value of 0 means no data-binding variable is set in onBetween.
        return 0
    }

    /**
     * viewSon must have been inflated through DataBinding; otherwise getBinding returns null and
     * the !! throws.
     */
    override fun onBetween(viewSon: View) {
        /**
         * 获取DataBinding
         * */
        //将结果 viewSon 转换成DataBinding
        binding = DataBindingUtil.getBinding(viewSon)!!
        val initViewModelId = initViewModelId()
        //有id载入
        if (initViewModelId!=0){
            //绑定
            binding.setVariable(initViewModelId,viewModel)
            //清空脏标记
            binding.executePendingBindings()
            //绑定生命周期
            binding.setLifecycleOwner(this)
        }
    }

    /**
     * 界面切换回调
     * */
    open fun onViewModelCallBack(value: I) {}

    /**
     * 载入前执行 (M1 -> V -> VM -> M2)
     * */
    override fun onCreate(savedInstanceState: Bundle?) {
        /**
         *   初始化ViewModel
         * */
        initViewModel()
        // viewModel is created before super.onCreate, so it exists for anything the base class
        // does there.
        super.onCreate(savedInstanceState)
    }

    /**
     * 解除绑定
     * */
    override fun onDestroy() {
        super.onDestroy()
        // binding is lateinit, so this throws if onBetween never ran.
        binding.unbind()
    }
}
