package com.ralrator.lexiaotu.layer.alayer.welcome.join

import com.example.synthesize.layer.blayer.assist.BaseInfo

/**
 * The ad config the server answers: the TTAd switch ("1" shows ads) and the ad ids kept in Constants.
 */
class ConfigInfo(
    val TTAd: String? = null,
    val AppId: String? = null,
    val AdKp: String? = null,
    val AdBn: String? = null,
    val AdCp: String? = null
) : BaseInfo()
