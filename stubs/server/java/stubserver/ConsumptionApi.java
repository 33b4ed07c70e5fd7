// Stands in for the backend's card-consumption, gift, added-clock and package calls.
package stubserver;

/** A card's ordered items and what is done to them: price and count, cancel, gifts, added clock time, packages. */
final class ConsumptionApi {
    private ConsumptionApi() {
    }

    static void register(StubServer s) {
        ShopModel m = s.model();
    }
}
