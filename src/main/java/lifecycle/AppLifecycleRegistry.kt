package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * @Description: 按已启动页面计数判断应用前后台
 */
object AppLifecycleRegistry {

    @JvmStatic
    fun register(application: Application, listener: AppStateListener) {
        application.registerActivityLifecycleCallbacks(Callbacks(listener))
    }

    private class Callbacks(private val listener: AppStateListener) : Application.ActivityLifecycleCallbacks {
        // 已启动(started)未停止的页面数
        private var started = 0
        // The first start of the app is not a return, so this starts false.
        private var background = false

        override fun onActivityStarted(activity: Activity) {
            started++
            if (started == 1 && background) {
                background = false
                listener.backApp(activity)
            }
        }

        override fun onActivityStopped(activity: Activity) {
            started--
            // A page recreated for a configuration change does not leave the app.
            if (started == 0 && !activity.isChangingConfigurations) {
                background = true
                listener.leaveApp(activity)
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }
}
