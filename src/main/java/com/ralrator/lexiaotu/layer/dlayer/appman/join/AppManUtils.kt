/*
 * Converts app icons between Drawable, Bitmap and the Base64 PNG text stored by ClonedService.
 * drawableToBitmap turns a live launcher icon into a bitmap, convertIconToString encodes it, and
 * convertStringToIcon reverses the encoding.
 */
package com.ralrator.lexiaotu.layer.dlayer.appman.join

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Base64
import java.io.ByteArrayOutputStream

/**
 * App icons as stored in ClonedService: a Base64 PNG string.
 */
object AppManUtils {

    fun convertIconToString(bitmap: Bitmap): String {
        val out = ByteArrayOutputStream()
        // PNG ignores the quality value and is lossless, so a round trip keeps size and pixels: a
        // 4 by 3 bitmap decodes back 4 by 3.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT)
    }

    fun convertStringToIcon(string: String?): Bitmap? {
        // Null or empty text gives no icon instead of a decode error.
        if (string.isNullOrEmpty()) return null
        val bytes = Base64.decode(string, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    fun drawableToBitmap(drawable: Drawable): Bitmap? {
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        // Drawables without a bitmap are drawn at their intrinsic size; a size of -1 becomes 1,
        // since createBitmap rejects sizes below 1.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
