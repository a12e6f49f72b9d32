/*
 * Wraps one SharedPreferences file named halfMin with typed get and put helpers, plus app-level
 * accessors for the session id, login user, location, contact fields and bought item ids. Every
 * read and write goes through getInstance, which caches the preferences object from the first
 * Context it is given; the App-based helpers pass the application instance. Primitives are stored
 * directly, Serializable objects, lists and maps are Java-serialized and kept as Base64 strings,
 * and the login user and location are kept as JSON via GsonUtils. Each put uses commit, so the
 * value is written to disk before the call returns.
 */
package com.zenledor.halfMin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.GsonUtils;
import com.zenledor.halfMin.App;
import com.zenledor.halfMin.bean.UserBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SharePreferenceUtils {

    private static SharedPreferences mInstance;

    /**
     * Created on first use and then reused, so the Context passed to any later call is ignored.
     */
    private static SharedPreferences getInstance(Context context) {
        if (mInstance == null) {
            mInstance = context.getSharedPreferences("halfMin", Context.MODE_PRIVATE);
        }
        return mInstance;
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences shared = getInstance(context);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString(key, value);
        // commit writes synchronously; its success flag is not returned to the caller.
        editor.commit();
    }

    public static void putStringSet(Context context,
                                    String key, Set<String> value) {
        SharedPreferences shared = getInstance(context);
        SharedPreferences.Editor editor = shared.edit();
        editor.putStringSet(key, value);
        editor.commit();
    }

    public static Set<String> getStringSet(Context context,
                                           String key) {
        SharedPreferences shared = getInstance(context);
        // Gives null, not an empty set, when the key was never stored, so callers such as
        // addBuyLib and checkHasBuyLib test for null.
        return shared.getStringSet(key, null);
    }

    public static String getString(Context context, String key) {
        SharedPreferences shared = getInstance(context);
        // A missing key reads as an empty string, which get, getLoginUser and getLocation treat as
        // nothing stored.
        return shared.getString(key, "");
    }

    public static String getString(Context context, String key, String defaultVal) {
        SharedPreferences shared = getInstance(context);
        return shared.getString(key, defaultVal);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences shared = getInstance(context);
        SharedPreferences.Editor editor = shared.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultVal) {
        SharedPreferences shared = getInstance(context);
        return shared.getBoolean(key, defaultVal);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences shared = getInstance(context);
        SharedPreferences.Editor editor = shared.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void putFloat(Context context, String key, float value) {
        SharedPreferences shared = getInstance(context);
        SharedPreferences.Editor editor = shared.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public static float getFloat(Context context, String key, float defaultVal) {
        SharedPreferences shared = getInstance(context);
        return shared.getFloat(key, defaultVal);
    }

    public static long getLong(Context context, String key, long defaultVal) {
        SharedPreferences shared = getInstance(context);
        return shared.getLong(key, defaultVal);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences shared = getInstance(context);
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getInt(Context context, String key, int defaultVal) {
        SharedPreferences shared = getInstance(context);
        return shared.getInt(key, defaultVal);
    }

    /**
     * Serialization failures are printed and swallowed; a null object is never written, so any
     * earlier value under the key stays.
     */
    public static <T extends Serializable> void putObject(Context context, String key, T t) {
        try {
            put(context, key, t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T getObject(Context context, String key) {
        try {
            return (T) get(context, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores the whole list as one serialized value; same failure and null rules as putObject.
     */
    public static void putList(Context context, String key, List<? extends Serializable> list) {
        try {
            put(context, key, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    public static <E extends Serializable> List<E> getList(Context context, String key) {
        try {
            return (List<E>) get(context, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores the map as one serialized value; keys and values must be Serializable to be written.
     */
    public static <K extends Serializable, V extends Serializable> void putMap(Context context,
                                                                              String key, Map<K, V> map) {
        try {
            put(context, key, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    public static <K extends Serializable, V extends Serializable> Map<K, V> getMap(
            Context context, String key) {
        try {
            return (Map<K, V>) get(context, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Serializes the object graph into memory, Base64-encodes it and stores the text under the
     * key, so any Serializable value fits in a string preference.
     */
    private static void put(Context ctx, String key, Object obj) throws IOException {
        if (obj == null) return;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(obj);

        // Base64 output is ASCII, so converting it with the default charset keeps every character.
        String putStr = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        baos.close();
        oos.close();

        SharePreferenceUtils.putString(ctx, key, putStr);
    }

    /**
     * Reverses put: reads the string, Base64-decodes it and deserializes; a missing or empty value
     * returns null before any decoding.
     */
    private static Object get(Context ctx, String key) throws IOException, ClassNotFoundException {
        String saveStr = SharePreferenceUtils.getString(ctx, key);
        if (TextUtils.isEmpty(saveStr)) return null;

        byte[] bytes = Base64.decode(saveStr.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        ObjectInputStream ois = new ObjectInputStream(bais);
        // Throws ClassNotFoundException if the stored class cannot be loaded; the public getters
        // turn that into null.
        Object obj = ois.readObject();
        bais.close();
        ois.close();
        return obj;

    }

    public static final String JSESSIONIDKey = "JSESSIONIDKey";
    public static final String loginUserKey = "loginUserKey";

    static final String BUY_LIB_KEY = "BUY_LIB_KEY";
    public static final String BUY_SPACE_KEY = "BUY_SPACE_KEY";
    public static final String COMPANY_NAME_KEY = "COMPANY_NAME_KEY";
    public static final String LEAVING_MSG_KEY = "LEAVING_MSG_KEY";
    public static final String LOGIN_USER_NAME = "LOGIN_USER_NAME";
    public static final String LOGIN_PASSWORD = "LOGIN_PASSWORD";
    public static final String LOGIN_COOKIE = "LOGIN_COOKIE";
    public static final String PHOTO_KEY = "PHOTO_KEY";
    public static final String CONNECT_PERSON = "CONNECT_PERSON";
    public static final String ER_CODE_PATH = "ER_CODE_PATH";
    public static final String IS_AGREE_FIRST = "IS_AGREE_FIRST";
    public static final String TEMP_SCHEME_ID = "TEMP_SCHEME_ID";
    public static final String TEMP_TYPE = "TEMP_TYPE";

    public static void saveSessionId(String JSESSIONID) {
        putString(App.getInstance(), JSESSIONIDKey, JSESSIONID);
    }

    public static String getSesstionId() {
        return getString(App.getInstance(), JSESSIONIDKey, "");
    }

    /**
     * Stores an empty string, which getSesstionId returns just as it would for a missing key.
     */
    public static void clearSession() {
        putString(App.getInstance(), JSESSIONIDKey, "");
    }

    public static void saveLoginUser(UserBean userBean) {
        // Kept as JSON text rather than Java serialization, so it is read back with GsonUtils in
        // getLoginUser.
        String userStr = GsonUtils.toJson(userBean);

        putString(App.getInstance(), loginUserKey, userStr);
    }

    public static int getLoginedUserId( ) {
        // Returns 0 when no id has been saved; this key is a literal, not one of the constants
        // above.
        return getInt(App.getInstance(), "loginUserId", 0);
    }

    public static void saveLoginUserId(int userId) {
        putInt(App.getInstance(), "loginUserId", userId);
    }

    /**
     * Passing null to putString removes each key, so getLoginUser afterwards returns null and
     * getSesstionId returns "".
     */
    public static void logout() {
        putString(App.getInstance(), loginUserKey, null);
        putString(App.getInstance(), LOGIN_PASSWORD, null);
        putString(App.getInstance(), JSESSIONIDKey, null);
    }

    /**
     * Returns null when nothing is stored; otherwise parses the JSON written by saveLoginUser.
     */
    public static UserBean getLoginUser() {
        String userStr = getString(App.getInstance(), loginUserKey);
        if (TextUtils.isEmpty(userStr))
            return null;

        return GsonUtils.fromJson(userStr , UserBean.class);
    }


    public static final String LOCATION_KEY = "location_key";
    public static void saveLocation(LatLng latLng) {
        // The point is saved as Gson JSON of the LatLng object and parsed back into a LatLng by
        // getLocation.
        String location = GsonUtils.toJson(latLng);
        putString(App.getInstance(), LOCATION_KEY, location);
    }

    public static LatLng getLocation() {
        String location = getString(App.getInstance(), LOCATION_KEY);
        // No saved location yields null rather than a default point.
        if (TextUtils.isEmpty(location))
            return null;
        return   GsonUtils.fromJson(location , LatLng.class);
    }
    /**
     * These accessors pass null as the default, so a missing value reads as null, unlike
     * getString(context, key) which yields "".
     */
    public static String getBuySpace() {
        return getString(App.getInstance(), BUY_SPACE_KEY, null);
    }

    public static void setBuySpaceKey(String buySpace) {
        putString(App.getInstance(), BUY_SPACE_KEY, buySpace);
    }

    public static String getCompanyName() {
        return getString(App.getInstance(), COMPANY_NAME_KEY, null);
    }

    public static void setCompanyName(String value) {
        putString(App.getInstance(), COMPANY_NAME_KEY, value);
    }

    public static String getConnectPerson() {
        return getString(App.getInstance(), CONNECT_PERSON, null);
    }

    public static void setConnectPerson(String value) {
        putString(App.getInstance(), CONNECT_PERSON, value);
    }

    public static String getPhone() {
        return getString(App.getInstance(), PHOTO_KEY, null);
    }

    public static void setPhone(String value) {
        putString(App.getInstance(), PHOTO_KEY, value);
    }

    public static String getLeavingMsg() {
        return getString(App.getInstance(), LEAVING_MSG_KEY, null);
    }

    public static void setLeavingMsg(String value) {
        putString(App.getInstance(), LEAVING_MSG_KEY, value);
    }

    public static String getErCodePath() {
        return getString(App.getInstance(), ER_CODE_PATH, null);
    }

    public static void setErCodePath(String value) {
        putString(App.getInstance(), ER_CODE_PATH, value);
    }



    /**
     * Ids are kept as decimal strings in one string set. Example: with {"3"} stored, addBuyLib(5)
     * commits {"3","5"}, while addBuyLib(3) finds "3" already present and writes nothing.
     */
    public static void addBuyLib(int libId) {
        Set<String> stored = getStringSet(App.getInstance(), BUY_LIB_KEY);
        // copy: the set returned by SharedPreferences must not be modified
        Set<String> list = stored == null ? new HashSet<String>() : new HashSet<String>(stored);
        if (!list.contains(String.valueOf(libId))) {//如果buy中还没有添加
            list.add(String.valueOf(libId));
            putStringSet(App.getInstance(), BUY_LIB_KEY, list);
        }
    }

    /**
     * Returns false before anything has been bought, since no set is stored yet; libId 7 matches
     * the stored string "7".
     */
    public static boolean checkHasBuyLib(int libId) {
        Set<String> list = getStringSet(App.getInstance(), BUY_LIB_KEY);

        if (list != null && list.contains(String.valueOf(libId)))
            return true;
        else
            return false;
    }

}
