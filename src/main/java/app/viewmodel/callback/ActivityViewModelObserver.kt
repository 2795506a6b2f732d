package app.viewmodel.callback

import androidx.lifecycle.Observer
import com.example.synthesize.layer.blayer.MVVMActivity
import com.example.synthesize.layer.blayer.assist.BaseInfo

/**
 * Relays each I this observer receives to the activity's onViewModelCallBack, unchanged.
 */
class ActivityViewModelObserver<I : BaseInfo>(private val activity: MVVMActivity<*, I>):Observer<I> {
    override fun onChanged(value: I) {
        activity.onViewModelCallBack(value)
    }
}
