/*
 * Gson factory that supplies StringNullAdapter for String-typed values. For every other type it
 * returns null, which tells Gson to try its other factories. It takes effect once registered on a
 * GsonBuilder.
 */
package com.dalreno.lkslib.Utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * gson解析数据，防止出现null转换错误
 */

public class NullStringToEmptyAdapterFactory<T> implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<T> rawType = (Class<T>) type.getRawType();
        if (rawType != String.class) {
            return null;
        }
        return (TypeAdapter<T>) new StringNullAdapter();
    }
}
