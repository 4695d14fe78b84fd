package com.evtetro.android.eugo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evtetro.android.eugo.activity.BulletActivity;
import com.evtetro.android.utils.ContextUtil;

/**
 * Activity launch helpers; any exception while starting is caught and printed, so callers get no
 * signal whether the screen opened.
 */
public final class AppSchemeUtil {
	
	/**
	 * 通过包和类名打开Activity
	 * @param mCtx		当前环境Context
	 * @param className	目标Activity类名
	 */
	public static void openNewActivity(Context mCtx, String className) {
		try {
			Intent intent = new Intent();
			// The package comes from mCtx, so className must be a fully qualified activity class
			// in this app.
			intent.setClassName(mCtx, className);
			mCtx.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	/**
	 * 通过包和类名打开Activity
	 * @param mCtx		当前环境Context
	 * @param className	目标Activity类名
	 * @param mBundle	携带bundle
	 */
	public static void openNewActivityWithBundle(Context mCtx, String className, Bundle mBundle) {
		try {
			Intent intent = new Intent();
			intent.setClassName(mCtx, className);
			intent.putExtras(mBundle);
			mCtx.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	
	/**
	 * 通过包和类名打开Activity，带回调跳转
	 * @param mActivity	当前环境Context
	 * @param className	目标Activity类名
	 * @param mBundle	携带bundle
	 */
	public static void openNewActivityWithBundleForResult(Activity mActivity, String className, Bundle mBundle) {
		try {
			Intent intent = new Intent();
			intent.setClassName(mActivity, className);
			intent.putExtras(mBundle);
			// Results return to onActivityResult with request code 1.
			mActivity.startActivityForResult(intent, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	
	/**
	 * 打开BulletActivity
	 * @param mCtx		当前环境Context
	 * @param className	未使用
	 * @param toolbarTitle 未使用
	 */
	public static void openBulletActivity(Context mCtx, String className, String toolbarTitle) {
		try {
			Intent intent = new Intent(mCtx, BulletActivity.class);
			mCtx.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	/**
	 * 打开BulletActivity
	 * @param mCtx		当前环境Context
	 * @param mBundle	携带bundle
	 * @param className	未使用
	 * @param toolbarTitle 未使用
	 */
	public static void openBulletActivityWithBundle(Context mCtx, Bundle mBundle, String className, String toolbarTitle) {
		try {
			Intent intent = new Intent(mCtx, BulletActivity.class);
			intent.putExtras(mBundle);
			mCtx.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	
	/**
	 * 打开BulletActivity，带回调跳转
	 * @param mActivity	当前环境Context
	 * @param className	未使用
	 * @param toolbarTitle 未使用
	 */
	public static void openBulletActivityForResult(Activity mActivity, String className, String toolbarTitle) {
		try {
			Intent intent = new Intent(mActivity, BulletActivity.class);
			// Request code 1000 keeps BulletActivity results apart from the generic code 1.
			mActivity.startActivityForResult(intent, 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	/**
	 * 打开一个新的Activity
	 */
	public final static void openToNewActivity(Context ctx, Intent intent) {
		// A null intent does nothing.
		if (intent != null) {
			try {
				// Falls back to ContextUtil.getContext() when no context is given.
				Context activityContext = (ctx != null) ? ctx : ContextUtil.getContext();
				activityContext.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
}
