package backend;

/**
 * Stand-in for the app's server (part of stubs/backend): checkout and payment: order preview, pickup stores, placing orders, the pay endpoints.
 * Its seed data is backend/seed-checkout.json.
 */
class CheckoutApi {

    static void register(Backend b) {
        b.state.seed("/backend/seed-checkout.json");
    }
}
