package backend;

/**
 * Stand-in for the app's server (part of stubs/backend): the wallet: balance, income and withdrawal records, bank cards, real-name state, contract.
 * Its seed data is backend/seed-wallet.json.
 */
class WalletApi {

    static void register(Backend b) {
        b.state.seed("/backend/seed-wallet.json");
    }
}
