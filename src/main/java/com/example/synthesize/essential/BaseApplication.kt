/*
 * Abstract Application that, in onCreate, gives BaseActivity and BaseFragment the ViewInfo
 * supplied by the subclass. It sets up ARouter, turning on logging and debug first when initDebug
 * is true. It makes sure one NetworkManager exists with a new OkHttpClient, then registers itself
 * as an AppStateListener.
 */
package com.example.synthesize.essential

import android.app.Application
import base.BaseActivity
import base.BaseFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.example.synthesize.layer.alayer.assist.ViewInfo
import lifecycle.AppLifecycleRegistry
import lifecycle.AppStateListener
import network.NetworkManager
import okhttp3.OkHttpClient

abstract class BaseApplication : Application(),AppStateListener {
    fun init() {
        BaseActivity.viewInfo = initBaseActivity()
        BaseFragment.viewInfo = initBaseFragment()
        if (initDebug()) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(this)
        // 双重检查创建网络管理单例
        if (NetworkManager.instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a manager.
            synchronized(NetworkManager::class.java) {
                if (NetworkManager.instance == null) {
                    NetworkManager.instance = NetworkManager()
                }
            }
        }
        // The client is replaced on every init call, even when the manager already existed.
        NetworkManager.instance!!.httpClient.okHttpClient = OkHttpClient().newBuilder().build()
        AppLifecycleRegistry.register(this@BaseApplication,this)
    }

    //************************************* 初始化 ***************************************************//
    /**
     *内部资源初始化
     * */
    abstract fun initBaseActivity(): ViewInfo

    abstract fun initBaseFragment(): ViewInfo

    /**
     * 输出
     * */
    abstract fun initDebug(): Boolean

    //************************************* 载入 ***************************************************//
    override fun onCreate() {
        super.onCreate()
        init()
    }
}
