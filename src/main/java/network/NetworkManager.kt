package network

/**
 * @Description: 网络管理（单例由BaseApplication创建）
 */
class NetworkManager {
    companion object {
        // Volatile for BaseApplication's double-checked creation.
        @Volatile
        var instance: NetworkManager? = null
    }

    val httpClient: HttpClient = HttpClient()
}
