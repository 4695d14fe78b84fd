/*
 * Builds one per-device identifier string and keeps it in a static field for the life of the
 * process. getEUID joins a device id from getDeviceID with the reversed IMEI.
 * getUniqueIdUnConfused Base64-encodes that string, and getUniqueId splices MD5 characters into
 * the encoded value. getDeviceID looks for a stored id in system settings under a fixed key, then
 * under a key hashed from IMEI and Android ID, then in an AES-encrypted file on external storage.
 * Only when all are empty does it generate a new id and write it back to settings and the file.
 * IMEIInfo supplies the IMEI and records whether system settings could be read and written.
 */
package com.evtetro.android.utils;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.UUID;

/**
 *包含:获取设备唯一cuid
 */
public final class CustomDeviceId {
    private static final String AES_PRE_KEY = "AES_KEY_PREFIX_PLACEHOLDER";
    private static final String EXT_FILE = "evtetro/.cuid";
    private static final String KEY_DEVICE_ID = "com.evtetro.android.deviceid";
    private static final String TAG = "DeviceId";
    private static final String PRE_STRING = "com.evtetro.";
    /**
     * Process-wide cache of the getEUID result; once it is non-empty, getEUID returns it without
     * touching settings, files or telephony. volatile makes the write visible to other threads,
     * but two threads calling at the same time may both compute it.
     */
    private static volatile String euidValue = null;
    /**
     * Pairs an IMEI with a flag telling whether Settings.System could be both read and written;
     * getDeviceID uses the flag to choose between the persisted-id path and a plain hash.
     */
    static final class IMEIInfo {
        public static final String DEFAULT_TM_DEVICEID = "evtetro_default_imei";

        private static final String KEY_IMEI = "evtetro_setting_info";
        public final String IMEI;
        public final boolean CAN_READ_AND_WRITE_SYSTEM_SETTINGS;

        private IMEIInfo(String IMEI, boolean CAN_READ_AND_WRITE_SYSTEM_SETTINGS) {
            this.IMEI = IMEI;
            this.CAN_READ_AND_WRITE_SYSTEM_SETTINGS = CAN_READ_AND_WRITE_SYSTEM_SETTINGS;
        }

        /**
         * Any exception from TelephonyManager, such as a missing permission, is swallowed and
         * leaves imei null. imeiCheck blanks values containing ':', and any empty result becomes
         * defaultReturn.
         */
        private static String getIMEI(Context context, String defaultReturn) {
            String imei = null;

            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                if (tm != null) {
                    imei = tm.getDeviceId();
                }
            } catch (Exception e) {
            }

            imei = imeiCheck(imei);

            if (!TextUtils.isEmpty(imei)) {
                return imei;
            }

            return defaultReturn;
        }

        /**
         * Prefers the IMEI saved earlier in Settings.System under KEY_IMEI and only asks telephony
         * when that is empty. It then writes the value back so later calls reuse it. If the read
         * or the write throws, canAccess becomes false, and the IMEI is still filled from
         * telephony when nothing was read yet.
         */
        static IMEIInfo getIMEIInfo(Context context) {
            boolean canAccess = true;
            String imei = "";

            try {
                imei = android.provider.Settings.System.getString(
                        context.getContentResolver(), KEY_IMEI);

                if (TextUtils.isEmpty(imei)) {
                    imei = getIMEI(context, DEFAULT_TM_DEVICEID);
                }

                android.provider.Settings.System.putString(context.getContentResolver(),
                        KEY_IMEI, imei);
            } catch (Exception er) {
                canAccess = false;

                if (TextUtils.isEmpty(imei)) {
                    imei = getIMEI(context, DEFAULT_TM_DEVICEID);
                }
            }

            return new IMEIInfo(imei, canAccess);
        }

