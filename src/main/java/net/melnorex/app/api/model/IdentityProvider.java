/*
 * Identity providers, each paired in value with its lowercase string key.
 */
package net.melnorex.app.api.model;

public enum IdentityProvider {

    IDP_FACEBOOK("facebook"),

    IDP_GOOGLE("google");

    public final String value;

    IdentityProvider(String value) {
        this.value = value;
    }


    /**
     * Upper-cases only the first character of value, so google becomes Google.
     */
    public final String capitalizedName() {
        final StringBuilder capitalized = new StringBuilder(this.value);
        capitalized.setCharAt(0, Character.toUpperCase(
                capitalized.charAt(0)));
        return capitalized.toString();
    }
}
