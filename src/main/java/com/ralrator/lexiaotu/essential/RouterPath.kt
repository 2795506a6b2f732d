/*
 * Builds route strings as ROOT, then a layer segment, then a screen name, with activity and
 * fragment routes grouped by layer. Because every piece is a const, each route is a compile-time
 * constant and can be used in annotations.
 */
package com.ralrator.lexiaotu.essential

class RouterPath {
    companion object{
        //根目录
        const val ROOT = "/App"
        //途径
        const val RALAYER = "/Alayer"
        const val RBLAYER = "/Blayer"
        const val RCLAYER = "/Clayer"
        /**
         * This segment's text is upper case, unlike the others, so its routes read like
         * /App/RDLAYER/Password.
         */
        const val RDLAYER = "/RDLAYER"
        const val RELAYER = "/Elayer"

        //Activity
        const val ACTIVITY_MAIN = ROOT + RALAYER + "/Main"
        const val ACTIVITY_WELCOME = ROOT + RALAYER + "/Welcome"
        const val ACTIVITY_EXCESSIVE = ROOT + RALAYER + "/Excessive"
        const val ACTIVITY_CALULATOR = ROOT + RALAYER + "/Calulator"

        /**
         * Routes in the Clayer segment; for example, ACTIVITY_SET is /App/Clayer/Set.
         */
        const val ACTIVITY_SELECT = ROOT + RCLAYER + "/Select"
        const val ACTIVITY_PHONE =  ROOT + RCLAYER + "/Phone"
        const val ACTIVITY_ABOUTUS =  ROOT + RCLAYER + "/Aboutus"
        const val ACTIVITY_SECRET =  ROOT + RCLAYER + "/Secret"
        const val ACTIVITY_SET =  ROOT + RCLAYER + "/Set"
        const val ACTIVITY_FEEDBACK =  ROOT + RCLAYER + "/FeedBack"

        /**
         * Routes in the RDLAYER segment; for example, ACTIVITY_LOGO is /App/RDLAYER/Logo.
         */
        const val ACTIVITY_PASSWORD = ROOT + RDLAYER + "/Password"
        const val ACTIVITY_PICTURE = ROOT + RDLAYER + "/Picture"
        const val ACTIVITY_COVER = ROOT + RDLAYER + "/Cover"
        const val ACTIVITY_LOGO = ROOT + RDLAYER + "/Logo"
        const val ACTIVITY_MANAGER = ROOT + RDLAYER + "/Manager"
        const val ACTIVITY_COURSE = ROOT + RDLAYER + "/Course"
        const val ACTIVITY_APPMAN = ROOT + RDLAYER + "/AppMan"
        const val ACTIVITY_LOGOGUIDE = ROOT + RDLAYER + "/LogoGuide"

        /**
         * Routes in the Elayer segment; for example, ACTIVITY_WEB is /App/Elayer/Web.
         */
        const val ACTIVITY_OPEN = ROOT + RELAYER + "/Open"
        const val ACTIVITY_WEB = ROOT + RELAYER + "/Web"
        const val ACTIVITY_IMAGE = ROOT + RELAYER + "/Image"
        const val ACTIVITY_PREVIEW = ROOT + RELAYER + "/PreView"

        const val ACTIVITY_VIDEO = ROOT + RELAYER + "/Video"

        //Fragment
        const val FRAGMENT_MAIN = ROOT + RBLAYER + "/Main"

        /**
         * These share the Clayer segment with the ACTIVITY_* routes, so only the last part keeps
         * them apart; for example, /App/Clayer/Home.
         */
        const val FRAGMENT_HOME = ROOT + RCLAYER + "/Home"
        const val FRAGMENT_INQUIRE = ROOT + RCLAYER + "/Inquire"
        const val FRAGMENT_CYCLOPEDIA = ROOT + RCLAYER + "/Cyclopedia"
        const val FRAGMENT_ME = ROOT + RCLAYER + "/Me"
        const val FRAGMENT_PHONEDETAILS = ROOT + RCLAYER + "/PhoneDetails"
        const val FRAGMENT_CYCLOPEDIADETAILS = ROOT + RCLAYER + "/CyclopediaDetails"
        const val FRAGMENT_CYCLOPEDIACONTENT = ROOT + RCLAYER + "/CyclopediaContent"

        /**
         * The Fragment suffix keeps these apart from ACTIVITY_IMAGE and ACTIVITY_VIDEO in the same
         * segment, giving /App/Elayer/ImageFragment versus /App/Elayer/Image.
         */
        const val FRAGMENT_IMAGE = ROOT + RELAYER + "/ImageFragment"
        const val FRAGMENT_VIDEO = ROOT + RELAYER + "/VideoFragment"
    }
}
