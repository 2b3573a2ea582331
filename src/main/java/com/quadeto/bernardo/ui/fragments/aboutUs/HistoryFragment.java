/*
 * Builds the history screen. After labelling the header from the shared app-term map, it fills a
 * list with thirteen entries and hands that list, the fragment manager, the context and a fade
 * animation to HistoryAdapter, which a vertical RecyclerView displays. The list is a field that
 * addCorrectText appends to and onStop empties, so each creation of the view starts from an empty
 * list. onResume reports a stats event using the context saved in onCreateView.
 */
package com.quadeto.bernardo.ui.fragments.aboutUs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.ui.adapters.historyAdapter.ChildItem;
import com.quadeto.bernardo.ui.adapters.historyAdapter.HeaderItem;
import com.quadeto.bernardo.ui.adapters.historyAdapter.HistoryAdapter;
import com.quadeto.bernardo.ui.adapters.historyAdapter.Item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HistoryFragment extends Fragment {
	View view = null;
	private Context context;
	private LinkedHashMap<String, AppTerm> appTerms;
	private RecyclerView exHistoryList;
	private FragmentManager fragmentManager;
	private AlphaAnimation animation;

	private String text1;
	private String text2;
	private String text3;
	private String text4 = "";

	/**
	 * This list is created once per fragment instance and passed to the adapter. It is only
	 * appended to here, so insertion order is display order.
	 */
	private List<Item> items = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fragment_history, container, false);

		appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
		context = view.getContext();

		TextView headerImage = (TextView) view.findViewById(R.id.header_image);

		// If menuClub has no term, the fixed label is shown; otherwise the term's text is shown
		// upper-cased.
		if (appTerms.get("menuClub") == null) {
			headerImage.setText("O CLUBE");
		} else {
			headerImage.setText(appTerms.get("menuClub").getTerm().toUpperCase());
		}

		fragmentManager = getFragmentManager();

		// The list is filled before the adapter is built, so the adapter receives all thirteen
		// entries at once.
		addCorrectText();

		exHistoryList = (RecyclerView) view.findViewById(R.id.exHistoryList);
		// The animation runs from full opacity to 20 percent. It is created here and handed to the
		// adapter, which decides when to use it; this fragment never starts it.
		animation = new AlphaAnimation(1.0f, 0.2f);

		HistoryAdapter historyAdapter = new HistoryAdapter(items, fragmentManager, context, animation);

		exHistoryList.setAdapter(historyAdapter);
		// LinearLayoutManager with its default orientation stacks the entries in one vertical
		// column.
		exHistoryList.setLayoutManager(new LinearLayoutManager(getContext()));

		return view;
	}

	/**
	 * This appends one header, one ChildItem and eleven more headers, in display order. The
	 * integers passed run from 1 to 13 with no gaps, and only the first header is built with false
	 * as its last argument.
	 */
	private void addCorrectText() {

		items.add(new HeaderItem("O nascimento do Tigre", 1, 0, false));
		items.add(new ChildItem(2));
		items.add(new HeaderItem("Segunda Divisão do Campeonato Paulista – A busca pela Série A3", 3, 0, true));
		items.add(new HeaderItem("Série A3: uma nova etapa, um novo objetivo", 4, 0, true));
		items.add(new HeaderItem("Garra, Superação e Modernização – Rumo à série A1", 5, 0, true));
		items.add(new HeaderItem("Dedicação e raça - O tão sonhado acesso à elite do futebol paulista", 6, 0, true));
		items.add(new HeaderItem("De volta para a série A2", 7, 0, true));
		items.add(new HeaderItem("Primeiro título", 8, 0, true));
		items.add(new HeaderItem("Gol 500 e Copa do Brasil", 9, 0, true));
		items.add(new HeaderItem("Permanência na A1 e Conquista da Copa Paulista", 10, 0, true));
		items.add(new HeaderItem("Vitória no Pacaembu e nono lugar no Paulistão", 11, 0, true));
		items.add(new HeaderItem("A consagração", 12, 0, true));
		items.add(new HeaderItem("Uma campanha para a história", 13, 0, true));
	}

	@Override
	public void onResume() {
		super.onResume();

		// A logged-in user is reported by getUserR and anyone else by getUserD, with the same
		// other arguments.
		if (Settings.isLoggedIn(context)) {
			Util.collectUserStats(context, "29", Settings.getUserR(context), "140");
		} else {
			Util.collectUserStats(context, "29", Settings.getUserD(context), "140");
		}

	}

	@Override
	public void onStop() {
		// Clearing keeps the list at thirteen entries. When the view is created again,
		// addCorrectText appends a full set; without this, a second creation would give 26 entries
		// and a third 39.
		if (items != null) {
			items.clear();
		}
		super.onStop();
	}
}
