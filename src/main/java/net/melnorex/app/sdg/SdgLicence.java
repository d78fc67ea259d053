package net.melnorex.app.sdg;

/**
 * Licence issuers whose peers SdgLibMelnorexClient accepts. The issuer list of the product's SDG
 * licence is not part of this tree, so no issuer is trusted here and every peer that presents an
 * issuer is refused until the real list is supplied.
 */
public final class SdgLicence {
    public static final String[] issuers = {};

    private SdgLicence() {
    }
}
