package com.quadeto.bernardo.util;

import com.esports.service.settings.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers: server replies, e-mail check, and the small formatting steps the screens use.
 */
public final class StringUtils {

    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * A date as the player and manager texts hold it: yyyy-MM-dd, dd.MM.yyyy or MM/dd/yyyy (the
     * forms PlayerDetailsFragment.getDiffYears reads).
     */
    private static final Pattern DATE = Pattern.compile(
            "\\d{4}-\\d{1,2}-\\d{1,2}|\\d{1,2}\\.\\d{1,2}\\.\\d{4}|\\d{1,2}/\\d{1,2}/\\d{4}");

    /**
     * Separators between the entries of a list text (past clubs, positions).
     */
    private static final String LIST_SEPARATORS = "[,;|\\n]";

    private StringUtils() {
    }

    /**
     * Splits a server reply ("OK|message|..." or "ERROR|message") into its fields. The same split
     * as the service library's, so both read one reply format: null when the text has no separator.
     */
    public static String[] explode(String reply) {
        return Utils.explode(reply);
    }

    /**
     * True when the text has the form of an e-mail address: name@domain.tld.
     */
    public static boolean checkRegex(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * True when the text is non-null and holds more than blanks.
     */
    public static boolean isPopulated(String text) {
        return text != null && !text.trim().isEmpty();
    }

    /**
     * The id of a YouTube video link: the text after "watch?v=" up to the next parameter, or the
     * last part of a link without it (https://youtu.be/abc). ".../watch?v=abc&t=5" gives "abc".
     */
    public static String youtubeId(String url) {
        int watch = url.indexOf("watch?v=");
        String id = watch >= 0 ? url.substring(watch + "watch?v=".length()) : url.substring(url.lastIndexOf('/') + 1);
        return id.split("[&?#]")[0];
    }

    /**
     * Null becomes "", anything else is returned as it is.
     */
    public static String fixNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * The hint part of a term: the text before the first "|" or line break, trimmed. A term
     * without either is returned whole.
     */
    public static String termsSpliter(String term) {
        if (term == null) {
            return "";
        }
        return term.split("[|\\n]", 2)[0].trim();
    }

    /**
     * A news date "yyyy-MM-dd" (a time after a blank is dropped) shown as "dd/MM/yyyy". Text of
     * another form is returned as it is, null as "".
     */
    public static String splitDate(String date) {
        if (date == null) {
            return "";
        }
        String day = date.trim().split(" ")[0];
        String[] parts = day.split("-");
        if (parts.length != 3) {
            return date;
        }
        return parts[2] + "/" + parts[1] + "/" + parts[0];
    }

    /**
     * The first date found in the text (yyyy-MM-dd, dd.MM.yyyy or MM/dd/yyyy), as written there;
     * "" when the text holds none, e.g. when it is a plain age such as "27".
     */
    public static String splitDateString(String text) {
        if (text == null) {
            return "";
        }
        Matcher m = DATE.matcher(text);
        return m.find() ? m.group() : "";
    }

    /**
     * A list of past clubs ("Club A, Club B" or separated by ";" or "|") as one club per line; ""
     * when it names none.
     */
    public static String splitPastClubs(String clubs) {
        return oneEntryPerLine(clubs);
    }

    /**
     * A manager's position text; several positions ("Coach, Scout") become one per line.
     */
    public static String splitManagerPosition(String position) {
        return oneEntryPerLine(position);
    }

    private static String oneEntryPerLine(String list) {
        if (list == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String entry : list.split(LIST_SEPARATORS)) {
            String e = entry.trim();
            if (!e.isEmpty()) {
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append(e);
            }
        }
        return sb.toString();
    }
}
