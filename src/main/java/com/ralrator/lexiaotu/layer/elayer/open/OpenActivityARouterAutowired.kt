/*
 * Copies the "pkg" and "name" string extras from the launching intent into an OpenActivity. If the
 * intent has no extras, the fields are left alone. If a key is absent, getString returns the
 * field's current value as its default, so a missing key never replaces an existing value with
 * null.
 */
package com.ralrator.lexiaotu.layer.elayer.open

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `OpenActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as OpenActivity<*, *, *, *, *>
        target.pkg = if (target.intent.extras == null) target.pkg else target.intent.extras!!.getString("pkg", target.pkg)
        target.name = if (target.intent.extras == null) target.name else target.intent.extras!!.getString("name", target.name)
    }
}
