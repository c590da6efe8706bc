// Stand-in for the umeng analytics agent, which no registry serves: session calls that do nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    /**
     * Records no session, unlike umeng's agent.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
