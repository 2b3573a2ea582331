/*
 * Shows one manager's details from a Managers object passed in the fragment arguments under
 * "managersObj". onCreateView looks up the views and loads the manager's picture with Glide. It
 * then fills the label column from the shared app-terms map in setTerms and the value column from
 * the manager in setData. A detail row is hidden when its value is an empty string, so only known
 * details take space. The label and value TextViews come in pairs, one pair per row.
 */
package com.quadeto.bernardo.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.pojo.Managers;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.util.ImagesUtil;
import com.quadeto.bernardo.util.StringUtils;

import java.util.LinkedHashMap;

public class ManagersDetailsFragment extends Fragment {
    /**
     * Set from the arguments in onCreateView and read by both the picture loading and setData; it
     * is not re-read afterwards.
     */
    private Managers manager;
    private ImageView iv1, ivManager;
    private TextView nationality, position, age, managerName, birth1, pastClub1,       //terms
            nationality2, position2, age2, birth2, pastClub2;                    //values
    /**
     * One row per detail; setData switches each between VISIBLE and GONE.
     */
    private RelativeLayout rlNation, rlPosition, rlAge, rlBirth, rlPastClub;
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_managers_details, container, false);
        ivManager = (ImageView) view.findViewById(R.id.iv_manager_img);
        nationality = (TextView) view.findViewById(R.id.tv_nation);
        nationality2 = (TextView) view.findViewById(R.id.tv_nation2);
        position = (TextView) view.findViewById(R.id.tv_position);
        position2 = (TextView) view.findViewById(R.id.tv_position2);
        age = (TextView) view.findViewById(R.id.tv_age);
        age2 = (TextView) view.findViewById(R.id.tv_age2);
        managerName = (TextView) view.findViewById(R.id.tv_manager_name);
        birth1 = (TextView) view.findViewById(R.id.tv_birth);
        birth2 = (TextView) view.findViewById(R.id.tv_birth2);
        pastClub1 = (TextView) view.findViewById(R.id.tv_pastClub);
        pastClub2 = (TextView) view.findViewById(R.id.tv_pastClub2);
        rlNation = (RelativeLayout) view.findViewById(R.id.rl_nation);
        rlPosition = (RelativeLayout) view.findViewById(R.id.rl_position);
        rlAge = (RelativeLayout) view.findViewById(R.id.rl_age);
        rlBirth = (RelativeLayout) view.findViewById(R.id.rl_birth);
        rlPastClub = (RelativeLayout) view.findViewById(R.id.rl_pastClub);

        // The manager arrives serialized in the arguments bundle, so the caller must put it under
        // the key "managersObj".
        Bundle data = getArguments();
        if (data != null) {
            manager = (Managers) data.getSerializable("managersObj");
        }
        // With no pictures the placeholder drawable is loaded directly; otherwise
        // ImagesUtil.bestImageIndex picks which entry of the list to show.
        if (manager.getManagerPictures().isEmpty()) {
            Glide.with(getContext())
                    .load(R.drawable.placeholder_player)
                    .into(ivManager);
        } else {
            int pos = ImagesUtil.bestImageIndex(manager.getManagerPictures());
            // Appending the picture's change time as a query parameter gives each picture version
            // its own URL, for example a picture changed at time T loads as its URL plus "?pic=T".
            String url = manager.getManagerPictures().get(pos).getPicURL() + "?pic=" + manager.getManagerPictures().get(pos).getPicChangeTime();
            Log.d("", "");
            // The signature ties Glide's cached copy to the change time, so a new change time
            // misses the cache and downloads again, while an unchanged one reuses the source bytes
            // kept on disk by DiskCacheStrategy.SOURCE.
            Glide.with(getContext())
                    .load(url)
                    .placeholder(R.drawable.placeholder_player)
                    .signature(new StringSignature(manager.getManagerPictures().get(pos).getPicChangeTime()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(ivManager);
        }
        setTerms();
        setData();
        return view;
    }

    /**
     * Fills the value column. An empty string hides the row, and any other value shows the row and
     * sets its text; each branch sets visibility explicitly so the result does not depend on the
     * layout's initial state.
     */
    private void setData() {
        // The name has no row to hide; when it is empty the TextView keeps the text the layout
        // gives it.
        if (!manager.getManagerName().equals("")) {
            managerName.setText(manager.getManagerName());
        }
        if (manager.getManagernation().equals("")) {
            rlNation.setVisibility(View.GONE);
        } else {
            rlNation.setVisibility(View.VISIBLE);
            nationality2.setText(manager.getManagernation());
        }
        if (manager.getManagerPosition().equals("")) {
            rlPosition.setVisibility(View.GONE);
        } else {
            rlPosition.setVisibility(View.VISIBLE);
            // The stored position text goes through StringUtils.splitManagerPosition before
            // display.
            position2.setText(StringUtils.splitManagerPosition(manager.getManagerPosition()));
        }
        if (manager.getManagerAge().equals("")) {
            rlAge.setVisibility(View.GONE);
        } else {
            rlAge.setVisibility(View.VISIBLE);
            age2.setText(manager.getManagerAge());
        }
        if (manager.getManagerBirth().equals("")) {
            rlBirth.setVisibility(View.GONE);
        } else {
            rlBirth.setVisibility(View.VISIBLE);
            birth2.setText(manager.getManagerBirth());
        }
        if (manager.getPastClub().equals("")) {
            rlPastClub.setVisibility(View.GONE);
        } else {
            rlPastClub.setVisibility(View.VISIBLE);
            pastClub2.setText(manager.getPastClub());
        }
    }

    /**
     * Sets each label from the "appTerms" map kept in MyApplication, appending a colon, and falls
     * back to a fixed English label when the key is missing. The map is fetched and cast again for
     * every lookup.
     */
    private void setTerms() {
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_nationality") == null) {
            nationality.setText("Natonality: ");
        } else {
            nationality.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_nationality").getTerm() + ":");
        }
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_position") == null) {
            position.setText("Position: ");
        } else {
            position.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_position").getTerm() + ":");
        }
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_age") == null) {
            age.setText("Age: ");
        } else {
            age.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_age").getTerm() + ":");
        }
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_birth") == null) {
            birth1.setText("Birth: ");
        } else {
            birth1.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_birth").getTerm() + ":");
        }
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_past_clubs") == null) {
            pastClub1.setText("Past Clubs: ");
        } else {
            pastClub1.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_past_clubs").getTerm() + ":");
        }
    }

}
