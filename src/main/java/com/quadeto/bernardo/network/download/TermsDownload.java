/*
 * Downloads the gzipped terms file for the language stored in Settings and returns its
 * decompressed text. An empty buffer means a non-200 reply or an exception.
 */
package com.quadeto.bernardo.network.download;

import android.content.Context;

import com.esports.service.settings.Settings;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

public class TermsDownload {

	public StringBuffer downloadTerms(Context mContext) {
		StringBuffer mStringBuffer = new StringBuffer();

		try {
			
			String urlStr = "http://www.api.example/esports/content/terms29_" + Settings.getLanguage(mContext) + ".gz";
			URL url = new URL(urlStr);

			HttpURLConnection connectTerms = (HttpURLConnection) url.openConnection();
			// No timeouts are set here, unlike the other downloaders, so the connection defaults
			// apply.
			connectTerms.setRequestMethod("GET");
			connectTerms.setDoInput(true);
			connectTerms.connect();

			int responseCode = connectTerms.getResponseCode();

			if (responseCode == HttpURLConnection.HTTP_OK) {
				InputStream inputStream = connectTerms.getInputStream();
				BufferedReader bufferReader = new BufferedReader(new InputStreamReader(new GZIPInputStream(inputStream)));
				String fromServer = "";
				// Lines are concatenated without separators, the same way as in the main data
				// download.
				while ((fromServer = bufferReader.readLine()) != null) {
					mStringBuffer.append(fromServer);
				}
				inputStream.close();
				bufferReader.close();
				connectTerms.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mStringBuffer;
	}
}
