package backend;

import java.util.Locale;

/**
 * Stand-in for the app's server (part of stubs/backend): image upload and the image host. An upload
 * is kept in memory and its relative path returned; the app shows it under App.PicURL() (/images/).
 * Images not uploaded are looked up in the resources under backend/images/.
 */
class FileApi {

    static void register(Backend b) {
        b.on("/uploadImage", FileApi::upload);
        b.on("/images/*", FileApi::image);
    }

    /** Multipart field "file": stores it, replies the path relative to /images/. */
    static Object upload(Req req) {
        Object[] file = req.files.get("file");
        if (file == null) {
            throw Reply.bad("请选择图片");
        }
        String name = (String) file[0];
        String ext = name.lastIndexOf('.') < 0 ? ".jpg" : name.substring(name.lastIndexOf('.')).toLowerCase(Locale.ROOT);
        String path = "upload/" + req.state.newId() + ext;
        req.state.images.put(path, (byte[]) file[1]);
        return path;
    }

    static Object image(Req req) {
        byte[] bytes = req.state.images.get(req.rest);
        if (bytes == null) {
            try (java.io.InputStream in = FileApi.class.getResourceAsStream("/backend/images/" + req.rest)) {
                bytes = in == null ? null : in.readAllBytes();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        if (bytes == null) {
            throw new Reply(404, "no image " + req.rest);
        }
        return new Backend.Raw(bytes, req.rest.endsWith(".png") ? "image/png" : "image/jpeg");
    }
}
