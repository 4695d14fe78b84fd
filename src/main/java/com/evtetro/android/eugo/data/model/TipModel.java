/*
 * Gson-mapped category record holding an id, a name and a numeric icon value, read and written
 * through its public fields.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TipModel implements Serializable {

    // 类别Id
    @SerializedName("categoryId")
    public long categoryId;

    // 类别名称
    @SerializedName("categoryName")
    public String categoryName;

    // 类别图标
    @SerializedName("categoryIcon")
    public long categoryIcon;

    public TipModel() {
    }

    /**
     * This constructor leaves categoryIcon at its default of 0.
     */
    public TipModel(long categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }
}
