package com.evtetro.android.eugo.data.model;

import java.io.Serializable;

//首页视频流资源
public class VideoModel implements Serializable {

    /**
     * 1 -短视频
     */
    public int type;

    /**
     * 作者
     */
    public String authorName;

    /**
     * 视频封面
     */
    public String coverImgUrl;

    /**
     * 标题
     */
    public String title;

    /**
     * 播放量
     */
    public int playCount;

    /**
     * 点赞量
     */
    public int likeCount;

    /**
     * 播放请求地址
     */
    public String videoPlayUrl;

    /**
     * 下载地址
     */
    public String videoDownloadUrl;

}
