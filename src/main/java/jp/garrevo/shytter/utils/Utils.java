/*
 * Text helpers for account mentions: findAccount extracts @names from a message, and buildQuery
 * joins names into an OR search of "from:" terms.
 */
package jp.garrevo.shytter.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    public static List<String> findAccount(String msg) {
        LogUtils.logD(Utils.class, "findAccount: msg = " + msg);
        List<String> accounts = new ArrayList<>();
        // A mention is @ followed by letters, digits or underscores; matching stops at any other
        // character, so "@abc_1!" yields "abc_1".
        Pattern pattern = Pattern.compile("@([a-zA-Z0-9_]+)");
        Matcher matcher = pattern.matcher(msg);
        while (matcher.find()) {
            // group(0) includes the @, which is removed here; duplicate mentions are kept in
            // order.
            String s = matcher.group(0).replace("@", "");
            LogUtils.logD(Utils.class, "findAccount: found=" + s);
            accounts.add(s);
        }
        return accounts;
    }

    public static String buildQuery(List<String> accounts) {
        // The list must not be empty, since get(0) throws on an empty list; for example, ["a",
        // "b"] gives "from:a OR from:b".
        String query = from(accounts.get(0));
        for (int i = 1; i < accounts.size(); i++) {
            query += " OR " + from(accounts.get(i));
        }
        return query;
    }


    private static String from(String name) {
        return "from:" + name;
    }
}
