/*
 * Dialog that lists every ISO country by display name in alphabetical order. A tap reports the
 * country's name, its two-letter code, its dial code with a plus and a flag drawable to the
 * listener. newInstance stores the title in the arguments that onCreateView reads. setListener
 * must be called before any tap, because the click handler calls the listener without a check.
 */
package com.cv.earn.reward.picker;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cv.earn.reward.R;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;
import java.util.TreeMap;

public class CountryPicker extends DialogFragment {
    private CountryPickerListener listener;

    public static CountryPicker newInstance(String title) {
        CountryPicker picker = new CountryPicker();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        picker.setArguments(bundle);
        return picker;
    }

    public void setListener(CountryPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only newInstance sets these arguments, so the picker has to be created through it.
        getDialog().setTitle(getArguments().getString("title"));
        // Country names sorted, each with its ISO code.
        final TreeMap<String, String> countries = new TreeMap<>();
        for (String code : Locale.getISOCountries()) {
            // new Locale("", code) names only a region, and getDisplayCountry gives its name in
            // the device's default language, so both the names and their order follow that
            // language. If two codes shared a display name, the map would keep only the later
            // code.
            countries.put(new Locale("", code).getDisplayCountry(), code);
        }
        // names follows the TreeMap's key order, so a list position indexes both this array and
        // the map.
        final String[] names = countries.keySet().toArray(new String[0]);
        ListView list = new ListView(getActivity());
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String code = countries.get(names[position]);
                // For "IN" libphonenumber gives 91, sent as "+91"; a region it does not know gives
                // 0, which becomes "+0".
                int dialCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(code);
                // Every country gets the same R.drawable.flag, which ProfileTest checks after
                // choosing India.
                listener.onSelectCountry(names[position], code, "+" + dialCode, R.drawable.flag);
            }
        });
        return list;
    }
}
