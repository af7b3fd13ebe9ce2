/*
 * Exposes only two constants; the private constructor keeps the class from being instantiated.
 */
package unnamed;

/**
 * Pages that the sign-in screen and the menu open in the browser.
 */
public final class Urls {
    public static final String USER_AGREEMENT_URL = "https://shop.example/user-agreement.html";
    public static final String PRIVACY_POLICY_URL = "https://shop.example/privacy-policy.html";

    private Urls() {
    }
}
