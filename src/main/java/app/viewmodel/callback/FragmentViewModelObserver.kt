package app.viewmodel.callback

import androidx.lifecycle.Observer
import com.example.synthesize.layer.blayer.MVVMFragment
import com.example.synthesize.layer.blayer.assist.BaseInfo

/**
 * Relays each BaseInfo this observer receives to the fragment's onViewModelCallBack, unchanged.
 */
class FragmentViewModelObserver(private val fragment: MVVMFragment<*>) : Observer<BaseInfo> {
    override fun onChanged(value: BaseInfo) {
        fragment.onViewModelCallBack(value)
    }
}
