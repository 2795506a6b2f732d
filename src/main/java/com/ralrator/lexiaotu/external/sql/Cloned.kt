package com.ralrator.lexiaotu.external.sql

import android.graphics.drawable.Drawable

/**
 * A hidden app: iconDraw is the live icon while listing, icon the stored Base64 PNG.
 */
class Cloned(
    val name: String,
    val pkg: String,
    val iconDraw: Drawable?,
    val icon: String?,
    var add: Boolean
)