        private static String imeiCheck(String imei) {
            // A value containing a colon is treated as unusable and returned as empty, so getIMEI
            // falls back to its default.
            if (imei != null && imei.contains(":")) {
                return "";
            }

            return imei;
        }
    }


    /**
     * Interleaves the first and last four MD5 characters into the Base64 id. For example, id
     * "ABCDE" with an MD5 beginning "1234" and ending "wxyz" gives "A1234BCDwxyzE". A
     * one-character id gives first + head + tail. A null or empty id, or an MD5 shorter than four
     * characters, is returned unchanged.
     */
    public static String getUniqueId() {
        String uniqueId = getUniqueIdUnConfused();
        if (uniqueId != null && uniqueId.length() >= 1) {
            String md5 = MD5.toMD5(uniqueId);
            if (md5 != null && md5.length() >= 4) {
                String md5_head = md5.substring(0, 4);
                String md5_tail = md5.substring(md5.length() - 4);
                String first = uniqueId.substring(0, 1);
                String last = "";
                String middle = "";
                if (uniqueId.length() >= 2) {
                    if (uniqueId.length() > 2) {
                        middle = uniqueId.substring(1, uniqueId.length() - 1);
                    }
                    last = uniqueId.substring(uniqueId.length() - 1);
                }
                return first + md5_head + middle + md5_tail + last;
            }
        }
        return uniqueId;
    }

    /**
     * Base64编码后的唯一ID
     */
    public static String getUniqueIdUnConfused() {
        String euid = getEUID(ContextUtil.getContext());
        if (euid != null && !euid.equals("")) {
            // Encodes the default-charset bytes with NO_WRAP, so the result has no line breaks.
            euid = Base64.encodeToString(euid.getBytes(), Base64.NO_WRAP);
        }
        return euid;
    }
    /**
     * 唯一cuid
     */
    public static String getEUID(Context context) {
        if(!TextUtils.isEmpty(euidValue)){
            return euidValue;
        }
        // Stays "0" when getDeviceID throws.
        String deviceId = "0";
        try{
            deviceId = getDeviceID(context);
        }catch (Exception e) {}
        String imei = getIMEI(context);
        if (TextUtils.isEmpty(imei)) {
            imei = "0";
        }
        // Example: device id "abc" and IMEI "1234" give "abc||4321"; an empty IMEI is replaced by
        // "0" first.
        euidValue = deviceId + "||" + (new StringBuffer(imei).reverse()).toString();
        return euidValue;
    }



    private static String getDeviceID(Context context) throws SecurityException{
        IMEIInfo imeiInfo = IMEIInfo.getIMEIInfo(context);
        String IMEI = imeiInfo.IMEI;
        String deviceId = getAndroidId(context);

        String deviceId2 = "";
        // Without settings access nothing is looked up or stored; the id is just an MD5 of
        // PRE_STRING plus the Android ID, so it changes only if the Android ID does.
        if (!imeiInfo.CAN_READ_AND_WRITE_SYSTEM_SETTINGS) {
            deviceId = CryptoUtil.MD5.toMd532(PRE_STRING + deviceId);
            return deviceId;
        }
        String key = null;
        try{
            deviceId2 = Settings.System.getString(context.getContentResolver(), KEY_DEVICE_ID) ;
            if(TextUtils.isEmpty(deviceId2)){
                // Second lookup uses a key hashed from PRE_STRING, IMEI and Android ID. A hit is
                // copied to the fixed key and to the external file, so the next call finds it at
                // the first step.
                key = CryptoUtil.MD5.toMd532(PRE_STRING + IMEI + deviceId);
                deviceId2 = Settings.System.getString(context.getContentResolver(), key);
                if(!TextUtils.isEmpty(deviceId2)){
                    Settings.System.putString(context.getContentResolver(), key, deviceId2);
                    Settings.System.putString(context.getContentResolver(), KEY_DEVICE_ID, deviceId2);
                    setExternalDeviceId(IMEI, deviceId2);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        if(TextUtils.isEmpty(deviceId2)){
            // Third source: the encrypted external file, accepted only if it was written for the
            // same IMEI; a hit is copied back into both settings keys.
            deviceId2 = getExternalDeviceId(IMEI);
            if(!TextUtils.isEmpty(deviceId2)){
                try{
                    Settings.System.putString(context.getContentResolver(), key, deviceId2);
                    Settings.System.putString(context.getContentResolver(), KEY_DEVICE_ID, deviceId2);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
        if(TextUtils.isEmpty(deviceId2)){
            // Last resort: the random UUID makes every generated id different, so it is stored in
            // settings and the file at once for later calls to find.
            deviceId2 = CryptoUtil.MD5.toMd532((IMEI + deviceId +  UUID.randomUUID().toString()));
            try{
                Settings.System.putString(context.getContentResolver(), key, deviceId2);
                Settings.System.putString(context.getContentResolver(), KEY_DEVICE_ID, deviceId2);
            }catch(Exception e){
                e.printStackTrace();
            }
            setExternalDeviceId(IMEI, deviceId2);
        }
        return deviceId2;
    }

    private static String getIMEI(Context context) {
        return IMEIInfo.getIMEIInfo(context).IMEI;
    }

    private static String getAndroidId(Context context) {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        if(TextUtils.isEmpty(androidId)){
            androidId = "";
        }
        return androidId;
    }

    /**
     * Reads the whole file, AES-decrypts it and expects the text "IMEI=id". The id is returned
     * only when there are exactly two parts and the first equals the given IMEI. A missing file or
     * a decrypt failure yields "", and an empty IMEI returns "" without reading.
     */
    private static String getExternalDeviceId(String IMEI) {
        if (TextUtils.isEmpty(IMEI)) {
            return "";
        }
        File file = new File(Environment.getExternalStorageDirectory(), EXT_FILE);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] buff = new byte[fis.available()];
            fis.read(buff);
            fis.close();
            fis = null;
            String[] values = CryptoUtil.AES.decrypt(AES_PRE_KEY + "AES_KEY_SUFFIX_PLACEHOLDER", new String(buff)).split("=");
            if (values != null && values.length == 2 && IMEI.equals(values[0])) {
                return values[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ignored) {

                }
            }
        }
        return "";
    }

    /**
     * Overwrites the file (append false) with the encrypted text "IMEI=id", creating parent
     * directories first. An empty IMEI skips the write, and failures are printed and ignored.
     */
    private static void setExternalDeviceId(String IMEI, String device_id) {
        if (TextUtils.isEmpty(IMEI)) {
            return;
        }
        String buff = IMEI + "=" + device_id;
        File file = new File(Environment.getExternalStorageDirectory(), EXT_FILE);
        FileOutputStream fos = null;
        try {
            new File(file.getParent()).mkdirs();
            fos = new FileOutputStream(file, false);
            String info = CryptoUtil.AES.encrypt(AES_PRE_KEY + "AES_KEY_SUFFIX_PLACEHOLDER", buff.toString());
            fos.write(info.getBytes());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {

                }
            }
        }
    }


    /**
     * Throws SecurityException unless the check returns 0, which is
     * PackageManager.PERMISSION_GRANTED.
     */
    private static void checkPermission(Context context, String permission) {
        int perm = context.checkCallingOrSelfPermission(permission);
        if (perm != 0) {
            throw new SecurityException("Permission Denial: "
                    + "requires permission " + permission);
        }
    }
}
