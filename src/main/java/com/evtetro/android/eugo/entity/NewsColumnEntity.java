/*
 * Holds one feed entry read by Gson and tells a multi-type list which row layout to use.
 * getItemType checks fields in a fixed order: non-empty visited, banner or interest lists first,
 * then type -1 for a login row, then articleType and the cover URLs for article rows.
 * getIsOfficial and getSourceType give fixed or derived answers without reading any server flag.
 * getArticleStatus turns the numeric status into a string resource, read through the application
 * context from ContextUtil.
 */
package com.evtetro.android.eugo.entity;

import android.text.TextUtils;

import com.android.ui.sectionlistview.multiple.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.evtetro.android.eugo.data.model.AuthorModel;
import com.evtetro.android.eugo.data.model.Banner;
import com.evtetro.android.eugo.data.model.User;
import com.evtetro.android.eugo.data.model.VideoSourceType;
import com.evtetro.android.eugo.sdk.R;
import com.evtetro.android.utils.ContextUtil;

import java.io.Serializable;
import java.util.List;

public class NewsColumnEntity implements MultiItemEntity, Serializable {
    /**
     * The row-type codes 1 to 8 returned by getItemType; adapters must register a layout for each
     * code they expect.
     */
    public static final int TEXT = 0x01;
    public static final int IMG_ONE = 0x02;
    public static final int IMG_THREE = 0x03;
    public static final int VIDEO = 0x04;
    public static final int BANNER = 0x05;
    public static final int VISITED = 0x06;
    public static final int INTEREST = 0x07;
    public static final int LOGIN = 0x08;

    @SerializedName("id")
    public long id;
    @SerializedName("type")
    public int type;
    @SerializedName("title")
    public String title;
    @SerializedName("articleType")
    public int articleType;
    @SerializedName("summary")
    public String summary;
    @SerializedName("status")
    public int status;
    @SerializedName("visible")
    public int visible;
    @SerializedName("userId")
    public long userId;
    @SerializedName("mainType")
    public int mainType;
    @SerializedName("mainId")
    public long mainId;
    @SerializedName("isShow")
    public int isShow;
    @SerializedName("isLike")
    public int isLike;
    @SerializedName("isCollect")
    public int isCollect;
    @SerializedName("isForward")
    public int isForward;
    @SerializedName("isComment")
    public int isComment;
    @SerializedName("playCount")
    public int playCount;
    @SerializedName("likeCount")
    public int likeCount;
    @SerializedName("collectCount")
    public int collectCount;
    @SerializedName("forwardCount")
    public int forwardCount;
    @SerializedName("commentCount")
    public int commentCount;
    @SerializedName("previewCount")
    public int previewCount;
    @SerializedName("note")
    public String note;
    @SerializedName("grade")
    public int grade;
    @SerializedName("isRecommend")
    public int isRecommend;
    @SerializedName("isTop")
    public int isTop;
    @SerializedName("publishTime")
    public String publishTime;
    @SerializedName("isOfficial")
    public int isOfficial;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("avatarUrl")
    public String avatarUrl;
    @SerializedName("content")
    public String content;
    @SerializedName("videoUrl")
    public String videoUrl;
    @SerializedName("coverImageUrl1")
    public String coverImageUrl1;
    @SerializedName("coverImageUrl2")
    public String coverImageUrl2;
    @SerializedName("coverImageUrl3")
    public String coverImageUrl3;
    @SerializedName("musicUrl")
    public String musicUrl;
    @SerializedName("isDownload")
    public int isDownload;
    @SerializedName("followStatus")
    public int followStatus;
    @SerializedName("authStatus")
    public int authStatus;
    @SerializedName("author")
    public User author;
    @SerializedName("distanceTime")
    public String distanceTime;

    /**
     * These lists have no SerializedName annotations, so Gson fills them only from keys with the
     * same field names. Code can also set them on a placeholder entry to make it a special row.
     */
    public List<AuthorModel> visited;
    public List<Banner> banners;
    public List<AuthorModel> interest;

    @Override
    public int getItemType() {
        // The order of checks decides ties: an entry with both visited and banners returns
        // VISITED. Any of the three lists wins over type and article data.
        if (visited != null && visited.size() > 0) {
            return VISITED;
        } else if (banners != null && banners.size() > 0) {
            return BANNER;
        } else if (interest != null && interest.size() > 0) {
            return INTEREST;
        } else if (type == -1) {
            return LOGIN;
        } else {
            // articleType 1 always yields VIDEO, whatever the cover URLs hold.
            if (articleType == 1) {
                return VIDEO;
            } else {
                // A third cover URL alone is enough for IMG_THREE; coverImageUrl2 is never
                // checked.
                if (!TextUtils.isEmpty(coverImageUrl3)) {
                    return IMG_THREE;
                } else if (TextUtils.isEmpty(coverImageUrl3) && !TextUtils.isEmpty(coverImageUrl1)) {
                    return type == 0 ? IMG_ONE : VIDEO;
                } else {
                    // With neither the first nor the third cover URL set, the entry is a plain
                    // text row.
                    return TEXT;
                }
            }
        }
    }

    /**
     * The result is derived only from userId being 0; the isOfficial field read from JSON is not
     * used.
     */
    public boolean getIsOfficial() {
        return this.userId == 0;
    }

    /**
     * Returns TYPE_URL for every entry, whatever the fields hold.
     */
    public VideoSourceType getSourceType() {
        return VideoSourceType.TYPE_URL;
    }

    /**
     * Status codes 0 to 5 map to draft, reviewing, approved, published, removed and rejected
     * strings. Any other code, for example 6 or -1, returns an empty string. The string is looked
     * up again on each call.
     */
    public String getArticleStatus() {
        if (status == 0) {
            return ContextUtil.getContext().getResources().getString(R.string.article_status_draft);
        } else if (status == 1) {
            return ContextUtil.getContext().getResources().getString(R.string.article_status_reviewing);
        } else if (status == 2) {
            return ContextUtil.getContext().getResources().getString(R.string.article_status_approved);
        } else if (status == 3) {
            return ContextUtil.getContext().getResources().getString(R.string.article_status_published);
        } else if (status == 4) {
            return ContextUtil.getContext().getResources().getString(R.string.article_status_remove);
        } else if (status == 5) {
            return ContextUtil.getContext().getResources().getString(R.string.article_status_reject);
        }
        return "";
    }

}
