package com.evtetro.android.eugo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evtetro.android.eugo.data.model.NewsColumnsConfigV2;
import com.evtetro.android.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the user's news columns in SharedPreferences (their ids as a comma-separated string, and
 * the column list as JSON) and maps column names and ids through NewsColumnManager.
 */
public class NewsColumnUtil {
    private static final String FILE_NAME = "evtetro_news_column";
    private static final String KEY_COLUMN_IDS = "column_ids";
    private static final String KEY_COLUMN_JSON = "column_json";
    private static final String KEY_CHECKED_CHANGED = "checked_changed_column";

    private static SharedPreferences getSp() {
        return ContextUtil.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveColumnIDToSP(String columnIdString) {
        getSp().edit().putString(KEY_COLUMN_IDS, columnIdString).apply();
    }

    /**
     * The saved ids in order; empty (never null) when none are saved.
     */
    public static List<String> getLocalColumnIdList() {
        return parseColumnIdListByIDString(getSp().getString(KEY_COLUMN_IDS, ""));
    }

    public static void saveColumnToSP(String columnJson) {
        getSp().edit().putString(KEY_COLUMN_JSON, columnJson).apply();
    }

    /**
     * The saved column list JSON, or "" when none is saved.
     */
    public static String getColumnFromSP() {
        return getSp().getString(KEY_COLUMN_JSON, "");
    }

    /**
     * Whether the user has saved an own column choice.
     */
    public static boolean hasCheckedChangedColumn() {
        return getSp().getBoolean(KEY_CHECKED_CHANGED, false);
    }

    public static void setCheckedChangedColumn(boolean checked) {
        getSp().edit().putBoolean(KEY_CHECKED_CHANGED, checked).apply();
    }

    /**
     * Splits "a,b,c" into [a, b, c], skipping empty parts; null or "" gives an empty list.
     */
    public static List<String> parseColumnIdListByIDString(String columnIdString) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(columnIdString)) return list;
        for (String id : columnIdString.split(",")) {
            if (!TextUtils.isEmpty(id.trim())) {
                list.add(id.trim());
            }
        }
        return list;
    }

    /**
     * Joins the ids with commas, e.g. [0, 1, 5] gives "0,1,5".
     */
    public static String parseColumnIdStringByCodeList(List<String> codeList) {
        return TextUtils.join(",", codeList);
    }

    /**
     * Joins the ids of the named columns with commas; names with no known column are skipped.
     */
    public static String parseColumnIdStringByNameList(List<String> nameList) {
        List<String> ids = new ArrayList<>();
        for (String name : nameList) {
            String id = getColumnIdByColumnName(name);
            if (!TextUtils.isEmpty(id)) {
                ids.add(id);
            }
        }
        return TextUtils.join(",", ids);
    }

    /**
     * Looks the name up in the tab columns, then among the children of all columns; null if not
     * found.
     */
    public static String getColumnIdByColumnName(String name) {
        if (TextUtils.isEmpty(name)) return null;
        for (NewsColumnsConfigV2 column : NewsColumnManager.getInstance().getNewsTabColumns()) {
            if (column != null && name.equals(column.name)) {
                return column.code;
            }
        }
        for (NewsColumnsConfigV2 group : NewsColumnManager.getInstance().getmNewsAllColumns()) {
            if (group == null || group.mChildrenList == null) continue;
            for (NewsColumnsConfigV2.ChildrenNewsColumnsConfig child : group.mChildrenList) {
                if (child != null && name.equals(child.name)) {
                    return child.code;
                }
            }
        }
        return null;
    }

    /**
     * Finds the child column with this id among all columns and returns it as a new
     * NewsColumnsConfigV2 with the same id, name, parentId and weight; null if not found.
     */
    public static NewsColumnsConfigV2 getColumnByColumnId(String columnId) {
        for (NewsColumnsConfigV2 group : NewsColumnManager.getInstance().getmNewsAllColumns()) {
            if (group == null || group.mChildrenList == null) continue;
            for (NewsColumnsConfigV2.ChildrenNewsColumnsConfig child : group.mChildrenList) {
                if (child != null && TextUtils.equals(columnId, child.code)) {
                    NewsColumnsConfigV2 column = new NewsColumnsConfigV2();
                    column.code = child.code;
                    column.name = child.name;
                    column.parentId = child.parentId;
                    column.weight = child.weight;
                    return column;
                }
            }
        }
        return null;
    }
}
