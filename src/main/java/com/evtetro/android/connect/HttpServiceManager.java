package com.evtetro.android.connect;

import com.evtetro.android.utils.ContextUtil;
import com.evtetro.android.utils.PreferencesUtils;

public class HttpServiceManager {
    private static HttpServiceManager self;
    public String URL = "https://api.app.example/";

    /**
     * The URL is chosen once, on first call, from the "evtetro_url_mode" preference: 0, 1 and 2
     * select a host. Any other value keeps the field's initial URL.
     */
    public synchronized static HttpServiceManager getInstance() {
        if (self == null) {
            self = new HttpServiceManager();
            self.init();
        }
        return self;
    }

    private void init() {
        int flag = PreferencesUtils.getInt(ContextUtil.getContext(), "evtetro_url_mode", 0);
        if (flag == 0) {
            URL = "https://api.app.example/";
        } else if (flag == 1) {
            URL = "http://203.0.113.10:7789/";
        }else if (flag == 2) {
            URL = "https://test.app.example/";
        }
        // A run on this machine points the app at the backend stand-in (see README).
        String url = System.getProperty("evtetro.api.url");
        if (url != null) {
            URL = url;
        }
    }
}
