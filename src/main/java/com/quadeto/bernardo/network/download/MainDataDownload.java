/*
 * Downloads the gzipped main data file and returns its decompressed text as one string buffer. It
 * uses a 15 s connect timeout and a 10 s read timeout.
 */
package com.quadeto.bernardo.network.download;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;

public class MainDataDownload {

	private String errorResponse;

	public StringBuffer downloadMainData() {
		StringBuffer mStringBuffer = new StringBuffer();
		
		try {		
			
			URL url = new URL("http://api.example/esports/content/main_data_new29.gz");

			HttpURLConnection connectMainData = (HttpURLConnection) url.openConnection();
			connectMainData.setReadTimeout(10000);
			connectMainData.setConnectTimeout(15000);
			connectMainData.setRequestMethod("GET");
			connectMainData.setRequestProperty("http.agent", "Unknown");
			connectMainData.setDoInput(true);
			connectMainData.connect();

			int responseCode = connectMainData.getResponseCode();
			// Only a 200 reply is read. Any other status, and any exception, returns an empty
			// buffer.
			if (responseCode == HttpURLConnection.HTTP_OK) {
				InputStream inputStream = connectMainData.getInputStream();
				BufferedReader bufferReader = new BufferedReader(new InputStreamReader(new GZIPInputStream(inputStream)));
				String fromServer = "";
				// Lines are appended without separators, so line breaks in the file are lost.
				while ((fromServer = bufferReader.readLine()) != null) {
					mStringBuffer.append(fromServer);
				}
				inputStream.close();
				bufferReader.close();
				connectMainData.disconnect();
			}

		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof UnknownHostException) {
				errorResponse = "Check your internet connection";
			}
		}
		return mStringBuffer;
	}
}
