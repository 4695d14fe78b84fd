/*
 * Tracks the news tab columns the user has selected and the full column tree, in one eagerly
 * created instance. On creation, the selection is rebuilt from column ids saved locally. Those ids
 * are matched against column configs read from saved JSON or, failing that, from the column.txt
 * asset. With no saved ids, every config column is used and its ids are saved. Server calls can
 * later replace either list, and a fetched selection is saved as JSON for the next load.
 */
package com.evtetro.android.eugo.util;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.evtetro.android.eugo.data.model.NewsColumnsConfigV2;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.utils.IOUtil;
import com.evtetro.android.utils.JsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class NewsColumnManager {
    public static final String KEY_COLUMN_INDEX = "index";
    /**
     * The selected columns in tab order; the loading methods reassign this field, so a reference
     * taken earlier from getNewsTabColumns may not see later replacements.
     */
    private List<NewsColumnsConfigV2> mNewsSelectedColumns = new ArrayList<>();
    private List<NewsColumnsConfigV2> mNewsAllColumns = new ArrayList<>();

    private static final NewsColumnManager instance = new NewsColumnManager();

    public static NewsColumnManager getInstance() {
        return instance;
    }

    private NewsColumnManager() {
        initNewsTabColumns();
    }

    public List<NewsColumnsConfigV2> getNewsTabColumns() {
        return mNewsSelectedColumns;
    }

    public List<NewsColumnsConfigV2> getmNewsAllColumns() {
        return mNewsAllColumns;
    }

    /**
     * Ignores null or empty input so the current selection is not wiped; otherwise copies the
     * items into the existing list.
     */
    public void setmNewsSelectedColumns(List<NewsColumnsConfigV2> mNewsColumns) {
        if (mNewsColumns != null && mNewsColumns.size()>0) {
            mNewsSelectedColumns.clear();
            mNewsSelectedColumns.addAll(mNewsColumns);
        }
    }

    public void setmNewsAllColumns(List<NewsColumnsConfigV2> mNewsColumns) {
        if (mNewsColumns != null && mNewsColumns.size()>0) {
            mNewsAllColumns.clear();
            mNewsAllColumns.addAll(mNewsColumns);
        }
    }

    /**
     * Clearing first empties the selection, which makes the config lookup inside the parse reload
     * columns from saved JSON or the asset instead of reusing the current selection.
     */
    public void updateColumnListByUserColumnIDList(List<String> userColumnIDList){
        mNewsSelectedColumns.clear();
        mNewsSelectedColumns = parseColumnListByUserColumnIDList(userColumnIDList);
    }

    /**
     * Puts under the index key the position of the first column whose code equals columnId, or -1
     * when none match or the selection is empty; for codes a, b, c and id b it holds 1. Null
     * entries are skipped but still count toward positions.
     */
    public HashMap<String,Integer> getColumnIndex(String columnId) {
        List<NewsColumnsConfigV2> newsTabColumns = getNewsTabColumns();
        HashMap<String, Integer> map = new HashMap<>();
        map.put(KEY_COLUMN_INDEX, -1);
        if (Util.isEmptyList(newsTabColumns)) {
            return map;
        }

        int columnSize = newsTabColumns.size();
        for (int i = 0; i < columnSize; i++) {
            NewsColumnsConfigV2 config = newsTabColumns.get(i);
            if (config == null) {
                continue;
            }

            if (TextUtils.equals(columnId, config.code)) {
                map.put(KEY_COLUMN_INDEX, i);
                return map;
            }
        }
        return map;
    }

    private void initNewsTabColumns() {
        mNewsSelectedColumns.clear();
        List<String> userColumnIDList = NewsColumnUtil.getLocalColumnIdList();
        if(userColumnIDList.isEmpty()){ // 本地没有保存的栏目id，从保存的栏目配置或asset文件读取
            mNewsSelectedColumns.addAll(getConfigUserColumnsAndSaveSP(true));
        } else {
            mNewsSelectedColumns = parseColumnListByUserColumnIDList(userColumnIDList);
        }

    }


    /**
     * 根据本地的userColumnIDList解析出订阅的栏目列表
     *
     * @return 此次解析出来的栏目列表
     */
    private List<NewsColumnsConfigV2> parseColumnListByUserColumnIDList(List<String> userColumnIDList){
        List<NewsColumnsConfigV2> final_result = new ArrayList<>();

        if(userColumnIDList.isEmpty()){
            return getConfigUserColumnsAndSaveSP(false);
        }

        // Pre-fills one null slot per id so that each config column can be set straight into the
        // position of its id.
        int len = userColumnIDList.size();
        for (int i = 0; i < len; i++) {
            final_result.add(null);
        }

        List<NewsColumnsConfigV2> columnsFromConfig = getNewsColumnsConfigV2List();

        // tempSet keeps only the first config column for each code; because indexOf finds the
        // first matching id, a repeated id leaves its later slot null. For ids b, a, x with
        // configs a, b, c, the result is b, a, null, which becomes b, a below.
        Set<String> tempSet = new HashSet<>();
        for(NewsColumnsConfigV2 cc: columnsFromConfig){
            String cid = cc.code;
            int index = userColumnIDList.indexOf(cid);
            if(index > -1 && !tempSet.contains(cid)){
                tempSet.add(cid);
                final_result.set(index,cc);
            }
        }

        if(tempSet.size() == final_result.size()){ // 每个栏目id都已匹配到配置，没有空位
            return final_result;
        }

        // Drops the slots of ids that no config column matched, keeping the rest in saved order.
        Iterator<NewsColumnsConfigV2> iterator = final_result.iterator();
        while(iterator.hasNext()){
            if(iterator.next() == null){
                iterator.remove();
            }
        }

        return final_result;
    }

    /**
     * Copies the config columns in order and, when save is set and there are any, stores their
     * codes joined by commas; codes a and b are saved as a,b after the trailing comma is cut.
     */
    public List<NewsColumnsConfigV2> getConfigUserColumnsAndSaveSP(boolean save){
        List<NewsColumnsConfigV2> userColumns = new ArrayList<>();
        List<NewsColumnsConfigV2> configColumns = getNewsColumnsConfigV2List();

        StringBuilder columnIdString = new StringBuilder();
        for(NewsColumnsConfigV2 cc : configColumns){
            userColumns.add(cc);
            columnIdString.append(cc.code).append(",");
        }

        if(save && columnIdString.length()>0){
            NewsColumnUtil.saveColumnIDToSP(columnIdString.substring(0,columnIdString.length()-1));
        }

        return userColumns;
    }


    /**
     * Returns the current selection if it has items; otherwise it loads from saved JSON, then from
     * the column.txt asset, and stores the result in mNewsSelectedColumns as a side effect.
     */
    private List<NewsColumnsConfigV2> getNewsColumnsConfigV2List(){
        if(mNewsSelectedColumns == null || mNewsSelectedColumns.isEmpty()) {
            String result = NewsColumnUtil.getColumnFromSP();
            Logger.d("NewsColumnManager", "result = " + result);
            Type listType = new TypeToken<List<NewsColumnsConfigV2>>() {}.getType();
            mNewsSelectedColumns = (List<NewsColumnsConfigV2>) JsonUtil.fromJson(result, listType);
            if(mNewsSelectedColumns == null || mNewsSelectedColumns.isEmpty()){
                result = IOUtil.readStringFromAssets("column.txt");
                Logger.d("NewsColumnManager", "result from assets = " + result);
                mNewsSelectedColumns = (List<NewsColumnsConfigV2>) JsonUtil.fromJson(result, listType);
            }
        }
        return mNewsSelectedColumns;
    }

    /**
     * On a success whose result is a List, replaces the selection's contents and saves the list as
     * JSON for later loads; other results, errors and failures change nothing.
     */
    public void initColumnDataFromServer() {
        HttpUtil.postV2(RetrofitService.getInstance().getChanelList(),
                new HttpUtil.HttpCallBack() {
                    @Override
                    public void onSuccess(Object res) {
                        List<NewsColumnsConfigV2> list;
                        if(res != null && res instanceof List) {
                            list = (List<NewsColumnsConfigV2>)res;
                            Logger.d("NewsColumnManager", "list child=" + list);
                            mNewsSelectedColumns.clear();
                            mNewsSelectedColumns.addAll(list);
                            NewsColumnUtil.saveColumnToSP(JsonUtil.toJson(list));
                        }
                    }
                    @Override
                    public void onError(String msg) {

                    }
                    @Override
                    public void onFailure() {

                    }
                });
    }

    /**
     * Replaces the full column list on a List response; it is not saved, so it holds data only
     * after a successful fetch or a setmNewsAllColumns call.
     */
    public void initAllColumnDataFromServer() {
        HttpUtil.postV2(RetrofitService.getInstance().getAllChanelTreeList(),
                new HttpUtil.HttpCallBack() {
                    @Override
                    public void onSuccess(Object res) {
                        List<NewsColumnsConfigV2> list;
                        if(res != null && res instanceof List) {
                            list = (List<NewsColumnsConfigV2>)res;
                            Logger.d("TAG", "list=" + list);
                            mNewsAllColumns.clear();

                            mNewsAllColumns.addAll(list);
                        }
                    }
                    @Override
                    public void onError(String msg) {

                    }
                    @Override
                    public void onFailure() {

                    }
                });
    }
}
