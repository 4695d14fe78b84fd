/*
 * Holds one page of a paged server list in a Gson-mapped envelope, with the page items in records
 * and paging counts beside them.
 */
package com.evtetro.android.eugo.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommonExtraEntity<T> implements Serializable {
    /**
     * The JSON key current is mapped to pageNum, so the field name and the wire name differ.
     */
    @SerializedName("current")
    public int pageNum;
    @SerializedName("pageSize")
    public int pageSize;
    /**
     * totalCount takes total and is a separate number from pageCount, which takes pages.
     */
    @SerializedName("total")
    public int totalCount;
    /**
     * records is null when the JSON has no list key, so callers must check it before iterating.
     */
    @SerializedName("list")
    public List<T> records;
    @SerializedName("pages")
    public int pageCount;
    @SerializedName("beginPageIndex")
    public int beginPageIndex;
    @SerializedName("endPageIndex")
    public int endPageIndex;

    /**
     * Includes the records list, so its output depends on each item's own toString.
     */
    @Override
    public String toString() {
        return "CommonExtraEntity{" +
                "pageNum=" + pageNum +
                ", pageSize=" + pageSize +
                ", totalCount=" + totalCount +
                ", records=" + records +
                ", pageCount=" + pageCount +
                ", beginPageIndex=" + beginPageIndex +
                ", endPageIndex=" + endPageIndex +
                '}';
    }
}
