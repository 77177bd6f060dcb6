package backend;

/**
 * Stand-in for the app's server (part of stubs/backend): the cart, orders, refunds, shipments and group-buy orders.
 * Its seed data is backend/seed-order.json.
 */
class OrderApi {

    static void register(Backend b) {
        b.state.seed("/backend/seed-order.json");
    }
}
