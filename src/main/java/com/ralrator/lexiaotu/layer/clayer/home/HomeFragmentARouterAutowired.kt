/*
 * Fills HomeFragment.title from the fragment arguments through ARouter's injection interface.
 */
package com.ralrator.lexiaotu.layer.clayer.home

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HomeFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    /**
     * Here arguments!! throws if the fragment has no arguments, and a missing "title" key keeps
     * the current title.
     */
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as HomeFragment<*, *, *, *, *>
        substitute.title = substitute.arguments!!.getString("title", substitute.title)
    }
}
