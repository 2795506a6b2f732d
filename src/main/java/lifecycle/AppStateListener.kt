package lifecycle

import android.app.Activity

/**
 * @Description: 应用前后台切换监听
 */
interface AppStateListener {
    // 从后台回到前台，activity为回来时启动的页面
    fun backApp(activity: Activity)

    // 进入后台，activity为最后停止的页面
    fun leaveApp(activity: Activity)
}
