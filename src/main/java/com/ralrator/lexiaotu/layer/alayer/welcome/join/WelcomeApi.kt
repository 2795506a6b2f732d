/*
 * Posts form requests to the config server and hands the parsed results to an HttpCommonView on
 * the activity's UI thread. getConfig sends an empty form to API.CONFIG, submitData sends one ecpm
 * field to API.USER, and both go through post, which builds the address, enqueues the call on the
 * shared OkHttp client and unpacks the reply envelope. NetworkManager.instance and its client must
 * be set before the first call, or post throws before sending.
 */
package com.ralrator.lexiaotu.layer.alayer.welcome.join

import android.app.Activity
import com.example.synthesize.common.http.assist.view.HttpCommonView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ralrator.lexiaotu.essential.API
import network.NetworkManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Ad-config requests. The base address is API.BASE_URL unless the system property "api.base.url"
 * names another. Results reach the HttpCommonView on the activity's main thread.
 */
object WelcomeApi {
    private val gson = Gson()

    fun <T> getConfig(activity: Activity, clazz: Class<T>, httpCommonView: HttpCommonView<T>) {
        post(activity, API.CONFIG, FormBody.Builder().build(), clazz, httpCommonView)
    }

    // 提交ecpm
    fun <T> submitData(activity: Activity, ecpm: String, clazz: Class<T>, httpCommonView: HttpCommonView<T>) {
        post(activity, API.USER, FormBody.Builder().add("ecpm", ecpm).build(), clazz, httpCommonView)
    }

    private fun <T> post(activity: Activity, path: String, body: FormBody, clazz: Class<T>, httpCommonView: HttpCommonView<T>) {
        // The property is read on every call, so setting api.base.url changes all later requests
        // without a restart.
        val request = Request.Builder().url(System.getProperty("api.base.url", API.BASE_URL) + path).post(body).build()
        NetworkManager.instance!!.httpClient.okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Network failures report both httpCode and code as -1, with the exception text as
                // message and empty data.
                activity.runOnUiThread { httpCommonView.onFailure(-1, -1, e.toString(), "") }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read and the response closed on OkHttp's thread; only parsing and
                // callbacks run on the UI thread. An empty body makes Gson return null, and the
                // resulting exception lands in the catch below.
                val text = response.use { it.body?.string() ?: "" }
                activity.runOnUiThread {
                    try {
                        // {"code":200,"message":"...","data":{...}}
                        val json = gson.fromJson(text, JsonObject::class.java)
                        // A reply with no numeric code throws here and is reported through the
                        // catch.
                        val code = json.get("code").asInt
                        val message = json.get("message")?.asString ?: ""
                        // data stays raw JSON text; when it is missing it becomes "", which Gson
                        // turns into a null info for onSuccess.
                        val data = json.get("data")?.toString() ?: ""
                        // Both must hold: HTTP 200 with body code 500 fails with code 500, and
                        // HTTP 500 with body code 200 fails with httpCode 500.
                        if (response.isSuccessful && code == 200) {
                            httpCommonView.onSuccess(code, gson.fromJson(data, clazz), message, data)
                        } else {
                            httpCommonView.onFailure(response.code, code, message, data)
                        }
                    } catch (e: Exception) {
                        // The raw body is passed as data so the caller can see what failed to
                        // parse.
                        httpCommonView.onFailure(response.code, -1, e.toString(), text)
                    }
                }
            }
        })
    }
}
