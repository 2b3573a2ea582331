/*
 * Builds the dialog's content in code as a single ImageView with no title bar. Glide fills the
 * image asynchronously when a tutorial image link is stored; without a link the view stays empty
 * but still closes on tap.
 */
package com.quadeto.bernardo.ui.fragments.predicitions;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.quadeto.bernardo.models.pojo.AllLinks;
import com.quadeto.bernardo.models.storage.MyApplication;

/**
 * The prediction game's tutorial: the tutorial picture from AllLinks (DroidGameTurtorialImg, with
 * its time stamp as cache key). A tap on it closes the dialog.
 */
public class TurtorialDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to be called here, before the dialog is created, or it has no effect on the
        // title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView tutorialImage = new ImageView(getContext());
        // Lets the view resize its bounds to keep the loaded picture's aspect ratio.
        tutorialImage.setAdjustViewBounds(true);

        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        if (allLinks != null && allLinks.getDroidGameTurtorialImg() != null) {
            // The time stamp goes both into the URL's query and into the cache signature, so a new
            // time stamp forces a fresh download instead of reusing a cached copy.
            String ts = allLinks.getDroidGameTurtorialImgTs() != null ? allLinks.getDroidGameTurtorialImgTs() : "";
            // DiskCacheStrategy.SOURCE keeps the original downloaded data on disk rather than
            // resized copies.
            Glide.with(getContext())
                    .load(allLinks.getDroidGameTurtorialImg() + "?pic=" + ts)
                    .signature(new StringSignature(ts))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(tutorialImage);
        }

        tutorialImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return tutorialImage;
    }
}
