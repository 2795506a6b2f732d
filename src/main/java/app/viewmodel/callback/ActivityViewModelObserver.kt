package app.viewmodel.callback

import androidx.lifecycle.Observer
import com.example.synthesize.layer.blayer.MVVMActivity
import com.example.synthesize.layer.blayer.assist.BaseInfo

/**
 * Relays each BaseInfo this observer receives to the activity's onViewModelCallBack, unchanged.
 */
class ActivityViewModelObserver(private val activity: MVVMActivity<*>):Observer<BaseInfo> {
    override fun onChanged(value: BaseInfo) {
        activity.onViewModelCallBack(value)
    }
}
