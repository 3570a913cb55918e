// Part of the stand-in for the app's server: the image upload endpoint (AppConfig.getUploadUrl(kind),
// "/upload?type=kind"). Takes the app's multipart POST, keeps the file part's bytes as an image and
// answers a bare InterfaceProto.UploadImageRsp: code 0 and the new image's id (served at /img/<id>),
// or code 1 when the POST holds no file.
package server;

import com.lorbelia.protocol.InterfaceProto;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class Upload implements HttpHandler {

    private final Store store;

    public Upload(Store store) {
        this.store = store;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            Http.sendText(exchange, 405, "POST a multipart form with the image file");
            return;
        }
        String query = exchange.getRequestURI().getQuery();
        int kind = query != null && query.startsWith("type=") ? Integer.parseInt(query.substring(5)) : 0;
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        InterfaceProto.UploadImageRsp.Builder rsp = InterfaceProto.UploadImageRsp.newBuilder().setCode(1);
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at >= 0) {
            byte[][] file = filePart(body, ("--" + contentType.substring(at + 9)).getBytes(StandardCharsets.ISO_8859_1));
            if (file != null) {
                synchronized (store) {
                    Store.Image image = store.addImage(kind, new String(file[0], StandardCharsets.ISO_8859_1), file[1], 0);
                    store.save();
                    rsp.setCode(0).setImgId(image.id);
                    System.out.println("upload " + kind + ": image " + image.id + ", " + file[1].length + " bytes");
                }
            }
        }
        Http.send(exchange, 200, "application/octet-stream", rsp.build().toByteArray());
    }

    /** The first part with a filename: its content type and its bytes; null when there is none. */
    static byte[][] filePart(byte[] body, byte[] boundary) {
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0) {
                return null;
            }
            int next = indexOf(body, boundary, headersEnd);
            if (next < 0) {
                return null;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                String type = "application/octet-stream";
                for (String header : headers.split("\r\n")) {
                    if (header.toLowerCase().startsWith("content-type:")) {
                        type = header.substring(13).trim();
                    }
                }
                // the part's data ends before the CRLF that precedes the next boundary
                return new byte[][] {type.getBytes(StandardCharsets.ISO_8859_1),
                        Arrays.copyOfRange(body, headersEnd + 4, next - 2)};
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = from; i <= data.length - pattern.length; i++) {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j]) {
                j++;
            }
            if (j == pattern.length) {
                return i;
            }
        }
        return -1;
    }
}
