/*
 * Fills a PreViewActivity's title from the "title" extra and its list from the "list" serializable
 * extra. The title keeps its current value when the intent has no extras or lacks the key.
 */
package com.ralrator.lexiaotu.layer.elayer.preview

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.ralrator.lexiaotu.layer.dlayer.secret.join.IDInfo

class `PreViewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as PreViewActivity<*, *, *, *, *>
        target.title = if (target.intent.extras == null) target.title else target.intent.extras!!.getString("title", target.title)
        // The nullable cast gives null when the extra is missing, but throws a ClassCastException
        // if the extra holds a different type.
        target.list = target.intent.getSerializableExtra("list") as IDInfo?
    }
}
