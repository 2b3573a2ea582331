/*
 * Stand-in for the club's server (the maker's, unreachable from here): the service endpoints the
 * maker's library com.esports.service and com.commericalmeritum call (stand-ins in stubs/java).
 * Users, devices, messages and counters are kept in memory. Replies are `OK|...`, or on an error
 * the plain message in Portuguese, without a `|` (the app shows an error reply as it comes):
 *   user_login         action=1: email, password            -> OK|<userR>|<first name>|<nickname>
 *                      action=2 (Facebook): loginu + profile -> OK|<userR>|<first name>|<nickname>
 *   user_register      email, password, firstname, lastname, phone, city, address1, address2,
 *                      province, country, lang, nickname    -> OK|<message> (a known e-mail is refused)
 *   password_recovery  email                                -> OK|<message> (a new password is mailed)
 *   send_data          email, name, message (contact form)  -> OK|<message>
 *   news_counter       news_id                              -> OK|<views of the news item>
 *   user_add           user_d, device_id, user_r, lang, advertising_id
 *                                                           -> OK|<userD>|<deviceId>|<sign-up pages>
 *   send_token         token, push, user_d, user_r          -> OK|<message>
 *   user_stats         records (lines appId;userId;module;time), time_in_app -> OK|<records stored>
 *   impressions_clicks records (lines bannerId;page;type;code;userId;time)   -> OK|<records stored>
 * Other server classes may look users up through nickname(userR) / setNickname(userR, nickname).
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Accounts {

    /** One page ("1") or two pages ("2") of registration, as user_add tells the app (a test may switch it). */
    public static volatile String signUpPages = "2";

    static class User {
        String userR;
        String email = "";
        String password = "";
        String firstName = "";
        String lastName = "";
        String nickname = "";
        String phone = "";
        String city = "";
        String address1 = "";
        String address2 = "";
        String province = "";
        String country = "";
        String state = "";
        String zip = "";
        String lang = "";
        String facebookId = "";
        String avatarUrl = "";
        String birthDate = "";
        String sex = "";
    }

    static class Device {
        String userD;
        String deviceId;
        String userR = "0";
        String lang = "";
        String advertisingId = "";
        String token = "";
        String push = "";
    }

    /** Users by userR. */
    static final Map<String, User> USERS = new LinkedHashMap<>();
    /** Devices by userD. */
    static final Map<String, Device> DEVICES = new LinkedHashMap<>();
    /** Contact messages: the form values as they came. */
    static final List<Map<String, String>> MESSAGES = new ArrayList<>();
    /** Mails sent (password recovery): to, text. */
    static final List<String[]> MAILS = new ArrayList<>();
    /** Views by news id. */
    static final Map<String, Integer> NEWS_VIEWS = new HashMap<>();
    /** Screen visits: appId, userId, module code, time. */
    static final List<String[]> USER_STATS = new ArrayList<>();
    /** Seconds spent in the app, by userD. */
    static final Map<String, Long> TIME_IN_APP = new HashMap<>();
    /** Banner impressions and clicks: bannerId, page, type, code, userId, time. */
    static final List<String[]> IMPRESSIONS_CLICKS = new ArrayList<>();

    private static int lastUserR;
    private static int lastUserD;
    private static final Random RANDOM = new Random();

    public static void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("user_login", Accounts::login);
        endpoints.put("user_register", Accounts::registerUser);
        endpoints.put("password_recovery", Accounts::recovery);
        endpoints.put("send_data", Accounts::contact);
        endpoints.put("news_counter", Accounts::newsCounter);
        endpoints.put("user_add", Accounts::userAdd);
        endpoints.put("send_token", Accounts::token);
        endpoints.put("user_stats", Accounts::userStats);
        endpoints.put("impressions_clicks", Accounts::impressionsClicks);
    }

    /** The nickname of the user (null for an unknown userR). */
    public static synchronized String nickname(String userR) {
        User user = USERS.get(userR);
        return user == null ? null : user.nickname;
    }

    /** Sets the user's nickname; false for an unknown userR. */
    public static synchronized boolean setNickname(String userR, String nickname) {
        User user = USERS.get(userR);
        if (user == null) {
            return false;
        }
        user.nickname = nickname;
        return true;
    }

    private static String value(Map<String, String> params, String name) {
        String value = params.get(name);
        return value == null ? "" : value.trim();
    }

    private static User byEmail(String email) {
        for (User user : USERS.values()) {
            if (!email.isEmpty() && user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    private static User newUser() {
        User user = new User();
        user.userR = String.valueOf(++lastUserR);
        USERS.put(user.userR, user);
        return user;
    }

    private static String session(User user, Map<String, String> params) {
        Device device = DEVICES.get(value(params, "user_d"));
        if (device != null) {
            device.userR = user.userR;
        }
        return "OK|" + user.userR + "|" + user.firstName + "|" + user.nickname;
    }

    static synchronized String login(Map<String, String> params) {
        String action = value(params, "action");
        if (action.equals("1")) {
            User user = byEmail(value(params, "email"));
            if (user == null || user.password.isEmpty() || !user.password.equals(params.get("password"))) {
                return "E-mail ou senha incorretos.";
            }
            return session(user, params);
        }
        if (action.equals("2")) {
            String facebookId = value(params, "loginu");
            if (facebookId.isEmpty()) {
                return "Dados do Facebook incompletos.";
            }
            User user = null;
            for (User known : USERS.values()) {
                if (known.facebookId.equals(facebookId)) {
                    user = known;
                }
            }
            if (user == null) {
                user = byEmail(value(params, "email"));
            }
            if (user == null) {
                user = newUser();
            }
            user.facebookId = facebookId;
            user.firstName = value(params, "firstname");
            user.lastName = value(params, "lastname");
            user.avatarUrl = value(params, "avatar_url");
            user.birthDate = value(params, "birth_date");
            user.sex = value(params, "sex");
            if (!value(params, "email").isEmpty()) {
                user.email = value(params, "email");
            }
            user.lang = value(params, "local_language");
            user.country = value(params, "country");
            user.state = value(params, "state");
            user.city = value(params, "city");
            user.zip = value(params, "zip");
            return session(user, params);
        }
        return "Tipo de login desconhecido.";
    }

    static synchronized String registerUser(Map<String, String> params) {
        String email = value(params, "email");
        String password = params.get("password") == null ? "" : params.get("password");
        if (email.isEmpty() || password.isEmpty()) {
            return "Informe o e-mail e a senha.";
        }
        if (byEmail(email) != null) {
            return "Este e-mail j\u00e1 est\u00e1 cadastrado.";
        }
        User user = newUser();
        user.email = email;
        user.password = password;
        user.firstName = value(params, "firstname");
        user.lastName = value(params, "lastname");
        user.phone = value(params, "phone");
        user.city = value(params, "city");
        user.address1 = value(params, "address1");
        user.address2 = value(params, "address2");
        user.province = value(params, "province");
        user.country = value(params, "country");
        user.lang = value(params, "lang");
        user.nickname = value(params, "nickname");
        return "OK|Cadastro conclu\u00eddo! Entre com seu e-mail e senha.";
    }

    static synchronized String recovery(Map<String, String> params) {
        User user = byEmail(value(params, "email"));
        if (user == null) {
            return "Este e-mail n\u00e3o est\u00e1 cadastrado.";
        }
        StringBuilder password = new StringBuilder();
        String chars = "abcdefghijkmnpqrstuvwxyz23456789";
        for (int i = 0; i < 8; i++) {
            password.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        user.password = password.toString();
        MAILS.add(new String[]{user.email, "Sua nova senha: " + user.password});
        return "OK|Enviamos uma nova senha para " + user.email + ".";
    }

    static synchronized String contact(Map<String, String> params) {
        if (value(params, "email").isEmpty() || value(params, "message").isEmpty()) {
            return "Informe o e-mail e a mensagem.";
        }
        MESSAGES.add(new HashMap<>(params));
        return "OK|Mensagem enviada. Obrigado pelo contato!";
    }

    static synchronized String newsCounter(Map<String, String> params) {
        String newsId = value(params, "news_id");
        if (newsId.isEmpty()) {
            return "Not\u00edcia desconhecida.";
        }
        Integer views = NEWS_VIEWS.get(newsId);
        views = views == null ? 1 : views + 1;
        NEWS_VIEWS.put(newsId, views);
        return "OK|" + views;
    }

    static synchronized String userAdd(Map<String, String> params) {
        Device device = DEVICES.get(value(params, "user_d"));
        if (device == null) {
            device = new Device();
            device.userD = String.valueOf(++lastUserD);
            String deviceId = value(params, "device_id");
            device.deviceId = deviceId.isEmpty() || deviceId.equals("0") ? UUID.randomUUID().toString() : deviceId;
            DEVICES.put(device.userD, device);
        }
        String userR = value(params, "user_r");
        if (USERS.containsKey(userR)) {
            device.userR = userR;
        }
        device.lang = value(params, "lang");
        device.advertisingId = value(params, "advertising_id");
        return "OK|" + device.userD + "|" + device.deviceId + "|" + signUpPages;
    }

    static synchronized String token(Map<String, String> params) {
        String token = value(params, "token");
        if (token.isEmpty()) {
            return "Token vazio.";
        }
        Device device = DEVICES.get(value(params, "user_d"));
        if (device == null) {
            return "Dispositivo desconhecido.";
        }
        device.token = token;
        device.push = value(params, "push");
        return "OK|Notifica\u00e7\u00f5es " + (device.push.equals("7") ? "ativadas." : "desativadas.");
    }

    static synchronized String userStats(Map<String, String> params) {
        int stored = 0;
        for (String line : value(params, "records").split("\n")) {
            String[] fields = line.trim().split(";", -1);
            if (fields.length == 4) {
                USER_STATS.add(fields);
                stored++;
            }
        }
        long seconds;
        try {
            seconds = Long.parseLong(value(params, "time_in_app"));
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        if (seconds > 0) {
            String userD = value(params, "user_d");
            TIME_IN_APP.put(userD, (TIME_IN_APP.containsKey(userD) ? TIME_IN_APP.get(userD) : 0L) + seconds);
        }
        return "OK|" + stored;
    }

    static synchronized String impressionsClicks(Map<String, String> params) {
        int stored = 0;
        for (String line : value(params, "records").split("\n")) {
            String[] fields = line.trim().split(";", -1);
            if (fields.length == 6) {
                IMPRESSIONS_CLICKS.add(fields);
                stored++;
            }
        }
        return "OK|" + stored;
    }
}
