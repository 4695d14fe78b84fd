/*
 * Static helpers used across the app's screens, with no shared mutable state. Display formatting
 * goes through DecimalFormat patterns, and arithmetic goes through BigDecimal values built from
 * strings, so values stay exact decimals. addVol and reduceVol chain add, subtract and compareTo
 * to step a quantity shown in a TextView between 0 and 10000. The other helpers read and trim text
 * fields, toggle the soft keyboard, adjust dialog windows and read manifest meta-data. They also
 * resolve cache paths, play the notification sound, format times and counts, and launch dial,
 * share and browser intents.
 */
package com.evtetro.android.eugo.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evtetro.android.base.BaseApplication;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.enums.CurrencyTypeEnum;
import com.evtetro.android.util.EvtetroConfiguration;
import com.evtetro.android.utils.AppUtil;
import com.evtetro.android.utils.ContextUtil;
import com.evtetro.android.utils.MeasureUtils;
import com.evtetro.android.utils.SDCardUtils;
import com.evtetro.android.utils.ToastUtil;
import com.garrinia.sdk.bean.MOMLanguage;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;

public class Util {

    public static final String FILE_CACHE_PATH_SEGMENT_1 = "/imenu/fileCache/"; // 文件缓存目录
    public static final String TAG_TRAIL = "!640w_0c_0l.webp"; // webp出图
    /**
     * Grouping pattern with at most two fraction digits; DecimalFormat rounds half-even by
     * default, so 1234.565 formats as 1,234.56 and 1234.5 as 1,234.5.
     */
    public static final String NUM_FORMAT = "#,###.##";
    public static final String NUM_FORMAT1 = "#,###.#########";//显示数量，精度后九位
    /**
     * Integer pattern without grouping; fractions are rounded half-even, e.g. 12.5 gives 12.
     */
    public static final String NUM_FORMAT2 = "###";

    /**
     * 显示00 01等
     */
    public static String formatNumber2(int target) {
        // Pads to at least two digits: 5 gives 05, while 123 stays 123.
        DecimalFormat df2 = new DecimalFormat("00");
        return df2.format(target);
    }

    /**
     * 获取EditText的值
     */

    public static String getEditText(TextView editText) {
        // Returns an empty string rather than null so callers can use the result directly.
        CharSequence text = editText.getText();
        if (text == null) {
            return "";
        } else {
            return text.toString();
        }
    }

    /**
     * 获取EditText去除首尾空格后的值
     */

    public static String getEditTextWithNoTrim(TextView editText) {
        // Trims leading and trailing whitespace, so a field holding only spaces reads as empty.
        CharSequence text = editText.getText();
        if (text == null) {
            return "";
        } else {
            return text.toString().trim();
        }
    }

    /**
     * Chosen at compile time when the argument is declared as EditText; it behaves like the
     * TextView overload.
     */
    public static String getEditTextWithNoTrim(EditText editText) {
        CharSequence text = editText.getText();
        if (text == null) {
            return "";
        } else {
            return text.toString().trim();
        }
    }

    /**
     * 格式化输出的字符串数字 主要是显示的金额 统一***,*** 这样的形式 加千分号
     *
     * @param data 需要格式化的数字
     */
    public static String formatString(BigDecimal data) {
        // An empty pattern makes the two-argument overload fall back to NUM_FORMAT.
        return formatString(data, "");
    }

    /**
     * 格式化输出的字符串数字 主要是显示的金额 统一***,*** 这样的形式 加千分号
     *
     * @param data 需要格式化的数字
     */
    public static String formatString(BigDecimal data, String formatNum) {
        if (TextUtils.isEmpty(formatNum)) {
            formatNum = NUM_FORMAT;
        }
        DecimalFormat df = new DecimalFormat(formatNum);
        return df.format(data);
    }

    /**
     * 格式化输出的字符串数字 主要是显示的金额 统一***,*** 这样的形式 加千分号
     *
     * @param data 需要格式化的数字
     */
    public static String formatString(String data, String formatNum) {
        // A null or empty input becomes the empty string, which fails to parse below and is
        // returned as is.
        if (TextUtils.isEmpty(data)) {
            data = "";
        }
        // Unparseable input is returned unchanged, e.g. abc stays abc, while 1234567.891 becomes
        // 1,234,567.89 with the default pattern.
        try {
            data = formatString(new BigDecimal(data), formatNum);
        } catch (Exception e) {
        }
        return data;
    }

