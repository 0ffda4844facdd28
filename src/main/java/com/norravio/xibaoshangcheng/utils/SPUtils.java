package com.norravio.xibaoshangcheng.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The app's stored values ("userInfo": the member's Data; "token"; "phone").
 * Storage format, which com.personal.baseutils.utils.SPUtils reads as well:
 * SharedPreferences file "app_sp"; a String is stored as it is; any other value (a Serializable
 * such as Data) as the Base64 (android.util.Base64, NO_WRAP) of its Java serialization, which
 * always begins with "rO0AB" (the stream header AC ED 00 05). get() turns a value that begins so
 * and decodes back into that object, and returns any other value as the String. put() of null
 * removes the key.
 */
public class SPUtils {

    private static final String FILE_NAME = "app_sp";
    private static final String SERIALIZED = "rO0AB";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            editor.putString(key, encode((Serializable) value));
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        String value = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, null);
        if (value == null) {
            return defaultValue;
        }
        if (value.startsWith(SERIALIZED)) {
            try (ObjectInputStream in = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)))) {
                return in.readObject();
            } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
                LogUtil.d("SPUtils", key + " is a plain string: " + e);
            }
        }
        return value;
    }

    private static String encode(Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot store " + value, e);
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }
}
