package backend;

/**
 * Stand-in for the app's server (part of stubs/backend): the distribution centre and store management.
 * Its seed data is backend/seed-fx.json.
 */
class FxApi {

    static void register(Backend b) {
        b.state.seed("/backend/seed-fx.json");
    }
}
