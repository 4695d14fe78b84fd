/*
 * Plain data holder for one media directory, with equality defined by the directory name.
 */
package com.evtetro.android.eugo.media;

/**
 * Description: 事件目录
 */
public class MediaDir {
    /**
     * 目录id
     */
    public int id;

    /**
     * 目录资源id
     */
    public int resId;

    /**
     * 视频目录路径
     */
    public String videoDirPath;

    /**
     *  选中缩略图
     */
    public String thumbnailUrl;

    /**
     * 目录名称
     */
    public String dirName;

    /**
     * 视频文件数量
     */
    public int fileCount;

    /**
     * 目录类型
     */
    public int type;

    /**
     * Only dirName is compared, so two directories with different ids or paths but the same name
     * are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MediaDir) {
            MediaDir mediaDir = (MediaDir) obj;
            return dirName.equals(mediaDir.dirName);
        }
        return false;
    }
}