    /**
     * 金额格式化 数据分隔显示
     */
    public static String formatMoney(long money) throws DataFormatException {
        // Groups whole units by thousands, e.g. 1234567 gives 1,234,567.
        DecimalFormat df = new DecimalFormat("###,###");
        return df.format(money);
    }

    /**
     * 金额转string显示(整数部分加小数部分)
     *
     * @param price 除以100前的钱数
     */
    public static String formitPriceOnly(int price) {
        String priceFormat = "";
        // Integer division keeps the whole units, e.g. 1205 gives 12, and formitPriceDecimal
        // appends .05 to make 12.05.
        priceFormat += (price / 100);
        priceFormat += formitPriceDecimal(price); // 小数部分
        return priceFormat;
    }

    /**
     * 金额转string显示（小数部分）
     *
     * @param price 除以100前的钱数
     */
    public static String formitPriceDecimal(int price) {
        String priceFormat = "";
        // Builds the fraction from the last two digits without a trailing zero: 1250 gives .5,
        // 1234 gives .34, 1205 gives .05 and 1200 gives nothing.
        int tempFloat = price % 100;
        int point1 = tempFloat / 10;
        int point2 = tempFloat % 10;
        if (point1 > 0) {
            priceFormat += "." + point1;
        } else if (point1 == 0 && point2 > 0) {
            priceFormat += ".0";
        }
        if (point2 > 0) {
            priceFormat += point2;
        }
        return priceFormat;
    }

