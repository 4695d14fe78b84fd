/*
 * Names two map providers, Google and Baidu, as plain enum constants with no extra data.
 */
package com.evtetro.android.eugo.enums;

public enum MapType {
    GOOGLE_MAP, BAIDU_MAP;
}
