/*
 * Takes a URL whose body is gzip data and turns it into live-score updates. downloadData runs
 * download and passes the joined text to ParseLiveScores.ParseScores. download makes one GET
 * request, gunzips the response while reading it line by line, and returns the text.
 */
package com.quadeto.bernardo.network.download;

import com.quadeto.bernardo.models.parsers.ParseLiveScores;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

/**
 * Downloads one gzipped tournament schedule and refreshes "historyGames" from it. Errors are
 * thrown to the caller, which stops polling.
 */
public class LiveScoresDownload {

    public static void downloadData(String link) throws Exception {
        // Nothing is caught, so a failure while connecting, unzipping or parsing reaches the
        // caller.
        new ParseLiveScores().ParseScores(download(link));
    }

    /**
     * The unzipped schedule text.
     */
    public static StringBuffer download(String link) throws Exception {
        URL url = new URL(link);

        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Both timeouts are in milliseconds: 15 s to connect and 10 s for a stalled read.
        connection.setReadTimeout(10000);
        connection.setConnectTimeout(15000);
        connection.setRequestMethod("GET");
        connection.setRequestProperty("http.agent", "Unknown");
        connection.setDoInput(true);
        connection.connect();

        StringBuffer mStringBuffer = new StringBuffer();
        InputStream inputStream = connection.getInputStream();
        // The body is always gunzipped, so a response that is not gzip data throws here.
        BufferedReader bufferReader = new BufferedReader(new InputStreamReader(new GZIPInputStream(inputStream)));
        String fromServer;
        while ((fromServer = bufferReader.readLine()) != null) {
            // readLine drops line endings, so "a\nb" is stored as "ab".
            mStringBuffer.append(fromServer);
        }
        inputStream.close();
        bufferReader.close();
        connection.disconnect();
        return mStringBuffer;
    }
}
