/*
 * Inflates a fixed layout, labels its header from the application-wide app-term map and, on every
 * resume, reports a stats event whose user id depends on whether the user is logged in. The
 * fragment manager is fetched while the view is built, and the context saved there is what
 * onResume relies on.
 */
package com.quadeto.bernardo.ui.fragments.aboutUs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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

public class ComisionDirectivaFragment extends Fragment {


	private Context context;
	private LinkedHashMap<String, AppTerm> appTerms;
	View view = null;
	private FragmentManager fragmentManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_comision_directiva, container, false);

		// This is an unchecked cast of the shared appTerms entry, which must already be stored,
		// since a null map would make the get calls below throw.
		appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
		context = view.getContext();

		TextView headerImage = (TextView) view.findViewById(R.id.header_image);

		// When menuClub has no term, the header falls back to the fixed text; otherwise the term
		// text is upper-cased.
		if (appTerms.get("menuClub") == null) {
			headerImage.setText("O CLUBE");
		} else {
			headerImage.setText(appTerms.get("menuClub").getTerm().toUpperCase());
		}


		fragmentManager = getFragmentManager();

		return view;
	}


	@Override
	public void onResume() {
		super.onResume();

		// Logged-in users are reported through getUserR and everyone else through getUserD, with
		// identical remaining arguments.
		if (Settings.isLoggedIn(context)) {
			Util.collectUserStats(context, "29", Settings.getUserR(context), "170");
		} else {
			Util.collectUserStats(context, "29", Settings.getUserD(context), "170");
		}
	}


}
