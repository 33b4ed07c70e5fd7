// Stands in for the backend's account, settings, printing and update calls.
package stubserver;

/** The account side: password, profile, phone binding, settings pages, printers and tickets, app update. */
final class AccountApi {
    private AccountApi() {
    }

    static void register(StubServer s) {
        ShopModel m = s.model();
    }
}
