// Stands in for the backend's message, service-call, push and announcement calls.
package stubserver;

/** Messages of each type, service calls from rooms, push-token upload, heartbeat, announcements. */
final class MessageApi {
    private MessageApi() {
    }

    static void register(StubServer s) {
        ShopModel m = s.model();
    }
}
