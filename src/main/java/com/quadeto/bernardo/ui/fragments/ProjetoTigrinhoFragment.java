/*
 * Shows a five-image slideshow with left and right arrows and a row of dots marking the current
 * image. counter is the state shared by both arrow handlers and addBottomDots: each click moves
 * counter by one within bounds, redraws the dots and switches the ImageSwitcher to
 * imageSwitch[counter]. onCreateView wires everything and draws the dots for index 0, and onResume
 * reports a usage stat.
 */
package com.quadeto.bernardo.ui.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.storage.MyApplication;

import java.util.LinkedHashMap;

public class ProjetoTigrinhoFragment extends Fragment {

    private LinkedHashMap<String, AppTerm> appTerms;
    /**
     * Kept as a field because addBottomDots looks up ll_dots through it; it is set in onCreateView
     * before the first addBottomDots call.
     */
    View view = null;
    private Context context;
    private ImageSwitcher imageSwitcher;
    /**
     * Index into imageSwitch. The arrow handlers keep it between 0 and imageCount - 1.
     */
    private int counter = 0;
    private RelativeLayout leftArrow, rightArrow;
    private LinearLayout ll_dots;
    private TextView[] dots;
    /**
     * Fades the tapped arrow from full to 20% opacity as click feedback; the one instance is
     * shared by both arrows.
     */
    private AlphaAnimation animation;
    private int[] imageSwitch = new int[]{R.drawable.projeto_1, R.drawable.projeto_2, R.drawable.projeto_3,
            R.drawable.projeto_4, R.drawable.projeto_5};

    /**
     * Derived from the array when the fragment is constructed, so adding a drawable to imageSwitch
     * raises the right arrow's upper bound with it.
     */
    private int imageCount = imageSwitch.length;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_projeto_tigrinho, container, false);
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        context = view.getContext();
        TextView textView = (TextView) view.findViewById(R.id.header_image);
        textView.setText("Projeto Tigrinho");
        leftArrow = (RelativeLayout) view.findViewById(R.id.arrow_left);
        rightArrow = (RelativeLayout) view.findViewById(R.id.arrow_rifht);
        animation = new AlphaAnimation(1.0f, 0.2f);

        Animation out = AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right);
        Animation in = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);

        imageSwitcher = (ImageSwitcher) view.findViewById(R.id.image_switcher);
        imageSwitcher.setOutAnimation(out);
        imageSwitcher.setInAnimation(in);
        // ViewSwitcher asks the factory for its child views; each starts out showing projeto_1,
        // which matches counter's initial value of 0.
        imageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {

                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(
                        new ImageSwitcher.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT));
                imageView.setImageResource(R.drawable.projeto_1);
                return imageView;
            }

        });
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Animations are reinstalled on every click because the right arrow sets
                // opposite-direction ones; without this a left click after a right click would
                // slide the wrong way.
                Animation out = AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right);
                Animation in = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
                imageSwitcher.setOutAnimation(out);
                imageSwitcher.setInAnimation(in);
                // At the first image (counter 0) the click does nothing: no dot change, no fade
                // and no image change.
                if (counter > 0) {
                    counter--;
                    addBottomDots(counter);
                    v.startAnimation(animation);
                    imageSwitcher.setImageResource(imageSwitch[counter]);
                }


            }
        });

        rightArrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Animation out = AnimationUtils.loadAnimation(context, R.anim.exit_to_left);
                Animation in = AnimationUtils.loadAnimation(context, R.anim.enter_from_right);
                imageSwitcher.setOutAnimation(out);
                imageSwitcher.setInAnimation(in);
                // With five images, a click at counter 3 moves to 4 and shows projeto_5; at 4 the
                // test 4 < 4 fails and the click is ignored.
                if (counter < imageCount - 1) {
                    counter++;
                    addBottomDots(counter);
                    v.startAnimation(animation);
                    imageSwitcher.setImageResource(imageSwitch[counter]);
                }

            }
        });
        ll_dots = (LinearLayout) view.findViewById(R.id.ll_dots);
        addBottomDots(0);

        return view;

    }


    /**
     * Rebuilds the indicator from scratch on every call: removes the old dots, adds five fresh
     * white bullet TextViews and recolors the one at currentPage with the highlight color. The
     * count is fixed at five rather than imageCount, so currentPage must stay below 5; counter's
     * bounds keep it there while imageSwitch has five entries.
     */
    private void addBottomDots(int currentPage) {

        ll_dots = (LinearLayout) view.findViewById(R.id.ll_dots);
        dots = new TextView[5];

        ll_dots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {

            dots[i] = new TextView(context);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(Color.parseColor("#ffffff"));
            ll_dots.addView(dots[i]);
        }

        if (dots.length > 0)
            dots[currentPage].setTextColor(Color.parseColor("#FDC902"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-in users are reported through getUserR, others through getUserD.
        if(Settings.isLoggedIn(context))
            Util.collectUserStats(context, "29", Settings.getUserR(context), "61");
        else
            Util.collectUserStats(context, "29", Settings.getUserD(context), "61");
    }

}
