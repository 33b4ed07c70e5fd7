// Stands in for the backend's hand-card, reception-order and ordering calls.
package stubserver;

/** Lock cards issued, orders opened at reception, projects and technicians ordered, tables and seats. */
final class OrderApi {
    private OrderApi() {
    }

    static void register(StubServer s) {
        ShopModel m = s.model();
    }
}
