// Stand-in for the app's content server (on the test class path): serves a folder over HTTP on
// 127.0.0.1. "/categories" is categories.json; a "*.zip" that is not a file is made from the
// folder of that name (file entries only, sent in chunks with no length); other paths are files.
// In JSON files the placeholder {{base}} becomes this server's address.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ContentServer {
    /** The sample content beside this class. */
    public static final File SAMPLE = new File("stubs/host/sample");

    private final File root;
    private final HttpServer server;

    public ContentServer(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address, without a trailing "/". */
    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Points the app's settings at this server. */
    public ContentServer useForApp() {
        System.setProperty("selfie.api.base_url", base() + "/");
        System.setProperty("cipher.service_photo_lab", base() + "/stickers.json");
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/categories")) {
            path = "/categories.json";
        }
        File file = new File(root, path.substring(1)).getCanonicalFile();
        byte[] body = null;
        boolean chunked = false;
        boolean inside = file.getPath().startsWith(root.getCanonicalPath());
        if (inside && file.isFile()) {
            body = Files.readAllBytes(file.toPath());
            if (path.endsWith(".json")) {
                body = new String(body, StandardCharsets.UTF_8).replace("{{base}}", base())
                        .getBytes(StandardCharsets.UTF_8);
            }
        } else if (inside && path.endsWith(".zip")) {
            File folder = new File(file.getPath().replaceAll("\\.zip$", ""));
            if (folder.isDirectory()) {
                body = zip(folder);
                chunked = true;
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, chunked ? 0 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static byte[] zip(File folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            add(zip, folder, folder.getName() + "/");
        }
        return bytes.toByteArray();
    }

    private static void add(ZipOutputStream zip, File file, String name) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            java.util.Arrays.sort(children);
            for (File child : children) {
                add(zip, child, name + child.getName() + (child.isDirectory() ? "/" : ""));
            }
        } else {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(Files.readAllBytes(file.toPath()));
            zip.closeEntry();
        }
    }
}
