// Stand-in for the host app's plug-in API: the game's activity lifecycle as the host hands it to a plug-in.
package com.lantevik.plugin;

import android.app.Activity;
import android.os.Bundle;

public interface ActivityCallback {
    void OnActivityCreate(Activity activity, Bundle bundle);

    void OnActivityResume(Activity activity);

    void OnActivityPause(Activity activity);

    void OnActivityDestroy(Activity activity);
}
