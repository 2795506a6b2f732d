/*
 * Static helpers for screens: a status bar setup, fragment switching in an activity or a parent
 * fragment, and a check of whether this app's process is in the foreground. The two public
 * switchContent overloads only choose the manager, the activity's or the child one. Both share one
 * private routine that hides the old fragment and adds or shows the new one in a single
 * transaction.
 */
package com.example.synthesize.common

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import kotlin.jvm.JvmStatic

/**
 * @Description: 工具类
 */
class Tool {
    companion object {
        /**
         * 透明状态栏，dark为true时状态栏图标为深色
         * */
        @JvmStatic
        fun setStatusBar(activity: Activity, dark: Boolean) {
            val window = activity.window
            // statusBarColor only takes effect when the translucent flag is cleared and the window
            // draws the bar backgrounds, so both steps are needed.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            // Only the light-status-bar bit changes; the content stays below the status bar.
            val decorView = window.decorView
            // Example: with LIGHT_STATUS_BAR and LAYOUT_STABLE set, dark=false keeps only
            // LAYOUT_STABLE, and dark=true leaves both set.
            decorView.systemUiVisibility = if (dark) {
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }

        /**
         * 切换Activity中的Fragment：隐藏from，添加或显示to，返回to
         * */
        @JvmStatic
        fun switchContent(activity: FragmentActivity, containerId: Int, from: Fragment?, to: Fragment, tag: String): Fragment {
            return switchContent(activity.supportFragmentManager, containerId, from, to, tag)
        }

        /**
         * 切换Fragment中的子Fragment：隐藏from，添加或显示to，返回to
         * */
        @JvmStatic
        fun switchContent(fragment: Fragment, containerId: Int, from: Fragment?, to: Fragment, tag: String): Fragment {
            return switchContent(fragment.childFragmentManager, containerId, from, to, tag)
        }

        private fun switchContent(manager: FragmentManager, containerId: Int, from: Fragment?, to: Fragment, tag: String): Fragment {
            val transaction = manager.beginTransaction()
            // Trace for two tabs A and B: (null, A) adds A; (A, B) hides A and adds B; (B, A)
            // hides B and shows A. Passing the same instance as from and to only shows it.
            if (from != null && from !== to) {
                transaction.hide(from)
            }
            // An added fragment is only shown again, so its state is kept.
            if (!to.isAdded) {
                transaction.add(containerId, to, tag)
            } else {
                transaction.show(to)
            }
            // The commit runs later on the main thread and is allowed after the state is saved. In
            // that case the change can be lost when the state is restored.
            transaction.commitAllowingStateLoss()
            return to
        }

        /**
         * 替换Fragment中的子Fragment
         * */
        @JvmStatic
        fun replaceContent(fragment: Fragment, containerId: Int, to: Fragment) {
            // Removes every fragment in that container of the child manager and adds to, with no
            // tag and no back stack entry.
            fragment.childFragmentManager.beginTransaction().replace(containerId, to).commitAllowingStateLoss()
        }

        /**
         * 应用是否在后台：本进程不在前台即为后台
         * */
        @JvmStatic
        fun isBackground(context: Context): Boolean {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // A null list counts as foreground.
            val processes = activityManager.runningAppProcesses ?: return false
            for (process in processes) {
                // Only the process named after the package is checked. Importance such as VISIBLE
                // counts as background, and when no process matches the method returns false.
                if (process.processName == context.packageName) {
                    return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                }
            }
            return false
        }
    }
}
