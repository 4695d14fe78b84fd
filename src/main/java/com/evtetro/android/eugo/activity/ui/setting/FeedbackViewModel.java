/*
 * Holds the feedback form's state for FeedbackFragment: the reason index (-1 until picked),
 * uploaded image URLs, the pending pick and its replace slot, and the video paths.
 */
package com.evtetro.android.eugo.activity.ui.setting;

import com.evtetro.android.eugo.activity.ui.base.BaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackViewModel extends BaseViewModel{
    public int mTypeIndex = -1;
    public int mImgSize;

    public Map<String, String> mImgPathUrlMap = new HashMap<>();
    public List<String> mImgList = new ArrayList<>();
    public String mImgPath = "";
    public int mSelImgIndex = -1;

    public String videoUrl;
    public String videoLocalUrl;
}
