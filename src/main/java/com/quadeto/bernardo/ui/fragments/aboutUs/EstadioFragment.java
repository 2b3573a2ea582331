/*
 * Shows a fixed layout whose header text is picked from the shared app-term map, then logs a stats
 * event on each resume. The context used by onResume is captured in onCreateView, which the
 * lifecycle runs first.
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

public class EstadioFragment extends Fragment {
	View view = null;
	private Context context;
	private LinkedHashMap<String, AppTerm> appTerms;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		view = inflater.inflate(
				R.layout.fragment_estadio, container, false);

		// The appTerms entry is cast without a check and must have been put in the application
		// store earlier, or the lookup below would hit a null map.
		appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
		context = view.getContext();

		TextView headerImage = (TextView) view.findViewById(R.id.header_image);

		// If there is no menuClub term, the header shows the fixed label; if there is one, it
		// shows the term upper-cased.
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

		// The user id comes from getUserR when logged in and from getUserD otherwise; nothing else
		// in the call changes.
		if (Settings.isLoggedIn(context)) {
			Util.collectUserStats(context, "29", Settings.getUserR(context), "160");
		} else {
			Util.collectUserStats(context, "29", Settings.getUserD(context), "160");
		}

	}


}
