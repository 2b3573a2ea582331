package com.quadeto.bernardo.util;

import com.quadeto.bernardo.models.pojo.AllLinks;
import com.quadeto.bernardo.ui.ProceedPopupDialog2;
import com.quadeto.bernardo.ui.activities.MainActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers: server times to device times, month names, and the sponsor bet popup.
 */
public final class DateConverterUtil {

    /**
     * The zone the server writes its match times in.
     */
    public static final TimeZone SERVER_TIME_ZONE = TimeZone.getTimeZone("UTC");

    private static final String[] MONTHS = {"Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho",
            "Julho", "Agosto", "Setembro", "Outubro", "Novembro", "Dezembro"};

    private DateConverterUtil() {
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss" as a server (UTC) time and returns that instant; a Calendar in
     * the device's zone then gives the local day and hour. Callers pass the text of a Date they
     * formatted with the same pattern, so it always parses.
     */
    public static Date convertDateWithTimezoneToDate(String serverTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(SERVER_TIME_ZONE);
        try {
            return format.parse(serverTime);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a yyyy-MM-dd HH:mm:ss time: " + serverTime, e);
        }
    }

    /**
     * The Portuguese name of month 1..12 ("Janeiro" ... "Dezembro").
     */
    public static String getNameOfMonthFromInteger(int month) {
        return MONTHS[month - 1];
    }

    /**
     * Shows the sponsor's bet popup (ProceedPopupDialog2) when the main data enables it
     * (sponsor24_dialog "1").
     */
    public static void setupBetDialog(MainActivity activity, AllLinks allLinks) {
        if ("1".equals(allLinks.getSponsor24Dialog())) {
            new ProceedPopupDialog2(activity).showDialog();
        }
    }
}
