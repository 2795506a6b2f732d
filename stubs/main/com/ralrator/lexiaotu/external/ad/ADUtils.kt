// Stand-in for the ad SDK's banner (an ad service, not rebuilt here): there is never an ad, so the
// container stays empty; it only remembers the container it was last handed.
package com.ralrator.lexiaotu.external.ad

import android.app.Activity
import android.widget.FrameLayout

object ADUtils {
    var lastContainer: FrameLayout? = null

    fun showAD(activity: Activity, container: FrameLayout) {
        lastContainer = container
    }
}
