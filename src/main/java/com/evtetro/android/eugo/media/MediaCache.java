package com.evtetro.android.eugo.media;

import java.util.List;

/**
 * Description: UI数据缓存类
 */
public class MediaCache {
    /**
     * 目录信息
     */
    public MediaDir dir;

    /**
     * 文件信息
     */
    public List<MediaInfo> list;
}
