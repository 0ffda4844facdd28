// A small replacement of the com.personal.baseutils library (not served by any registry), written
// from the app's calls: get(Context, String, Object). It reads what the app's own
// com.norravio.xibaoshangcheng.utils.SPUtils writes: preferences file "app_sp", strings as plain
// strings, other objects as Base64 (android.util.Base64 DEFAULT) of their Java serialization.
package com.personal.baseutils.utils;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

public class SPUtils {

    public static final String FILE_NAME = "app_sp";

    /**
     * The value stored under key, or defaultObject when there is none. A stored string that holds
     * a serialized object comes back as that object, any other string as itself.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        Object value = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getAll().get(key);
        if (value == null) {
            return defaultObject;
        }
        if (value instanceof String && !(defaultObject instanceof String)) {
            try {
                byte[] bytes = Base64.decode((String) value, Base64.DEFAULT);
                try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
                    return in.readObject();
                }
            } catch (Exception notSerialized) {
                return value;
            }
        }
        return value;
    }
}
