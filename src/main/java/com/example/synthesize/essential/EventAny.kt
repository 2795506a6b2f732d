/*
 * Wraps a path, an event name and a payload in one object and posts it on the default EventBus,
 * with onPost's order becoming event.
 */
package com.example.synthesize.essential

import com.example.synthesize.layer.blayer.assist.BaseInfo
import org.greenrobot.eventbus.EventBus

class EventAny<T>(val path: String, val event: String, val data: T) : BaseInfo() {
    companion object {
        fun <T> onPost(path: String, order: String, data: T) {
            EventBus.getDefault().post(EventAny(path, order, data))
        }
    }
}
