/*
 * Fills route arguments on a CalulatorActivity for ARouter. inject fetches the serialization
 * service, then copies the "entrance" string extra into the activity.
 */
package com.ralrator.lexiaotu.layer.alayer.calculator

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CalulatorActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CalulatorActivity<*, *, *, *, *>
        // The current value is kept when there are no extras or the key is absent.
        substitute.entrance = if (substitute.intent.extras == null) substitute.entrance else substitute.intent.extras!!.getString("entrance", substitute.entrance)

    }
}
