/*
 * Shows a sponsors page of six logo images, each opening its own fixed web address when tapped.
 * openWeb chooses how: on API 24 (Android 7.0) and later it sets the webSocialBool flag in
 * MyApplication and hands the link to WebChromeLoader; on older versions it replaces the main
 * container with a WebSocialFragment that gets the link as an argument. The header uses the
 * "menuPartners" term when present, and onResume reports a usage stat.
 */
package com.quadeto.bernardo.ui.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;
import com.quadeto.bernardo.util.WebChromeLoader;

import java.util.LinkedHashMap;

public class SponsorFragment extends Fragment {

    View view = null;
    private LinkedHashMap<String, AppTerm> appTerms;
    private Context context;
    private ImageView ivFirst, ivSecond, ivThird, ivFourth, ivFive, ivSix;
    /**
     * fragmentManager, fragment and bundle are assigned only inside openWeb's pre-API-24 branch.
     */
    private FragmentManager fragmentManager;
    private Fragment fragment;
    private Bundle bundle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_sponsor, container, false);
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        context = view.getContext();
        TextView textView = (TextView) view.findViewById(R.id.header_image);
        // Falls back to the fixed "SPONSORS" label when the term is missing; a term that is
        // present is shown upper-cased.
        if (appTerms.get("menuPartners") == null) {
            textView.setText("SPONSORS");
        } else {
            textView.setText(appTerms.get("menuPartners").getTerm().toUpperCase());
        }

        ivFirst = (ImageView) view.findViewById(R.id.ivFirst);
        ivSecond = (ImageView) view.findViewById(R.id.ivSecond);
        ivThird = (ImageView) view.findViewById(R.id.ivThird);
        ivFourth = (ImageView) view.findViewById(R.id.ivFourth);
        ivFive = (ImageView) view.findViewById(R.id.ivFive);
        ivSix = (ImageView) view.findViewById(R.id.ivSix);

        // Each listener passes the context captured in onCreateView together with its own fixed
        // address.
        ivFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              openWeb("http://www.acosgranjo.com.br/", context);
            }
        });
        ivSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb("http://www.reply.com.br/index.asp", context);
            }
        });
        ivThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb("http://www.odontoclinic.com.br/", context);
            }
        });
        ivFourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb("http://www.braganfer.com.br/", context);
            }
        });
        ivFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb("https://dunacor.com.br/", context);
            }
        });
        ivSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb("https://www.madeireiradiadema.com.br/", context);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-in users are reported through getUserR, others through getUserD.
        if (Settings.isLoggedIn(context))
            Util.collectUserStats(context, "29", Settings.getUserR(context), "71");
        else
            Util.collectUserStats(context, "29", Settings.getUserD(context), "71");
    }

    /**
     * The flag is set before WebChromeLoader is constructed, so anything that reads webSocialBool
     * during that load sees true; the loader instance itself is not kept.
     */
    public void openWeb(String link, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
            new WebChromeLoader(link, context);
        } else {
            // Passes the address under the "link" argument key; addToBackStack lets Back return to
            // the sponsors page, and the custom animations slide the new page in from the right.
            bundle = new Bundle();
            fragmentManager = getFragmentManager();
            fragment = new WebSocialFragment();
            bundle.putString("link", link);
            fragment.setArguments(bundle);
            fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).
                    replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
        }
    }
}
