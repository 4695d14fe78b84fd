package com.evtetro.android.eugo.media;

/**
 * Description: 媒体文件信息
 */
public class MediaInfo {
    /**
     * MediaStore row id
     */
    public long id;

    /**
     * 文件路径
     */
    public String filePath;

    public String mimeType;

    /**
     * 时长，毫秒；图片为0
     */
    public long duration;

    /**
     * 添加时间，秒
     */
    public long addTime;

    /**
     * MediaStorage.TYPE_VIDEO or MediaStorage.TYPE_PHOTO
     */
    public int type;

    /**
     * 所在目录id
     */
    public int dirId;
}
