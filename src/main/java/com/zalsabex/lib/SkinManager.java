/*
 * Keeps the app-wide skin theme in static fields and works out which theme applies to a fragment
 * or context. Every init overload passes through to the four-argument form, and one of them must
 * run before the getters return anything but null. reSkin changes the live theme, tells the given
 * activity and saves the choice, while reSkinJustSp only saves.
 */
package com.zalsabex.lib;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

/**
 * 有需要手动换肤才能用到的操作
 * 引用方法：
 * 1、Application中init
 * 2、Activity中继承自{@link BaseSkinActivity}；Fragment中继承自{@link BaseSkinFragment}
 */
public class SkinManager{

    private static Context mContext;
    private static SkinTheme mTheme;
    static boolean sDebug;

    private SkinManager(){}

    public static void init(Context context) {
        init(context, SkinTheme.DEFAULT.ordinal(), false);
    }

    public static void init(Context context,boolean debug) {
        init(context, SkinTheme.DEFAULT.ordinal(), debug);
    }

    /**
     *
     * @param context
     * @param defaultTheme 要使用的主题枚举的index
     */
    public static void init(Context context,int defaultTheme) {
        init(context, defaultTheme, false);
    }

    public static void init(Context context,int themeIndex,boolean debug) {
        init(context, themeIndex, debug, null);
    }

    /**
     *
     * @param context
     * @param themeIndex 要使用的主题枚举的index
     * @param debug
     * @param defTheme 不为null时优先于SkinPreference中保存的主题
     */
    public static void init(Context context,int themeIndex,boolean debug,SkinTheme defTheme) {
        mContext = context;
        SkinPreference.init(context.getApplicationContext(),themeIndex);
        if (defTheme != null) {
            mTheme = defTheme;
        }else {
            mTheme = SkinPreference.getTheme();
        }
        sDebug = debug;
    }

    static Context getContext() {
        return mContext;
    }

    public static SkinTheme getTheme(){
        return mTheme;
    }

    public static void setTheme(SkinTheme theme){
        mTheme = theme;
    }

    public static SkinTheme getTheme(Fragment fragment){
        if (fragment instanceof BaseSkinFragment){
            return ((BaseSkinFragment)fragment).getSKinTheme();
        }
        return mTheme;
    }

    public static SkinTheme getTheme(Context context){
        if (context instanceof BaseSkinActivity){
            return ((BaseSkinActivity)context).getSKinTheme();
        }else if (context instanceof ContextWrapper){
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof BaseSkinActivity){
                return ((BaseSkinActivity)baseContext).getSKinTheme();
            }
        }
        return mTheme;
    }

    /**
     * 换肤
     * @param skinTheme SkinTheme
     * @param baseSkinActivity BaseSkinActivity
     */
    public static void reSkin(SkinTheme skinTheme,BaseSkinActivity baseSkinActivity){
        // SkinTheme is compared by reference, so an unchanged theme returns before the activity is
        // asked to redraw or anything is saved.
        if (skinTheme == mTheme) return;
        mTheme = skinTheme;
        baseSkinActivity.reSkin(skinTheme);
        // The theme is saved only after the activity has re-skinned, so if that call throws, the
        // old theme stays stored.
        SkinPreference.setTheme(mTheme);
    }

    /**
     * 仅修改{@link SkinPreference}中的主题
     */
    public static void reSkinJustSp(SkinTheme skinTheme){
        // The check is against the saved theme, not mTheme, so the live theme is left as it is;
        // the change shows up when a later init runs without an explicit theme.
        if (skinTheme == SkinPreference.getTheme()) return;
        SkinPreference.setTheme(skinTheme);
    }

}
