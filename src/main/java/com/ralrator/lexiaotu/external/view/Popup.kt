/*
 * Shows full-screen popups over an activity's decor view: a two-button dialog, one progress popup
 * and a self-dismissing toast. Every popup goes through show, which inflates the layout and posts
 * the actual showing to the decor view, skipped if the activity is finishing by then. The progress
 * popup is held in progress, so at most one is open: opening a new one dismisses the old, and
 * popupPostDismiss clears it.
 */
package com.ralrator.lexiaotu.external.view

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.ralrator.lexiaotu.R

/**
 * Popup windows shown over the whole page: a two-button dialog, a progress dialog and a timed toast.
 */
object Popup {
    private var progress: PopupWindow? = null

    /**
     * Only the general dialog asks for focusable; the progress popup and toast pass false.
     */
    private fun show(activity: Activity, layout: Int, focusable: Boolean): PopupWindow {
        val view = activity.layoutInflater.inflate(layout, null)
        val popup = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, focusable)
        // Posted, so a popup asked for while the page is still being created shows once its window is up.
        activity.window.decorView.post {
            if (!activity.isFinishing) popup.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
        }
        return popup
    }

    /**
     * The buttons do not dismiss the popup themselves, so each click listener must dismiss the
     * returned popup if it should close.
     */
    fun popupGeneral(activity: Activity, title: String, message: String, leftText: String, rightText: String,
                     leftClick: View.OnClickListener, rightClick: View.OnClickListener): PopupWindow {
        val popup = show(activity, R.layout.popup_general, true)
        val view = popup.contentView
        view.findViewById<TextView>(R.id.title).text = title
        view.findViewById<TextView>(R.id.message).text = message
        view.findViewById<TextView>(R.id.left).apply { text = leftText; setOnClickListener(leftClick) }
        view.findViewById<TextView>(R.id.right).apply { text = rightText; setOnClickListener(rightClick) }
        return popup
    }

    fun showProgresPostDialog(activity: Activity, text: String) {
        popupPostDismiss()
        progress = show(activity, R.layout.popup_progress, false)
        progress!!.contentView.findViewById<TextView>(R.id.text).text = text
    }

    fun popupPostDismiss() {
        // Does nothing when no progress popup is held, so it can be called before any was shown.
        progress?.dismiss()
        progress = null
    }

    fun popupToast(activity: Activity, text: String, durationMs: Int) {
        val popup = show(activity, R.layout.popup_toast, false)
        // The height is changed after show queued its post but before that post runs, so the toast
        // appears at content height, not full screen.
        popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.isTouchable = false
        popup.contentView.findViewById<TextView>(R.id.text).text = text
        // The delay counts from this call, not from when the popup actually appears.
        popup.contentView.postDelayed({ popup.dismiss() }, durationMs.toLong())
    }
}
