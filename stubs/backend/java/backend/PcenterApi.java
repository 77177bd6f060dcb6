package backend;

/**
 * Stand-in for the app's server (part of stubs/backend): the personal centre: profile, folders, follows, messages, points, coupons, addresses, invitations.
 * Its seed data is backend/seed-pcenter.json.
 */
class PcenterApi {

    static void register(Backend b) {
        b.state.seed("/backend/seed-pcenter.json");
    }
}
