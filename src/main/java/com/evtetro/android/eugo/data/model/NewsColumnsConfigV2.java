/*
 * Maps a two-level tree of columns from JSON with Gson. Each top entry has a children list, and
 * each child uses the same keys but has no further children. The JSON key id is read into a field
 * named code. Weight stays a String, so any ordering by it must parse it first.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Property　新闻栏目配置
 */

public class NewsColumnsConfigV2 implements Serializable {
    @SerializedName("id")
    public String code;
    @SerializedName("name")
    public String name;
    @SerializedName("parentId")
    public String parentId;
    @SerializedName("weight")
    public String weight;
    @SerializedName("children")
    public List<ChildrenNewsColumnsConfig> mChildrenList;

    @Override
    public String toString() {
        return "NewsColumnsConfigV2{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", parentId='" + parentId + '\'' +
                ", weight='" + weight + '\'' +
                ", mChildrenList=" + mChildrenList +
                '}';
    }

    /**
     * This is a non-static inner class, so each child holds a hidden reference to an enclosing
     * NewsColumnsConfigV2, and Java serialization writes that parent out with it.
     */
    public class ChildrenNewsColumnsConfig implements Serializable {
        @SerializedName("id")
        public String code;
        @SerializedName("name")
        public String name;
        @SerializedName("parentId")
        public String parentId;
        @SerializedName("weight")
        public String weight;

        @Override
        public String toString() {
            return "ChildrenNewsColumnsConfig{" +
                    "code='" + code + '\'' +
                    ", name='" + name + '\'' +
                    ", parentId='" + parentId + '\'' +
                    ", weight='" + weight + '\'' +
                    '}';
        }
    }
}
