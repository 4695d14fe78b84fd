/*
 * Callback to which LHRouter.start passes http and https route URLs; its boolean becomes start's
 * result.
 */
package com.evtetro.android.router;

import android.content.Context;

public interface HttpProtocolHandler {
    public boolean handleHttpUrl(Context context, String url);
}
