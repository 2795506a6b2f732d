/*
 * Does for fragments what the activity base does: onCreateView inflates the shared layout named by
 * viewInfo, fills its ViewStub with the subclass layout and passes that view to onBetween, then
 * onViewCreated calls initView. EventBus registration spans onCreate to onDestroy rather than the
 * life of the view. The jump overloads start routes through the host activity.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.example.synthesize.essential.EventAny
import com.example.synthesize.layer.alayer.assist.ViewInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description: 基础Fragment：载入基础布局，子类布局填入其ViewStub
 */
abstract class BaseFragment : Fragment() {
    /**
     * One value for every fragment, and it must be assigned before any fragment view is created.
     */
    companion object {
        // 基础布局与ViewStub的id，由BaseApplication设置
        lateinit var viewInfo: ViewInfo
    }

    // 基础布局的DataBinding（含adContent）
    lateinit var bindingBaseView: ViewDataBinding

    /**
     * 子类布局，填入ViewStub
     * */
    abstract fun initBindLayout(): Int

    /**
     * 界面初始化，在视图建好之后
     * */
    abstract fun initView()

    /**
     * 子类布局载入后调用
     * */
    open fun onBetween(viewSon: View) {}

    /**
     * 事件接收（主线程），子类按path与event区分
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun <T> onEvent(info: EventAny<T>?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the fields from the arguments ARouter gave this fragment.
        ARouter.getInstance().inject(this)
        // Registration happens before any view exists, so an onEvent override may run while
        // bindingBaseView is not yet set, or while it still holds the binding of a destroyed view.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root. Each call
        // makes a new binding, so the one-shot ViewStub is fresh whenever the view is rebuilt.
        bindingBaseView = DataBindingUtil.inflate(inflater, viewInfo.layoutID, container, false)
        val viewStub = bindingBaseView.root.findViewById<ViewStub>(viewInfo.viewStubID)
        viewStub.layoutResource = initBindLayout()
        val viewSon = viewStub.inflate()
        onBetween(viewSon)
        return bindingBaseView.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, not once per fragment, so setup done here repeats after the
        // view is recreated.
        initView()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * 跳转（带请求码，结果回到所在Activity）
     * */
    fun jump(path: String, requestCode: Int) {
        // requireActivity throws if the fragment is not attached.
        ARouter.getInstance().build(path).navigation(requireActivity(), requestCode)
    }

    fun jump(postcard: Postcard, requestCode: Int) {
        postcard.navigation(requireActivity(), requestCode)
    }
}
