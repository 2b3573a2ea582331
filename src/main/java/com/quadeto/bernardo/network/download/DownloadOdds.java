/*
 * Fetches the gzipped schedule file for the home match tournament and passes the decompressed text
 * to ParseHomeMatchOdds, which handles the parsing. Nothing is returned, and failures are only
 * logged.
 */
package com.quadeto.bernardo.network.download;

import android.util.Log;

import com.quadeto.bernardo.models.parsers.ParseHomeMatchOdds;
import com.quadeto.bernardo.models.pojo.AllLinks;
import com.quadeto.bernardo.models.storage.MyApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;

public class DownloadOdds {

    private String errorResponse;

    public void downloadHomeMatchOdds() {
        try {
            // The tournament id comes from the AllLinks object in the application store, which
            // must already be loaded. Otherwise the cast or the call fails and is caught below.
            AllLinks mAllLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
            URL url = new URL("https://www.api.example/esports/content/schedule1/schedule_" + mAllLinks.getHomeMatchTourId() + ".gz");

            HttpURLConnection connectOdds = (HttpURLConnection) url.openConnection();
            connectOdds.setReadTimeout(10000);
            connectOdds.setConnectTimeout(15000);
            connectOdds.setRequestMethod("GET");
            connectOdds.setRequestProperty("http.agent", "Unknown");
            connectOdds.setDoInput(true);
            connectOdds.connect();

            StringBuffer mStringBuffer = new StringBuffer();
            InputStream inputStream = connectOdds.getInputStream();
            // The body is gunzipped and read line by line. Line breaks are dropped, so the parser
            // receives one continuous string.
            BufferedReader bufferReader = new BufferedReader(new InputStreamReader(new GZIPInputStream(inputStream)));
            String fromServer = "";
            while ((fromServer = bufferReader.readLine()) != null) {
                mStringBuffer.append(fromServer);
            }
            inputStream.close();
            bufferReader.close();
            ParseHomeMatchOdds parseHomeMatchOdds= new ParseHomeMatchOdds();
            parseHomeMatchOdds.parseOdds(mStringBuffer);

        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof UnknownHostException) {
                Log.e("OddsErr", e.getMessage());
                errorResponse = "Check your internet connection";
            }
        }
    }
}
