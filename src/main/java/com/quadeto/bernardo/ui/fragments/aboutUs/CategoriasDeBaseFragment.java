/*
 * Inflates a fixed layout whose only changing part is the header label, which comes from the
 * shared app-term map, and sends a stats event each time the fragment resumes. onCreateView stores
 * the context that onResume later passes to the stats call, so the view must be created before the
 * first resume.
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

public class CategoriasDeBaseFragment extends Fragment {

    View view = null;
    private Context context;
    private LinkedHashMap<String, AppTerm> appTerms;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(
                R.layout.fragment_categorias_de_base, container, false);

        // The map is stored application-wide under the key appTerms and must already be there,
        // because a missing entry leaves appTerms null and the lookup below fails.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        context = view.getContext();

        TextView headerImage = (TextView) view.findViewById(R.id.header_image);

        // The fixed label is used only when the map has no menuClub term; a found term is shown in
        // upper case.
        if (appTerms.get("menuClub") == null) {
            headerImage.setText("O CLUBE");
        } else {
            headerImage.setText(appTerms.get("menuClub").getTerm().toUpperCase());
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The login state selects which user id getter identifies the user; the other arguments
        // are the same in both branches.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "29", Settings.getUserR(context), "251");
        } else {
            Util.collectUserStats(context, "29", Settings.getUserD(context), "251");
        }


    }

}
