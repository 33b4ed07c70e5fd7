// Stands in for the backend's report, web-page, OA, duty and production calls.
package stubserver;

/** Report pages, rankings, ratings, clock-off audits, class cards, shift hand-over, production orders. */
final class ReportApi {
    private ReportApi() {
    }

    static void register(StubServer s) {
        ShopModel m = s.model();
    }
}
