package backend;

/**
 * Stand-in for the app's server (part of stubs/backend): the shop: catalogue, categories, products and specs, flash sales, group buys, themes, banners, posters, adverts, coupons, collections.
 * Its seed data is backend/seed-shop.json.
 */
class ShopApi {

    static void register(Backend b) {
        b.state.seed("/backend/seed-shop.json");
    }
}
