package com.ralrator.lexiaotu

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralrator.lexiaotu.layer.alayer.main.MainActivity
import host.AdConfigServer
import host.Device
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File

// Finds the shown view whose text is exactly `text`, below the given view.
fun View.shownText(text: String): TextView? {
    if (this is TextView && this.text.toString() == text && isShown) return this
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).shownText(text)?.let { return it }
    return null
}

fun Activity.shownText(text: String): TextView? = window.decorView.shownText(text)

fun Activity.tap(text: String) {
    checkNotNull(shownText(text)) { "no \"$text\" on $this" }.performClick()
    ShadowLooper.idleMainLooper()
}

// Starts the ad-config server stand-in with the given TTAd flag and points the app's calls at it.
fun serveConfig(dir: File, ttad: String): AdConfigServer {
    val file = File(dir, "ad-config.json")
    file.writeText("""{"TTAd":"$ttad","AppId":"app-1","AdKp":"kp-1","AdBn":"bn-1","AdCp":"cp-1"}""")
    val server = AdConfigServer.start(0, file)
    System.setProperty("api.base.url", "http://127.0.0.1:${server.port()}")
    return server
}

// Runs the block for every activity created from now on, once its onCreate has returned.
fun whenCreated(block: (Activity) -> Unit) {
    RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) { block(activity) }
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    })
}

// Every activity created from now on, in order.
fun recordCreated(): List<Activity> = ArrayList<Activity>().also { created -> whenCreated { created.add(it) } }

// Waits until the main screen shows Home (its add cell).
fun Device.awaitHome(): MainActivity<*, *, *, *, *> =
    settleUntil { top() is MainActivity<*, *, *, *, *> && top().shownText("添加应用") != null } as MainActivity<*, *, *, *, *>
