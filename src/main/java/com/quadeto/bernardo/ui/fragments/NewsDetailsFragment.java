/*
 * Inflates the news details layout without attaching it to the container, since the fragment
 * system adds the returned view itself; it adds no behaviour of its own.
 */
package com.quadeto.bernardo.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadeto.bernardo.R;

public class NewsDetailsFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // <editor-fold desc="Inflate layout . . .">
        return inflater.inflate(R.layout.fragment_news_details, container, false);
        // </editor-fold>
    }
}
