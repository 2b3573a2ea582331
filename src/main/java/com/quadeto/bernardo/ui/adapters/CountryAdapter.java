/*
 * Backs a country Spinner owned by RegisterSecondActivity. The closed view and every drop-down row
 * both come from getCustomView. It inflates a country_spinner row, applies the Bariol typeface and
 * white text, and shows the list entry at that position. Position 0 is the exception: it always
 * shows the default Brazil country string from resources instead.
 */
package com.quadeto.bernardo.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.ui.activities.RegisterSecondActivity;

import java.util.ArrayList;

public class CountryAdapter extends ArrayAdapter<String> {

    private MyApplication myApp = MyApplication.getInstance();
    /**
     * Looked up once per adapter, when it is built, from the MyApplication store under
     * "BariolDefault".
     */
    private Typeface barioldDefault = (Typeface) myApp.get("BariolDefault");
    /**
     * Holds the string for the row bound most recently; it is overwritten on every bind.
     */
    String tempValues = null;
    private Activity activity;
    private ArrayList data;
    public Resources res;

    LayoutInflater inflater;

    /*************  CountryAdapter Constructor *****************/
    public CountryAdapter(RegisterSecondActivity activitySpinner, int textViewResourceId, ArrayList objects, Resources resLocal) {
        super(activitySpinner, textViewResourceId, objects);

        /********** Take passed values **********/
        activity = activitySpinner;
        data = objects;
        res = resLocal;

        /***********  Layout inflator to call external xml layout () **********************/
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    // Builds the row shown in the drop-down list
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    // Builds the row shown as the selected item
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    // Create a View to display the country at the given position
    public View getCustomView(int position, View convertView, ViewGroup parent) {

        // Inflate country_spinner.xml file for each row
        View row = inflater.inflate(R.layout.country_spinner, parent, false);

        // convertView is ignored, so each call inflates a fresh row. The list value is read even
        // for position 0, where it is not shown.
        tempValues = null;
        tempValues = (String) data.get(position);
        TextView country = (TextView) row.findViewById(R.id.country);
        country.setTypeface(barioldDefault);
        // Position 0 shows the resource string rather than data[0], so the first list element only
        // reserves a slot for the default country.
        if (position == 0) {

            country.setText(res.getString(R.string.default_country_name_brazil));
            country.setTextColor(ContextCompat.getColor( getContext(),R.color.main_white_color));
        } else {

            country.setText(tempValues);
            country.setTextColor(ContextCompat.getColor( getContext(),R.color.main_white_color));
        }
        return row;
    }


}
