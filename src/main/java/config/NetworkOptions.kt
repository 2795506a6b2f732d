package config

/**
 * @Description: 网络配置（暂无选项）
 */
class NetworkOptions {
}
