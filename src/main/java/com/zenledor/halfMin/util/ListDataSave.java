package com.zenledor.halfMin.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of strings kept as JSON in the SharedPreferences file prefName, one list per tag.
 */
public class ListDataSave {
    private final SharedPreferences preferences;

    public ListDataSave(Context context, String prefName) {
        preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public void setDataList(String tag, List<String> datalist) {
        preferences.edit().putString(tag, new Gson().toJson(datalist)).apply();
    }

    /**
     * Empty when nothing is stored under tag.
     */
    public List<String> getDataList(String tag) {
        String json = preferences.getString(tag, null);
        if (json == null) return new ArrayList<>();
        return new Gson().fromJson(json, new TypeToken<List<String>>() {}.getType());
    }
}
