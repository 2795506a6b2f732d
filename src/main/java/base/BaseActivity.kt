/*
 * Gives every screen a shared outer layout. onCreate sets the base layout named by the static
 * viewInfo as content and inflates the subclass layout from initBindLayout into that layout's
 * ViewStub. It then passes the inflated view to onBetween, registers with EventBus and calls
 * initView last. The base onEvent gives EventBus a subscriber method, so register succeeds even
 * when a subclass adds none. onDestroy undoes the registration, and the jump overloads start
 * routes for a result.
 */
package base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.example.synthesize.essential.EventAny
import com.example.synthesize.layer.alayer.assist.ViewInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description: 基础Activity：载入基础布局，子类布局填入其ViewStub
 */
abstract class BaseActivity : FragmentActivity() {
    /**
     * This value is shared by all subclasses, and reading it before it is assigned throws, so it
     * must be set before the first screen is created.
     */
    companion object {
        // 基础布局与ViewStub的id，由BaseApplication设置
        lateinit var viewInfo: ViewInfo
    }

    // A getter, so it is usable before super.onCreate (initPresenter).
    val context: Context
        get() = this

    // 基础布局的DataBinding（含adContent）
    lateinit var bindingBaseView: ViewDataBinding

    /**
     * 子类布局，填入ViewStub
     * */
    abstract fun initBindLayout(): Int

    /**
     * 界面初始化，在布局载入与ARouter注入之后
     * */
    abstract fun initView()

    /**
     * 子类布局载入后、initView之前调用
     * */
    open fun onBetween(viewSon: View) {}

    /**
     * 事件接收（主线程），子类按path与event区分
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun <T> onEvent(info: EventAny<T>?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before the layout and initView, so fields filled from the intent are
        // ready when initBindLayout and initView read them.
        ARouter.getInstance().inject(this)
        bindingBaseView = DataBindingUtil.setContentView(this, viewInfo.layoutID)
        val viewStub = bindingBaseView.root.findViewById<ViewStub>(viewInfo.viewStubID)
        // The base layout must hold a ViewStub under viewStubID, and its layout must be set before
        // inflate, which replaces the stub and can run only once.
        viewStub.layoutResource = initBindLayout()
        val viewSon = viewStub.inflate()
        onBetween(viewSon)
        // Registered before initView, so events it posts reach this screen.
        EventBus.getDefault().register(this)
        initView()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * 跳转（带请求码，结果回到onActivityResult）
     * */
    fun jump(path: String, requestCode: Int) {
        ARouter.getInstance().build(path).navigation(this, requestCode)
    }

    fun jump(postcard: Postcard, requestCode: Int) {
        postcard.navigation(this, requestCode)
    }
}
