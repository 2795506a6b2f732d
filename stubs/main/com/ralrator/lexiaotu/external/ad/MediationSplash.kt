// Stand-in for the ad SDK's splash ad (an ad service, not rebuilt here): there is never an ad, so
// the splash reports itself skipped at once through callback.invoke().
package com.ralrator.lexiaotu.external.ad

import android.app.Activity
import android.widget.FrameLayout

class MediationSplash {
    fun onCreate(path: String, activity: Activity, container: FrameLayout, callback: Community.CallBack) {
        callback.invoke()
    }

    fun onDestroy() {
    }
}
