package com.example.synthesize.common

import android.content.Context
import kotlin.jvm.JvmStatic

/**
 * @Description: 本地存储（SharedPreferences，file为文件名）
 */
class ReadAndWrite {
    companion object {
        // 无此key时返回null
        @JvmStatic
        fun read(context: Context, file: String, key: String): String? {
            return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null)
        }

        @JvmStatic
        fun write(context: Context, file: String, key: String, value: String) {
            // apply: a read right after sees the new value; the disk write happens later.
            context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply()
        }
    }
}
