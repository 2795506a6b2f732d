package com.ralrator.lexiaotu.layer.dlayer.logo.join

/**
 * 描述: 修改logo的实体类
 */
class LogoInfo(var image: Int, var select: Boolean)
