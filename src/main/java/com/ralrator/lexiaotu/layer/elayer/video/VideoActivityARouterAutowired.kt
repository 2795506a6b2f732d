/*
 * Copies the "router", "name" and "path" string extras into a VideoActivity. Each field keeps its
 * current value when the intent carries no extras or lacks that key, because the current value is
 * passed to getString as the default.
 */
package com.ralrator.lexiaotu.layer.elayer.video

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VideoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as VideoActivity<*, *, *, *, *>
        target.router = if (target.intent.extras == null) target.router else target.intent.extras!!.getString("router", target.router)
        target.name = if (target.intent.extras == null) target.name else target.intent.extras!!.getString("name", target.name)
        target.path = if (target.intent.extras == null) target.path else target.intent.extras!!.getString("path", target.path)
    }
}
