/*
 * Shared Gson helpers. toJson and fromJson both go through the instance built with serializeNulls,
 * so null fields are written as JSON null. readAsset loads an asset file as a single string.
 */
package app.util2;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Gson Tool
 */

public final class GsonUtils {
    public static final Gson gson;
    public static final Gson serializeNullsGson;

    static {
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        serializeNullsGson = builder.create();
        gson = new GsonBuilder().create();
    }

    public static String toJson(Object object) {
        return serializeNullsGson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return serializeNullsGson.fromJson(json, clazz);
    }

    public static String readAsset(Context context, String filename) {
        StringBuilder json = new StringBuilder();
        AssetManager manager = context.getAssets();
        // Lines are joined with their line breaks dropped, and the reader uses the platform
        // default charset. On IOException whatever was read so far, possibly nothing, is returned.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(manager.open(filename)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                json.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
