/*
 * Splits a link string into a lowercased action and key/value parameters taken after '#'.
 */
package net.melnorex.app.utilities;

import java.util.HashMap;
import java.util.Locale;

public class DeepLink {
    public String action;
    /**
     * Keys are lowercased and values kept as given. A repeated key keeps its last value.
     */
    public HashMap params;

    public DeepLink(String query) {
        action = null;
        params = new HashMap<String, String>();
        parse(query);
    }

    public final void parse(String query) {
        // A null query leaves the action null and the parameters empty.
        if(query == null) return;

        String queryData;
        int parameterIdx = query.indexOf('#');
        if(parameterIdx != -1) {
            queryData = query.substring(parameterIdx + 1);
            String[] parameters = queryData.split("&");
            // Pieces without '=' are skipped.
            for (String parameter : parameters) {
                int valueIdx = parameter.indexOf('=');
                if(valueIdx != -1) {
                    String key = parameter.substring(0, valueIdx).toLowerCase(Locale.ROOT);
                    String value = parameter.substring(valueIdx + 1);
                    params.put(key, value);
                }
             }
            int actionIdx = query.lastIndexOf('/', parameterIdx);
            action = query.substring(actionIdx+1, parameterIdx).toLowerCase(Locale.ROOT);
        } else {
            // With no '/', the index is -1, so the whole query becomes the action.
            int indexOf = query.lastIndexOf('/');
            action = query.substring(indexOf+1).toLowerCase(Locale.ROOT);
        }
    }

    /**
     * Empty link with a null action.
     */
    public DeepLink() { params = new HashMap<String, String>(); }
}
