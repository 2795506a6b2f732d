/*
 * Defines the MVP roles: an empty Model marker, a View that can close its screen, and a Presenter
 * attached to a view and a view model.
 */
package com.example.synthesize.layer.clayer.assist

import com.example.synthesize.layer.blayer.assist.BaseInfo
import com.example.synthesize.layer.blayer.assist.BaseViewModel

/**
 * 契约类
 */
class MVPContract {
    interface Model {
    }

    interface View {
        // 关闭
        fun finishMVPActivity()
    }

    interface Presenter<M : Model, V : View,I : BaseInfo> {
        fun attach(view : V, viewModel : BaseViewModel<I>)
    }
}
