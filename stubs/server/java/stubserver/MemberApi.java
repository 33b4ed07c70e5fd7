// Stands in for the backend's member, customer and query calls.
package stubserver;

/** Members and their cards, customer and consumption queries, staff on shift, credit accounts, invoices. */
final class MemberApi {
    private MemberApi() {
    }

    static void register(StubServer s) {
        ShopModel m = s.model();
    }
}
