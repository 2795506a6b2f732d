package com.example.synthesize.custom

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import kotlin.jvm.JvmStatic

/**
 * @Description: 提示框
 */
class Hint {
    companion object{
        private var toast: Toast? = null

        @JvmStatic
        fun showToast(context: Context?, text: String,duration: Int) {
            // Empty text and the literal string "null" are dropped, and nothing is shown.
            if (!TextUtils.isEmpty(text) && text != "null") {
                // Only the first call creates a Toast. Later calls reuse it with new text and
                // duration, so one toast is updated rather than several being queued. It is made
                // with the application context, so the kept toast holds no activity.
                if (toast == null) {
                    toast = Toast.makeText(context?.applicationContext, text, duration)
                } else {
                    toast?.setText(text)
                    toast?.setDuration(duration)
                }
                toast?.show()
            }
        }
    }
}
