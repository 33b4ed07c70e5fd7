// Stands in for the backend's clock-room and technician calls.
package stubserver;

/** The clock room: arranging, replacing and swapping technicians, technician states, rotation and records. */
final class ClockRoomApi {
    private ClockRoomApi() {
    }

    static void register(StubServer s) {
        ShopModel m = s.model();
    }
}
