/*
 * Application subclass that gives BaseApplication the base activity and fragment layouts, each
 * paired with its ViewStub id. It logs when the app moves to the background or the foreground. On
 * a return to the foreground it also posts an event for the main activity route. Debug mode is
 * turned off.
 */
package com.ralrator.lexiaotu.essential

import android.app.Activity
import android.util.Log
import com.example.synthesize.essential.BaseApplication
import com.example.synthesize.essential.EventAny
import com.example.synthesize.layer.alayer.assist.ViewInfo
import com.ralrator.lexiaotu.R

class MainApplication : BaseApplication() {

    override fun initBaseActivity(): ViewInfo {
        return ViewInfo(R.layout.activity_base,R.id.viewStub)
    }

    override fun initBaseFragment(): ViewInfo {
        return ViewInfo(R.layout.fragment_base,R.id.viewStub)
    }

    override fun backApp(activity: Activity) {
        Log.i("_Master","应用从后台回到前台 需要做的操作")
        // Passes the ACTIVITY_MAIN route, the key EXCESSIVE and the returning activity.
        EventAny.onPost(RouterPath.ACTIVITY_MAIN,"EXCESSIVE",activity)
    }

    override fun leaveApp(activity: Activity) {
        Log.i("_Master","应用进入后台 需要做的操作")
    }

    override fun initDebug(): Boolean {
        return false
    }
}
