package app.viewmodel.callback

import androidx.lifecycle.Observer
import com.example.synthesize.layer.blayer.MVVMFragment
import com.example.synthesize.layer.blayer.assist.BaseInfo

/**
 * Relays each I this observer receives to the fragment's onViewModelCallBack, unchanged.
 */
class FragmentViewModelObserver<I : BaseInfo>(private val fragment: MVVMFragment<*, I>) : Observer<I> {
    override fun onChanged(value: I) {
        fragment.onViewModelCallBack(value)
    }
}