    /**
     * 判断最多两位小数
     */
    public static boolean judgeTwoDecimal(Object obj) {
        boolean judge = false;
        if (obj != null) {
            try {
                String str = obj.toString();
                // Accepts an optional plus sign, at least one digit and one or two fraction
                // digits: 3, +3.5 and 3.25 pass, while -3, 3. and 3.255 fail. Non-string objects
                // are tested through toString, so a Double 10.0 passes.
                boolean isTwoDecimal = str.matches("^[+]?([0-9]+(\\.[0-9]{1,2})?)$"); //两位小数的正则表达式
                if (isTwoDecimal) {
                    judge = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return judge;
    }

    public static <T> boolean isEmptyList(List<T> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 根据值是否为null，确定是否加入map
     */
    public static void putIfValid(Map<String, Object> map, String key, String value) {
        // A null value is skipped, so an existing entry under the key keeps its previous value;
        // putmapIfValid does the same for string maps.
        if (value != null) {
            map.put(key, value);
        }
    }

    public static void putmapIfValid(Map<String, String> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * 收软键盘
     */
    public static void hideSoftware(Context context, View view, boolean clearFocus) {
        if (clearFocus) {
            view.clearFocus();
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 显示键盘
     */
    public static void showSoftware(Context context, View view, boolean requestFocus) {
        if (requestFocus) {
            view.requestFocus();
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks the input method to show even when the user did not explicitly request
        // it.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 取得manifest中meta-data的配置值
     */
    public final static String metaData(final String key) {
        // Returns the empty string for an empty key, a key absent from the meta-data, or any
        // failure, including a null meta-data bundle, whose exception is caught below.
        if (TextUtils.isEmpty(key)) return "";
        try {
            PackageManager localPackageManager = BaseApplication.instance.getPackageManager();
            ApplicationInfo info = localPackageManager.getApplicationInfo(AppUtil.getAppPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData.get(key);
            if (value == null) return "";

            // Non-string meta-data such as integers or booleans is returned in its toString form.
            return value instanceof String ? (String) value : value.toString();
        } catch (Throwable ignore) {
            ignore.printStackTrace();
            return "";
        }
    }

    /**
     * 处理without nav bar 没有底部下拉没有间隙消失的问题。
     */

    public static Window getDialogWindow(Context context, Dialog mDialog) {
        final Window dialogWindow = mDialog.getWindow();
        // When a navigation bar exists it is hidden, and the listener reapplies the
        // immersive-sticky flags on every visibility change, so the bar hides again after the user
        // reveals it.
        if (checkDeviceHasNavigationBar(context)) {
            // 有导航栏时隐藏导航栏
            dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            dialogWindow.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            });
        }
        // Bottom gravity is applied whether or not a navigation bar was found.
        dialogWindow.setGravity(Gravity.BOTTOM);
        return dialogWindow;
    }

    private static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources resources = context.getResources();
        // Starts from the platform resource config_showNavigationBar; if that resource is missing
        // the result stays false.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = resources.getBoolean(id);
        }
        try {
            // Reflection reads the qemu.hw.mainkeys system property: a value of 1 forces false, 0
            // forces true, and any other value or a reflection failure keeps the resource result.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;

    }

    /**
     * 取得文件cach地址
     */
    public static String getFileCacheDir() {
        // Uses external storage when SDCardUtils reports it available, otherwise the app's cache
        // directory. The returned path ends with a separator because the segment does, and the
        // directory is created if absent.
        String pathCache = null;
        if (SDCardUtils.isAvailable()) {
            File sdcard = Environment.getExternalStorageDirectory();
            pathCache = sdcard.toString() + FILE_CACHE_PATH_SEGMENT_1;
        } else {
            pathCache = BaseApplication.instance.getCacheDir() + FILE_CACHE_PATH_SEGMENT_1;
        }
        File file = new File(pathCache);
        if (!file.exists()) {
            file.mkdirs();
        }
        return pathCache;
    }

    /**
     * 播放声音
     */
    public static void playRingTone(Context context) {
        try {
            // Plays the default notification sound; exceptions while resolving or playing it are
            // swallowed.
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            if (notification != null) {
                Ringtone mRingtone = RingtoneManager.getRingtone(context, notification);
                mRingtone.play();
            }
        } catch (Exception e) {
        }
    }

    public static boolean isValidPassword(String password) {
        // Checks length only, 6 to 20 characters inclusive; a null password throws
        // NullPointerException.
        return password.length() >= 6 && password.length() <= 20;
    }


    // 判断是不是纯数字
    public static boolean isPhone(String str) {
        if (str != null) {
            str = str.trim();
        }
        // The pattern allows zero digits, so an empty or all-space string returns true after
        // trimming; any non-digit, including a plus or minus sign, returns false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    public static Map formatSKUInfo(String skuInfo) {
        // Gson reads a JSON object into a raw Map in which JSON numbers come back as Double, so 2
        // is read as 2.0.
        return new Gson().fromJson(skuInfo, Map.class);
    }

    /**
     * 成功弹窗提示
     */
    public static void showSuccessToast(Context activity) {
        ToastUtil.sToastUtil.shortDuration(activity, activity.getResources().getString(R.string.common_success)).show();
    }

    public static void showToast(Context activity, int stringId) {
        ToastUtil.sToastUtil.shortDuration(activity, activity.getResources().getString(stringId)).show();
    }

    public static void showToast(Context activity,String resStr) {
        ToastUtil.sToastUtil.shortDuration(activity, resStr).show();
    }

    public static String getResourceString(Context activity, int id) {
        return activity.getResources().getString(id);
    }

    public static long getFileSize(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            try {
                // available() on a freshly opened FileInputStream reports the bytes left to read
                // as an int; a missing file returns 0.
                size = fis.available();
            } finally {
                fis.close();
            }
        }
        return size;
    }


    /**
     * 创建视频缩略图
     */
    public static Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            // Exceptions from setDataSource reach the caller, but the finally block still releases
            // the retriever and ignores any failure in release; getFrameAtTime() with no arguments
            // picks a representative frame.
            media.setDataSource(path);
            return media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (Exception e) {
            }
        }
    }


    /**
     * 加订货量 最高1万件
     */
    public static void addVol(TextView tv) {
        try {
            // An empty field starts the count at 1. Otherwise the text is incremented as a decimal
            // and capped at 10000, e.g. 9999.5 becomes 10000 rather than 10000.5. Non-numeric text
            // makes add throw, and the catch writes 0.
            String oldVol = tv.getText().toString().trim();
            if (TextUtils.isEmpty(oldVol)) {
                tv.setText("1");
                return;
            }
            String newVol = add(oldVol, "1");
            if (compareTo(newVol, "10000") == 1) {
                tv.setText("10000");
                return;
            }
            tv.setText(newVol);
        } catch (Exception e) {
            tv.setText("0");
        }
    }

    /**
     * 减订货量 最小0
     */
    public static void reduceVol(TextView tv) {
        try {
            // An empty field is left unchanged, and a result at or below zero is written as 0,
            // e.g. 1 or 0.5 gives 0 while 5 gives 4. Non-numeric text is reset to 0 by the catch.
            String oldVol = tv.getText().toString().trim();
            if (TextUtils.isEmpty(oldVol)) {
                return;
            }
            String newVol = subtract(oldVol, "1");
            if (compareTo(newVol, "0") == -1 || compareTo(newVol, "0") == 0) {
                tv.setText("0");
                return;
            }
            tv.setText(newVol);
        } catch (Exception e) {
            tv.setText("0");
        }
    }

    public static String reTheDecDigits(String num, int digits) {
        return reTheDecDigitsRoundHalfUp(num, digits);
    }

    /**
     * 设置小数点的位数
     * 通过四舍五入的方式
     *
     * @param num    需要处理的数字
     * @param digits 保留小数位
     */
    public static String reTheDecDigitsRoundHalfUp(String num, int digits) {
        try {
            // Rounds half away from zero: 2.345 with 2 digits gives 2.35 and -2.345 gives -2.35,
            // while 2 is padded to 2.00. An unparseable num is returned unchanged.
            BigDecimal bg = new BigDecimal(num);
            num = bg.setScale(digits, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
        }
        return num;
    }

    /**
     * 乘法
     */
    public static String multiply(String data1, String data2) {
        // The arithmetic helpers parse both strings exactly, throw on null or non-numeric text,
        // and keep decimal scale, e.g. add of 1.50 and 1 gives 2.50.
        BigDecimal bg1 = new BigDecimal(data1);
        BigDecimal bg2 = new BigDecimal(data2);
        return bg1.multiply(bg2).toString();
    }

    /**
     * 加法
     */
    public static String add(String data1, String data2) {
        BigDecimal bg1 = new BigDecimal(data1);
        BigDecimal bg2 = new BigDecimal(data2);
        return bg1.add(bg2).toString();
    }

    /**
     * 减法
     */
    public static String subtract(String data1, String data2) {
        BigDecimal bg1 = new BigDecimal(data1);
        BigDecimal bg2 = new BigDecimal(data2);
        return bg1.subtract(bg2).toString();
    }

    /**
     * 比较大小
     * 相等返回0
     * data1>data2,返回1
     * data1<data2,返回-1
     */
    public static int compareTo(String data1, String data2) {
        BigDecimal bg1 = new BigDecimal(data1);
        BigDecimal bg2 = new BigDecimal(data2);
        // BigDecimal.compareTo ignores scale and returns exactly -1, 0 or 1, so 2.0 against 2.00
        // gives 0; addVol and reduceVol compare against those exact values.
        return bg1.compareTo(bg2);
    }

    /**
     * 判断输入的字符是数字或者小数
     */
    public static final boolean isNumber(String str) {
        if (str == null || "".equals(str.trim())) {
            return false;
        }
        // Requires digits before any decimal point and digits after it, with one optional leading
        // sign: -12.5 passes, while .5, 1. and values with surrounding spaces fail.
        String regex = "^[-+]?[0-9]+(\\.[0-9]+)?$";
        return str.matches(regex);
    }

    /**
     * 比较是不是double
     */
    public static final boolean isDouble(String str) {
        if (str == null || "".equals(str.trim())) {
            return false;
        }
        // The second alternative, a fraction with no integer part, also accepts forms such as .5
        // that isNumber rejects; the check above rules out an empty match.
        String regex = "(^[-+]?[0-9]+(\\.[0-9]+)?$)|((\\.[0-9]+)?$)";
        return str.matches(regex);
    }

    /**
     * input 数字是不是大于0
     */
    public static boolean isNumBigThanZero(String input) {
        try {
            // Any parse failure, including null, returns false; 0.0001 returns true, while 0 and
            // -1 return false.
            double value = Double.valueOf(input);
            return value <= 0 ? false : true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 截取号码，以空格分隔时取后半部分
     */
    public static String getSubject(String number) {
        // With exactly two space-separated parts only the second is kept, e.g. 86 12345 gives
        // +12345. Any other split prefixes the whole input, e.g. 12345 gives +12345 and a b c
        // gives +a b c.
        String[] sub = number.split(" ");
        if (2 == sub.length) {
            return "+" + sub[1];
        }
        return "+" + number;
    }

    /**
     * 调用系统自带的拨号界面
     */
    public static void callPhone(Context activity, String phone) {
        // Passes 1, so this always opens the dialer with the number filled in rather than placing
        // the call.
        callPhone(activity, 1, phone);
    }

    private static void callPhone(Context activity, int requestCode, String phone) {
        // ACTION_CALL, chosen only for request code 2, places the call directly and needs the
        // CALL_PHONE permission.
        String action = requestCode == 2 ? Intent.ACTION_CALL : Intent.ACTION_DIAL;
        Intent intent = new Intent(action);
        intent.setData(Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    /**
     * 取得币种符合 币符号
     */
    public static String getMoneyAndSymbol(int currencyType, int currencyMoney){
        return getMoneyAndSymbol(currencyType, String.valueOf(currencyMoney));
    }

    /**
     * 取得币种符合 币符号
     */
    public static String getMoneyAndSymbol(int currencyType, double currencyMoney){
        // String.valueOf decides the text, so 12.5 gives 12.5, 10 gives 10.0, and large values use
        // exponent form such as 1.0E7.
        return getMoneyAndSymbol(currencyType, String.valueOf(currencyMoney));
    }
    public static String getMoneyAndSymbol(int currencyType, String currencyMoney) {
        // The symbol from CurrencyTypeEnum is prepended with no separator.
        return CurrencyTypeEnum.CurrencyFormattion.getCurrency(currencyType) + currencyMoney;
    }


    /**
     * 格式化数量，万以上显示为w
     */
    public static String formitCount(long target) {
        String result = target + " ";
        // Integer division truncates: 9999 gives 9999 followed by a space, while 25000 and 29999
        // both give 2w followed by a space.
        long tenThousands = target / 10000;
        if (tenThousands > 0) {
            long thousands = target % 10000 / 1000;
            long count = thousands % 1000;
            return tenThousands + "w ";
        } else {
            return result;
        }
    }

    public static String subAuthorName(String authorName) {
        // Length is counted in UTF-16 units; a name longer than 30 keeps its first 30 units and
        // gains ... at the end.
        if (authorName.length() > 30) {
            return authorName.substring(0, 30) + "...";
        } else {
            return authorName;
        }
    }

    public static Spannable addTopSign(String title, int isRecommend) {
        SpannableBuilderExt builder = new SpannableBuilderExt();
        // Only a flag of exactly 1 prepends the top icon, sized 30 by 15 dp in pixels, plus a
        // space; any other value returns just the title.
        if (isRecommend == 1) {
            builder.appendImage(R.drawable.icon_top, (int) MeasureUtils.dp2px(ContextUtil.getContext(), 30), (int) MeasureUtils.dp2px(ContextUtil.getContext(), 15));
            builder.append(" ");
        }
        builder.append(title);
        return builder.toSpannable();
    }

    public static MOMLanguage getMOMLanguage(String language) {
        // Only a match with locals[1] gives ZH; locals[0], locals[2] and every other language give
        // EN.
        if (language.equals(EvtetroConfiguration.locals[0])) {
            return MOMLanguage.EN;
        } else if (language.equals(EvtetroConfiguration.locals[1])) {
            return MOMLanguage.ZH;
        } else if (language.equals(EvtetroConfiguration.locals[2])) {
            return MOMLanguage.EN;
        }else {
            return MOMLanguage.EN;
        }
    }

    public static void removeViewFormParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        // The view is detached only from a FrameLayout parent; with any other parent, or none, it
        // stays where it is.
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(view);
        }
    }

    public static String stringForTime(long timeMs) {
        // Fractions of a second are dropped, and hours appear only when nonzero, e.g. 3725000 ms
        // gives 1:02:05 and 65000 ms gives 01:05.
        int totalSeconds = (int) (timeMs / 1000);

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        }
    }

    /**
     * 分享
     */
    public static void shareContent(Activity activity,long articleId,long videoId) {
        String content = "";
        // When both ids are nonzero the video id wins because it is assigned last; when both are
        // zero nothing is shared.
        if (articleId!=0){
            content = "https://www.app.example/detail?articleId="+articleId;
        }
        if (videoId!=0){
           content = "https://www.app.example/detail?articleId="+videoId;
        }

        if (TextUtils.isEmpty(content)) return;

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String title ="ShareApp+";
         intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivityForResult(Intent.createChooser(intent, "share"), 123456);
    }

    public static int getPageIndex(List<NewsColumnEntity> list) {
        // Counts whole pages of 10 items, e.g. 25 items give 2 and 9 give 0.
        return list.size() == 0 ? 0 : list.size() / 10;
    }


    public static Date getTime(int min){
        // Offsets the current time by min minutes and zeroes the seconds but not the milliseconds;
        // a negative min moves backwards.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTime();
    }

    public static void jumpUriToBrowser(Context context, String uri) {
        if (uri.startsWith("www.")) {
            uri = "http://" + uri;
        }
        if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
            showToast(context, R.string.setting_url_error);
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri1 = Uri.parse(uri);
        intent.setData(uri1);
        context.startActivity(intent);
    }
}
