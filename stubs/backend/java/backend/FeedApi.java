package backend;

/**
 * Stand-in for the app's server (part of stubs/backend): content feed: posts, categories, likes, folders, follows, comments and replies.
 * Its seed data is backend/seed-feed.json.
 */
class FeedApi {

    static void register(Backend b) {
        b.state.seed("/backend/seed-feed.json");
    }
}
