/*
 * Server base address plus the config and user endpoint paths.
 */
package com.ralrator.lexiaotu.essential

class API {
    companion object{

        const val BASE_URL = "https://ads.example"

        const val CONFIG = "/api/ads/getConfig"
        const val USER = "/api/ads/user"
    }
}
