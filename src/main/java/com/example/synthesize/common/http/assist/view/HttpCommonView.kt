package com.example.synthesize.common.http.assist.view

/**
 * @Description: 网络请求回调
 *    T -> data解析后的类型
 */
abstract class HttpCommonView<T> {
    /**
     * 成功：code 业务码，info 解析后的data，data 原始data文本
     * */
    abstract fun onSuccess(code: Int, info: T?, message: String, data: String)

    /**
     * 失败：httpCode HTTP状态码，code 业务码
     * */
    abstract fun onFailure(httpCode: Int, code: Int, message: String, data: String)
}
