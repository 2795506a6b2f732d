/*
 * Copies the "path" argument into a VideoFragment and keeps the current value when the key is
 * absent. Unlike the activity injectors, arguments!! throws if the fragment was created without an
 * arguments bundle.
 */
package com.ralrator.lexiaotu.layer.elayer.video

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VideoFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as VideoFragment<*, *, *, *, *>
        target.path = target.arguments!!.getString("path", target.path)
    }
}
