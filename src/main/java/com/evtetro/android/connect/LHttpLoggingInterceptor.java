/*
 * Wraps OkHttp's HttpLoggingInterceptor, which does the actual request and response logging at the
 * configured level. In debug mode it first resolves the request host and logs each address. It
 * uses the Dns given through setDns, or the system resolver when none is set. HttpConnector hands
 * it the client's Dns on the first getHttpClient call.
 */
package com.evtetro.android.connect;

import android.text.TextUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;

import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class LHttpLoggingInterceptor
        implements Interceptor {
    private final HttpLoggingInterceptor.Logger logger;
    private HttpLoggingInterceptor httpLoggingInterceptor;
    private Dns dns;
    private boolean isDebug;
    public LHttpLoggingInterceptor() {
        this(HttpLoggingInterceptor.Logger.DEFAULT, false);
    }

    public LHttpLoggingInterceptor(HttpLoggingInterceptor.Logger logger, boolean isDebug) {
        this.logger = logger;
        httpLoggingInterceptor = new HttpLoggingInterceptor(logger);
        this.isDebug = isDebug;
    }

    public LHttpLoggingInterceptor setLevel(HttpLoggingInterceptor.Level level) {
        httpLoggingInterceptor.setLevel(level);
        return this;
    }

    public HttpLoggingInterceptor.Level getLevel() {
        return httpLoggingInterceptor.getLevel();
    }


    public Dns getDns() {
        return dns;
    }

    public void setDns(Dns dns) {
        this.dns = dns;
    }

    /**
     * Returns null for an empty host or when the lookup throws. A failed resolution only leaves
     * out the address lines and never fails the request.
     */
    public List<InetAddress> getAddressList(String host) {
        if (TextUtils.isEmpty(host)) return null;
        try {
            Dns dns = this.dns;
            if(dns == null) dns = Dns.SYSTEM;
            return dns.lookup(host);
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public Response intercept(Interceptor.Chain chain)
            throws IOException {
        HttpLoggingInterceptor.Level level = httpLoggingInterceptor.getLevel();
        Request request = chain.request();
        // At level NONE the request goes straight down the chain and skips address logging as
        // well.
        if (level == HttpLoggingInterceptor.Level.NONE) {
            return chain.proceed(request);
        }
        HttpUrl afterBase64Url = request.url();
        // Address logging runs a DNS lookup before each request while debug is on and a logger is
        // set.
        if(isDebug && afterBase64Url != null) {
            if(logger != null){
                // log the resolved addresses of the request host
                List<InetAddress> addressList = getAddressList(afterBase64Url.host());
                if(addressList != null){
                    for(InetAddress address : addressList){
                        if(address == null) continue;
                        logger.log(address.toString());
                    }
                }
            }
        }
        return httpLoggingInterceptor.intercept(chain);
    }
}
