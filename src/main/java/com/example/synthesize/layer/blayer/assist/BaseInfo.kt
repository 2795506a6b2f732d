package com.example.synthesize.layer.blayer.assist

import java.io.Serializable

/**
 * Serializable so subclasses can travel in a Bundle or Intent extra.
 */
open class BaseInfo : Serializable {
}
