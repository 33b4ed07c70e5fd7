// Stands in for the backend's appointment calls.
package stubserver;

/** Room and technician reservations: lists, add, hold, cancel, spend, modify, search. */
final class AppointmentApi {
    private AppointmentApi() {
    }

    static void register(StubServer s) {
        ShopModel m = s.model();
    }
}
