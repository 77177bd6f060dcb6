package backend;

/**
 * Stand-in for the app's server (part of stubs/backend): a reply other than 200, thrown by an Api.
 * 400 carries a message text in data; 102 means the request needs a logged-in user.
 */
public class Reply extends RuntimeException {
    public final int code;
    public final Object data;

    public Reply(int code, Object data) {
        super(code + " " + data);
        this.code = code;
        this.data = data;
    }

    public static Reply bad(String message) {
        return new Reply(400, message);
    }

    public static Reply notLoggedIn() {
        return new Reply(102, "请先登录");
    }
}
