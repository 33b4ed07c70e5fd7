// Stands in for the backend's checkout, payment and refund calls.
package stubserver;

/** Bills, pay orders, pay types, member-card and cash payment, settlement and refunds. */
final class PayApi {
    private PayApi() {
    }

    static void register(StubServer s) {
        ShopModel m = s.model();
    }
}
