package backend;

/**
 * Stand-in for the app's server (part of stubs/backend): one endpoint. It returns the reply's
 * data (sent as {code:200, data}), throws Reply for another code, or returns a Backend.Raw file.
 */
public interface Api {
    Object handle(Req req);
}
