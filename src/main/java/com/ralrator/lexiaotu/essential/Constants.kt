/*
 * Nullable ad identifiers held statically; they stay null until assigned, and @JvmField exposes
 * them to Java as plain fields.
 */
package com.ralrator.lexiaotu.essential

class Constants {
    companion object {
        // 广告的AppId
        @JvmField
        var APPID_AD : String? = null

        @JvmField
        var AD_KP : String? = null //AdKp

        @JvmField
        var AD_BN : String? = null //AdBn

        @JvmField
        var AD_CP : String? = null //AdCp
    }
}
