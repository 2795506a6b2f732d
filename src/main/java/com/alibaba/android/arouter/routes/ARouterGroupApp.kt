/*
 * Registers fifteen screens under the route group App. loadInto writes one RouteMeta per path into
 * the atlas map that ARouter passes in: eleven as activity routes and four as fragment routes. The
 * module's root table maps the group name App to this class, and every path here starts with
 * /App/, so all of them fall in that group. The two private helpers differ only in the RouteType
 * they record.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.ralrator.lexiaotu.layer.alayer.calculator.CalulatorActivity
import com.ralrator.lexiaotu.layer.alayer.excessive.ExcessiveActivity
import com.ralrator.lexiaotu.layer.alayer.main.MainActivity
import com.ralrator.lexiaotu.layer.alayer.welcome.WelcomeActivity
import com.ralrator.lexiaotu.layer.blayer.main.MainFragment
import com.ralrator.lexiaotu.layer.clayer.home.HomeFragment
import com.ralrator.lexiaotu.layer.clayer.me.MeFragment
import com.ralrator.lexiaotu.layer.dlayer.appman.AppManActivity
import com.ralrator.lexiaotu.layer.dlayer.feedback.FeedBackActivity
import com.ralrator.lexiaotu.layer.dlayer.logo.LogoActivity
import com.ralrator.lexiaotu.layer.dlayer.logo.LogoGuideActivity
import com.ralrator.lexiaotu.layer.elayer.open.OpenActivity
import com.ralrator.lexiaotu.layer.elayer.preview.PreViewActivity
import com.ralrator.lexiaotu.layer.elayer.video.VideoActivity
import com.ralrator.lexiaotu.layer.elayer.video.VideoFragment

/**
 * ARouter's route group "App", written as arouter-compiler writes it from the screens' routes.
 */
class `ARouter$$Group$$App` : IRouteGroup {
    /**
     * Keys are the full path strings, so a repeated path would replace the earlier entry; none
     * repeats here. Lookups match exactly, so for example /App/RDLAYER/Logo must be requested as
     * written.
     */
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        activity(atlas, "/App/Alayer/Welcome", WelcomeActivity::class.java)
        activity(atlas, "/App/Alayer/Main", MainActivity::class.java)
        activity(atlas, "/App/Alayer/Excessive", ExcessiveActivity::class.java)
        activity(atlas, "/App/Alayer/Calulator", CalulatorActivity::class.java)
        activity(atlas, "/App/Clayer/FeedBack", FeedBackActivity::class.java)
        activity(atlas, "/App/RDLAYER/AppMan", AppManActivity::class.java)
        activity(atlas, "/App/RDLAYER/Logo", LogoActivity::class.java)
        activity(atlas, "/App/RDLAYER/LogoGuide", LogoGuideActivity::class.java)
        activity(atlas, "/App/Elayer/Open", OpenActivity::class.java)
        activity(atlas, "/App/Elayer/PreView", PreViewActivity::class.java)
        activity(atlas, "/App/Elayer/Video", VideoActivity::class.java)
        // Navigating a fragment route returns a fragment instance rather than starting a screen,
        // so the caller places it, for example with Tool.switchContent.
        fragment(atlas, "/App/Blayer/Main", MainFragment::class.java)
        fragment(atlas, "/App/Clayer/Home", HomeFragment::class.java)
        fragment(atlas, "/App/Clayer/Me", MeFragment::class.java)
        fragment(atlas, "/App/Elayer/VideoFragment", VideoFragment::class.java)
    }

    private fun activity(atlas: MutableMap<String, RouteMeta>, path: String, destination: Class<*>) {
        // Every entry gets group App, a null parameter map and the same two trailing numbers; only
        // the type, class and path vary.
        atlas[path] = RouteMeta.build(RouteType.ACTIVITY, destination, path, "App", null, -1, Int.MIN_VALUE)
    }

    private fun fragment(atlas: MutableMap<String, RouteMeta>, path: String, destination: Class<*>) {
        atlas[path] = RouteMeta.build(RouteType.FRAGMENT, destination, path, "App", null, -1, Int.MIN_VALUE)
    }
}
