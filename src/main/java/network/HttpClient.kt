/*
 * Holds the OkHttp client through which WelcomeApi sends every request.
 */
package network

import okhttp3.OkHttpClient

/**
 * @Description: 网络请求客户端，okHttpClient由BaseApplication设置
 */
class HttpClient {
    lateinit var okHttpClient: OkHttpClient
}
