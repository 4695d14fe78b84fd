/*
 * Holds one route target: scheme, host, module, path and query map. A Builder fills these, either
 * by parsing a full URL or by receiving the parts one by one. build copies the builder fields; url
 * keeps the parsed string, or a string rebuilt from the parts when nothing was parsed. The
 * protocol checks compare against LHRouter's current static scheme and host.
 */
package com.evtetro.android.router;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.evtetro.android.ext.log.Logger;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class RouteUrl {
    String url;
    String scheme;
    String host;
    String module;
    String path;
    RouterMap queryMap;

    private RouteUrl(Builder builder) {
        scheme = builder.scheme;
        host = builder.host;
        module = builder.module;
        path = builder.path;
        queryMap = builder.queryMap;
        url = builder.url != null ? builder.url : builder.toString();

        Logger.d("handle [module] : " + module + " [path]: " + path + " [url]: " + url);
    }

    public boolean isRouterProtocol() {
        return LHRouter.SCHEME.equals(scheme) && LHRouter.HOST.equals(host) && module != null;
    }

    public boolean isHttpProtocol() {
        return URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url);
    }

    public String getScheme() {
        return scheme;
    }

    public String getHost() {
        return host;
    }

    public String getModule() {
        return module;
    }

    public String getPath() {
        return path;
    }

    public RouterMap getQueryMap() {
        return queryMap;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return super.toString() + "[" + url + "]";
    }

    /**
     * Returns false unconditionally, so the external check in LHRouter.start depends only on
     * PathSpec.isExport.
     */
    public boolean isIllegal() {
        return false;
    }

    public static class Builder {
        String url;
        String scheme;
        String host;
        String module;
        String path;
        RouterMap queryMap;

        /**
         * 必填字段
         */
        public Builder scheme(String scheme) {
            this.scheme = scheme;
            return this;
        }

        /**
         * 必填字段
         */
        public Builder host(String host) {
            this.host = host;
            return this;
        }

        /**
         * 必填字段
         */
        public Builder module(String module) {
            this.module = module;
            return this;
        }

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        /**
         * 解析路由Url，以上几个字段均可在这里指定
         *
         * @param url 完整路由Url，必需以 [scheme]://[host]/[module]/[path]的格式
         */
        public boolean parse(String url) {
            if (TextUtils.isEmpty(url)) {
                return false;
            } else {
                try {
                    // url is stored before parsing starts, so it survives a later exception and
                    // becomes the RouteUrl's url.
                    this.url = url;

                    Uri uri = Uri.parse(url);
                    this.scheme = uri.getScheme();
                    this.host = uri.getHost();

                    List<String> paths = uri.getPathSegments();
                    if (paths != null) {
                        StringBuilder builder = new StringBuilder();
                        for (String segment : paths) {
                            // The first segment becomes the module only while module is still
                            // null; otherwise every segment goes to the path.
                            if (module == null) {
                                module = segment;
                            } else {
                                builder.append("/").append(segment);
                            }
                        }
                        this.path = builder.toString().replaceFirst("/", "");
                    }

                    Set<String> keys = uri.getQueryParameterNames();
                    if (keys != null) {
                        for (String key : keys) {
                            // getQueryParameter returns the first value, so "?id=1&id=2" stores
                            // "1". Values are kept as Strings.
                            String value = uri.getQueryParameter(key);
                            if (value != null) {
                                query(key, value);
                            }
                        }
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }

        /**
         * 设置查询参数
         */
        public Builder query(String key, Object value) {
            // Null keys or values are ignored, and a repeated key replaces the earlier value.
            if (key != null && value != null) {
                if (queryMap == null) {
                    queryMap = new RouterMap();
                }
                queryMap.put(key, value);
            }
            return this;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(scheme)
                    .append("://")
                    .append(host)
                    .append("/")
                    .append(module);

            if (path != null) {
                builder.append("/")
                        .append(path);
            }

            if (this.queryMap != null && queryMap.size() > 0) {
                builder.append("?");
                for (Map.Entry<String, Object> entry : queryMap.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (!TextUtils.isEmpty(key) && value != null) {
                        builder.append(key)
                                .append("=")
                                .append(value.toString())
                                .append("&");
                    }
                }
                int index = builder.lastIndexOf("&");
                if (index == builder.length() - 1) {
                    builder.deleteCharAt(index);
                }
            }
            return builder.toString();
        }

        public RouteUrl build() {
            return new RouteUrl(this);
        }
    }
}
