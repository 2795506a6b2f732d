// Stand-in for Umeng's analytics SDK (com.umeng.analytics.MobclickAgent), which is not served here.
// It reports nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onKillProcess(Context context) {
    }
}
