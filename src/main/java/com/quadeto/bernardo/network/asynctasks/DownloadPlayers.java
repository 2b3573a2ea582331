/*
 * Warms Glide's disk cache with one picture per player and one per manager, both read from the
 * shared map, so later screens can show them without a fresh download. For each person with
 * pictures, ImagesUtil.bestImageIndex picks the picture. Both the URL query and the cache
 * signature carry that picture's change time. Managers are visited only when the player list is
 * present.
 */
package com.quadeto.bernardo.network.asynctasks;

import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.quadeto.bernardo.models.pojo.Managers;
import com.quadeto.bernardo.models.pojo.Player;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;
import com.quadeto.bernardo.util.ImagesUtil;

import java.util.ArrayList;

public class DownloadPlayers extends AsyncTask<String, Void, String> {

	@Override
	protected String doInBackground(String... params) {
		ArrayList<Managers> manInfo = (ArrayList<Managers>) MyApplication.getInstance().get(SingletoneMapKeys.managementInfo);
		ArrayList<Player> plInfo = (ArrayList<Player>) MyApplication.getInstance().get(SingletoneMapKeys.playerInfo);
		int bestImgPlayers;
		if (plInfo != null) {
			for (int j = 0; j < plInfo.size(); j++) {
				if (!plInfo.get(j).getPlayerPictures().isEmpty()) {
					bestImgPlayers = ImagesUtil.bestImageIndex(plInfo.get(j).getPlayerPictures());
					// For example, URL u with change time t loads "u?pic=t". A new t gives a new
					// URL and signature, so the older cached copy is not reused.
					String completeImgUrl = plInfo.get(j).getPlayerPictures().get(bestImgPlayers).getPicURL() + "?pic=" + plInfo.get(j).getPlayerPictures()
							.get(bestImgPlayers).getPicChangeTime();
					Glide.with(MyApplication.getInstance().getApplicationContext())
							.load(completeImgUrl)
							.signature(new StringSignature(plInfo.get(j).getPlayerPictures()
									.get(bestImgPlayers)
									.getPicChangeTime()))
							.diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.into(200, 200);
				}
			}
			for (int i = 0; manInfo != null && i < manInfo.size(); i++) {
				if (!manInfo.get(i).getManagerPictures().isEmpty()) {
					bestImgPlayers = ImagesUtil.bestImageIndex(manInfo.get(i).getManagerPictures());
					String completeImgUrl = manInfo.get(i).getManagerPictures().get(bestImgPlayers).getPicURL() + "?pic=" + manInfo.get(i)
							.getManagerPictures()
							.get(bestImgPlayers)
							.getPicChangeTime();
					Glide.with(MyApplication.getInstance().getApplicationContext())
							.load(completeImgUrl)
							.signature(new StringSignature(manInfo.get(i).getManagerPictures()
									.get(bestImgPlayers)
									.getPicChangeTime()))
							.diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.into(200, 200);
				}
			}
		}
		return null;
	}

}
