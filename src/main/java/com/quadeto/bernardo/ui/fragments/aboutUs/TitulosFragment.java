/*
 * Shows a header whose text comes from the shared term map, and reports a stats event each time
 * the fragment resumes. onCreateView fills the header and caches the view's context, and onResume
 * reads that context; the fragment lifecycle runs onCreateView before onResume, so the context is
 * set by then.
 */
package com.quadeto.bernardo.ui.fragments.aboutUs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.storage.MyApplication;

import java.util.LinkedHashMap;

public class TitulosFragment extends Fragment {
    View view = null;
    private Context context;
    private LinkedHashMap<String, AppTerm> appTerms;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_titulos, container, false);
        // The shared store must already hold an "appTerms" map; without it appTerms is null and
        // the get below throws.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        this.context = view.getContext();

        TextView header = (TextView) view.findViewById(R.id.header_image);
        // Falls back to the fixed title when no "menuClub" term exists; the term is upper-cased,
        // so "Club" shows as "CLUB".
        if (appTerms.get("menuClub") != null) {
            header.setText(appTerms.get("menuClub").getTerm().toUpperCase());
        } else {
            header.setText("O CLUBE");
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The two branches differ only in the user argument, getUserR when logged in and getUserD
        // otherwise; both pass "29" and "460".
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "29", Settings.getUserR(context), "460");
        } else {
            Util.collectUserStats(context, "29", Settings.getUserD(context), "460");
        }
    }
}
