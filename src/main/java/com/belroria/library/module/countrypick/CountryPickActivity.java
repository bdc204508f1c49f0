/*
 * Builds a searchable list of countries with their calling codes and returns the one tapped to the
 * caller. getAll parses CALLING_CODES once into the static Country.countries, naming each region
 * in the default locale and sorting the list by pinyin. shown holds the subset that matches the
 * search box; filter refills it on each text change, and both CountryAdapter and the item click
 * handler read it. pick sends the chosen country back as a JSON string under EXTRA_COUNTRY with
 * RESULT_OK and closes the screen.
 */
package com.belroria.library.module.countrypick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belroria.library.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import country.Country;

/**
 * Country picker: every country with its calling code, named in the device language and sorted by
 * {@link Country#getPinyin()}, with a search box over name and code. A tap returns the country as
 * the JSON string extra {@code "country"} ({@code code, name, locale, flag}), which
 * {@link Country#parseJson(String)} reads back.
 */
public class CountryPickActivity extends Activity {

    /**
     * Key of the result extra; its value is the string built by toJson.
     */
    public static final String EXTRA_COUNTRY = "country";

    /** ISO 3166 region and international calling code. */
    private static final String CALLING_CODES =
            "AF93 AL355 DZ213 AS1684 AD376 AO244 AI1264 AG1268 AR54 AM374 AW297 AU61 AT43 AZ994 "
            + "BS1242 BH973 BD880 BB1246 BY375 BE32 BZ501 BJ229 BM1441 BT975 BO591 BA387 BW267 BR55 "
            + "BN673 BG359 BF226 BI257 KH855 CM237 CA1 CV238 KY1345 CF236 TD235 CL56 CN86 CO57 KM269 "
            + "CG242 CD243 CK682 CR506 CI225 HR385 CU53 CW599 CY357 CZ420 DK45 DJ253 DM1767 DO1809 "
            + "EC593 EG20 SV503 GQ240 ER291 EE372 ET251 FK500 FO298 FJ679 FI358 FR33 GF594 PF689 "
            + "GA241 GM220 GE995 DE49 GH233 GI350 GR30 GL299 GD1473 GP590 GU1671 GT502 GN224 GW245 "
            + "GY592 HT509 HN504 HK852 HU36 IS354 IN91 ID62 IR98 IQ964 IE353 IL972 IT39 JM1876 JP81 "
            + "JO962 KZ7 KE254 KI686 KP850 KR82 KW965 KG996 LA856 LV371 LB961 LS266 LR231 LY218 "
            + "LI423 LT370 LU352 MO853 MK389 MG261 MW265 MY60 MV960 ML223 MT356 MH692 MQ596 MR222 "
            + "MU230 YT262 MX52 FM691 MD373 MC377 MN976 ME382 MS1664 MA212 MZ258 MM95 NA264 NR674 "
            + "NP977 NL31 NC687 NZ64 NI505 NE227 NG234 NU683 NF672 MP1670 NO47 OM968 PK92 PW680 "
            + "PS970 PA507 PG675 PY595 PE51 PH63 PL48 PT351 PR1787 QA974 RE262 RO40 RU7 RW250 "
            + "KN1869 LC1758 PM508 VC1784 WS685 SM378 ST239 SA966 SN221 RS381 SC248 SL232 SG65 "
            + "SX1721 SK421 SI386 SB677 SO252 ZA27 SS211 ES34 LK94 SD249 SR597 SZ268 SE46 CH41 "
            + "SY963 TW886 TJ992 TZ255 TH66 TL670 TG228 TK690 TO676 TT1868 TN216 TR90 TM993 TC1649 "
            + "TV688 UG256 UA380 AE971 GB44 US1 UY598 UZ998 VU678 VA379 VE58 VN84 VG1284 VI1340 "
            + "WF681 YE967 ZM260 ZW263";

    /**
     * The countries on screen, in list order; the click position indexes it directly, so it must
     * change only together with notifyDataSetChanged.
     */
    private final List<Country> shown = new ArrayList<>();
    private CountryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.country_and_code);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(this);
        search.setHint(R.string.search);
        search.setSingleLine(true);
        root.addView(search, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ListView list = new ListView(this);
        // Zero height with weight 1 lets the list take all the height left below the search box.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        // Filled with every country before the adapter is attached, so the list starts unfiltered.
        shown.addAll(getAll());
        adapter = new CountryAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> pick(shown.get(position)));
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
    }

    /**
     * All countries, loaded once into {@link Country#countries}.
     */
    public static List<Country> getAll() {
        // Builds the list only while Country.countries is null; afterwards the same list is
        // returned, so country names keep the language that was the default when it was built.
        if (Country.countries == null) {
            Locale display = Locale.getDefault();
            ArrayList<Country> countries = new ArrayList<>();
            // Each space-separated entry is two region letters followed by the calling code's
            // digits: DE49 splits into region DE and code 49.
            for (String entry : CALLING_CODES.split(" ")) {
                String region = entry.substring(0, 2);
                int code = Integer.parseInt(entry.substring(2));
                // A Locale with only a region gives that region's name as written in the display
                // locale.
                String name = new Locale("", region).getDisplayCountry(display);
                // The flag is always 0 here.
                countries.add(new Country(code, name, region, 0));
            }
            // Pinyin order ignores case; the sorted list is stored, so filter keeps this order.
            Collections.sort(countries, (a, b) -> a.getPinyin().compareToIgnoreCase(b.getPinyin()));
            Country.countries = countries;
        }
        return Country.countries;
    }

    /**
     * Keeps the countries whose name or pinyin contains the text, or whose code starts with it
     * (a leading "+" is ignored).
     */
    public void filter(String text) {
        // Lower-casing with Locale.ROOT keeps the key independent of the device language; names
        // and pinyin are lower-cased the same way before comparing.
        String key = text.trim().toLowerCase(Locale.ROOT);
        if (key.startsWith("+")) {
            // A search for +35 gives key 35, which matches code 358 because codes are compared by
            // prefix, while names and pinyin match the key anywhere in the text.
            key = key.substring(1);
        }
        shown.clear();
        for (Country country : getAll()) {
            // An empty or all-blank search keeps every country.
            if (key.isEmpty()
                    || country.name.toLowerCase(Locale.ROOT).contains(key)
                    || country.getPinyin().toLowerCase(Locale.ROOT).contains(key)
                    || String.valueOf(country.code).startsWith(key)) {
                shown.add(country);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void pick(Country country) {
        Intent data = new Intent();
        data.putExtra(EXTRA_COUNTRY, toJson(country));
        setResult(RESULT_OK, data);
        finish();
    }

    static String toJson(Country country) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", country.code);
            json.put("name", country.name);
            json.put("locale", country.locale);
            json.put("flag", country.flag);
        } catch (JSONException e) {
            // JSONException is checked, so it is rethrown unchecked and toJson needs no throws
            // clause.
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    private class CountryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public Country getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every row is a TextView built below, so a recycled convertView can be cast directly.
            TextView row = (TextView) convertView;
            if (row == null) {
                row = new TextView(parent.getContext());
                // The padding is 12 density-independent pixels, which is 24 pixels on a screen
                // with density 2.0.
                int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
                row.setPadding(pad, pad, pad, pad);
                row.setTextSize(16);
            }
            Country country = getItem(position);
            // Shows the name, two spaces, then the code with a plus sign, such as +49.
            row.setText(country.name + "  +" + country.code);
            return row;
        }
    }
}
