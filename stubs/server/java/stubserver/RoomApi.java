// Stands in for the backend's room, function-room and lock-card binding calls.
package stubserver;

/** The room board, room states, room changes, function rooms and lock-card binding. */
final class RoomApi {
    private RoomApi() {
    }

    static void register(StubServer s) {
        ShopModel m = s.model();
    }
}
