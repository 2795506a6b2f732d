/*
 * Carries the activity and an ad container layout for ad display.
 */
package com.ralrator.lexiaotu.layer.blayer.main.join

import android.app.Activity
import android.widget.FrameLayout

class ADInfo(
    val activity: Activity,
    val view: FrameLayout
)
