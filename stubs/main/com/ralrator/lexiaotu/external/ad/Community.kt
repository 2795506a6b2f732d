// Stand-in for the ad SDK layer (an ad service, not rebuilt here): the splash's callback.
package com.ralrator.lexiaotu.external.ad

class Community {
    interface CallBack {
        // The splash is over (shown, skipped or timed out): the page goes on.
        fun invoke()

        // An ad is on screen.
        fun show()
    }
}
