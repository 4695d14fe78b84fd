/*
 * Gson-mapped record for one shortcut entry: a code, a display name, a jump URL and an icon URL,
 * each read from the JSON key of the same name. The constructor fills all four at once. The
 * setters can change any of them later, and the getters return what is stored, including null.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

public class ShortcutConfigItem {

    @SerializedName("shortcutCode")
    private String shortcutCode;

    @SerializedName("shortcutName")
    private String shortcutName;

    @SerializedName("jumpUrl")
    private String jumpUrl;

    @SerializedName("iconUrl")
    private String iconUrl;

    /**
     * No argument is checked, so any of the four may be null or empty.
     */
    public ShortcutConfigItem(String shortcutCode, String shortcutName, String jumpUrl, String iconUrl) {
        this.shortcutCode = shortcutCode;
        this.shortcutName = shortcutName;
        this.jumpUrl = jumpUrl;
        this.iconUrl = iconUrl;
    }

    public String getShortcutCode() {
        return shortcutCode;
    }

    public void setShortcutCode(String shortcutCode) {
        this.shortcutCode = shortcutCode;
    }

    public String getShortcutName() {
        return shortcutName;
    }

    public void setShortcutName(String shortcutName) {
        this.shortcutName = shortcutName;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
