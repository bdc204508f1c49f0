/*
 * Describes one country as a numeric code, a name, a locale string and a flag id, parsed from JSON
 * or built directly. getPinyin converts the name into a cached pinyin string through the
 * Pinyinable contract. getLocaleCode maps the device configuration's region to one of three short
 * codes.
 */
package country;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 国家类
 */

public class Country implements Pinyinable {

    public static final String TAG = "a";

    public static ArrayList<Country> countries;

    public int code;

    public int flag;

    public String name;

    public String locale;

    public String pinyin;

    public Country(int code, String name,String locale, int flag) {
        this.code = code;
        this.name = name;
        this.flag = flag;
        this.locale = locale;
    }

    /**
     * Returns null for null or empty input, or when the text is not valid JSON (the stack trace is
     * printed); keys missing from a valid object fall back to org.json's opt defaults instead of
     * failing.
     */
    public static Country parseJson(String string) {

        if (TextUtils.isEmpty(string))
            return null;

        Country unit = null;
        try {
            JSONObject obj = new JSONObject(string);
            unit = new Country(obj.optInt("code"), obj.optString("name"), obj.optString("locale"), obj.optInt("flag"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return unit;
    }

    /**
     * Uses the region part of the configured locale, not the language: CN gives "zh", TW or HK
     * gives "tw", and any other region, for example US, gives "en"; the comparison ignores case.
     */
    public static String getLocaleCode(Context context) {
        String localeCode = context.getResources().getConfiguration().locale.getCountry();
        if ("CN".equalsIgnoreCase(localeCode)) {
            localeCode = "zh";
        } else if ("TW".equalsIgnoreCase(localeCode) || "HK".equalsIgnoreCase(localeCode)) {
            localeCode = "tw";
        } else {
            localeCode = "en";
        }

        return localeCode;
    }

    @NonNull
    @Override
    public String getPinyin() {
        // Computed once and cached in the field, so a later change to name does not refresh it;
        // each character is converted separately with Pinyin.toPinyin and the pieces are joined,
        // and any exception caches an empty string.
        if(pinyin==null){
            String pinyin = name;
            try {
                if (name != null && name.length() != 0) {
                    StringBuffer sb = new StringBuffer();
                    for(int i = 0; i < name.length(); ++i) {
                        sb.append(com.github.promeg.pinyinhelper.Pinyin.toPinyin(name.charAt(i)));
                        if(i != name.length()-1) {
                            sb.append("");
                        }
                    }
                    pinyin = sb.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
                pinyin = "";
            }
            this.pinyin = pinyin;
        }
        return pinyin;
    }

    @Override
    public int hashCode() {
        // The hash is just the numeric code, so two countries with the same code always hash alike
        // whatever their names.
        return this.code;
    }

    @Override
    public String toString() {
        return "Country{" +
                "code='" + code + '\'' +
                "flag='" + flag + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

}
