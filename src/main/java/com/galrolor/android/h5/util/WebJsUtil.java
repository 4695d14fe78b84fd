/*
 * Runs a JavaScript string in a WebView by trying reflective routes in order and stopping at the
 * first that reports success. The routes are a declared evaluateJavascript method on the view,
 * then an executeJavaScript method on the object in its mProvider field, then a load-URL message
 * built through an mWebViewCore object. If all of them fail, the code is loaded as a "javascript:"
 * URL. The Helper lookups make members accessible and return null on any exception, so the try
 * methods turn missing members into caught exceptions and a false result.
 */
package com.galrolor.android.h5.util;

import android.webkit.WebView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class WebJsUtil {
    public static void executeJavascript(WebView webView, String js) {
        // Each branch body is empty; a true result just ends the chain so the script runs once.
        if (Helper.tryExecuteJsUsingWebView(webView, js)) {
        } else if (Helper.tryExecuteJsUsingFieldOfProvider(webView, js)) {
        } else if (Helper.tryExecuteJsUsingFieldOfWebViewCore(webView, js)) {
        } else {
            webView.loadUrl("javascript:" + js);
        }
    }

    static class Helper {

        /**
         * Looks only at fields declared on the object's exact runtime class, not its superclasses;
         * a null object or an absent field yields null.
         */
        static Object seekFieldObject(Object object, String name) {
            try {
                Field field = object.getClass().getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (Exception e) {
                return null;
            }
        }

        static Field seekField(Class<?> clazz, String name) {
            try {
                Field field = clazz.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Returns the first declared method with this name whatever its parameters, so the caller
         * must pass arguments that fit that overload.
         */
        static Method seekMethod(Object object, String name) {
            try {
                Method[] methods = object.getClass().getDeclaredMethods();
                for (Method method : methods) {
                    if (method.getName().equals(name)) {
                        method.setAccessible(true);
                        return method;
                    }
                }
                return null;
            } catch (Exception e) {
                return null;
            }
        }

        static Method seekMethod(Object object, String name, Class<?>... parameterTypes) {
            try {
                Method method = object.getClass().getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (Exception e) {
                return null;
            }
        }

        static Constructor<?> seekConstructorDefault(Class<?> clazz) {
            try {
                Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor;
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Matches a substring of the inner class's binary name, such as Outer$GetUrlData for the
         * part GetUrlData; the first match wins.
         */
        static Class<?> seekInnerClass(Class<?> clazz, String namePart) {
            try {
                Class<?>[] classes = clazz.getDeclaredClasses();
                for (Class<?> inner : classes) {
                    if (inner.getName().contains(namePart)) {
                        return inner;
                    }
                }
                return null;
            } catch (Exception e) {
                return null;
            }
        }

        static boolean tryExecuteJsUsingFieldOfWebViewCore(Object webView, String js) {
            try {
                // Any null from a lookup surfaces as a NullPointerException on its next use and is
                // caught below as false.
                Object webViewCore = seekFieldObject(webView, "mWebViewCore");
                //noinspection JavaReflectionMemberAccess
                Method sendMessage = seekMethod(webViewCore, "sendMessage", int.class, Object.class);
                Class<?> getUrlData = seekInnerClass(webViewCore.getClass(), "GetUrlData");
                Class<?> eventHub = seekInnerClass(webViewCore.getClass(), "EventHub");
                // Builds the URL request object, sets its mUrl to the javascript: URL, and posts
                // it with the static LOAD_URL code read through get(null).
                Object data = seekConstructorDefault(getUrlData).newInstance();
                seekField(getUrlData, "mUrl").set(data, "javascript:" + js);
                sendMessage.invoke(webViewCore, seekField(eventHub, "LOAD_URL").get(null), data);
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        static boolean tryExecuteJsUsingWebView(WebView webView, String js) {
            try {
                Method evaluateJavascript = seekMethod(webView, "evaluateJavascript");
                if (evaluateJavascript != null) {
                    // The two arguments fit a method taking the script and a callback; a different
                    // signature throws and gives false.
                    evaluateJavascript.invoke(webView, js, null);
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        static boolean tryExecuteJsUsingFieldOfProvider(WebView webView, String js) {
            try {
                Object provider = seekFieldObject(webView, "mProvider");
                if (provider == null) {
                    return false;
                }

                Method executeJavaScript = seekMethod(provider, "executeJavaScript");
                if (executeJavaScript != null) {
                    executeJavaScript.invoke(provider, js);
                    return true;
                }

                // A provider without executeJavaScript gets the WebViewCore route applied to the
                // provider object itself.
                return tryExecuteJsUsingFieldOfWebViewCore(provider, js);
            } catch (Exception e1) {
                e1.printStackTrace();
                return false;
            }
        }
    }
}
