/*
 * Part of the backend stand-in (see BackendStandIn): the picture upload the app gets through the
 * Aliyun VOD stand-in. aliyunGetPicProof hands out an upload address under /media/ on this
 * server; the file PUT there is kept in memory and served back by GET; aliyunGetPicInfo gives its
 * URL once it has arrived.
 */
package com.evtetro.backend;

import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

final class MediaCalls {

    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> types = new HashMap<>();
    private int nextImage = 1;

    private MediaCalls() {
    }

    static void register(BackendStandIn b) {
        MediaCalls media = new MediaCalls();
        b.server.createContext("/media/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/media/".length());
            if ("PUT".equals(exchange.getRequestMethod())) {
                byte[] body = exchange.getRequestBody().readAllBytes();
                synchronized (media) {
                    media.files.put(name, body);
                    media.types.put(name, exchange.getRequestHeaders().getFirst("Content-Type"));
                }
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
                return;
            }
            byte[] file;
            String type;
            synchronized (media) {
                file = media.files.get(name);
                type = media.types.get(name);
            }
            if (file == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
        });
        b.calls.putIfAbsent("aliyunGetPicProof", c -> {
            c.me();
            String name = c.string("name") == null ? "" : c.string("name");
            String imageId;
            synchronized (media) {
                imageId = "img-" + media.nextImage++;
            }
            int dot = name.lastIndexOf('.');
            JsonObject proof = new JsonObject();
            proof.addProperty("imageId", imageId + (dot >= 0 && name.length() - dot <= 5 ? name.substring(dot) : ".jpg"));
            proof.addProperty("uploadAddress", b.url() + "media/" + proof.get("imageId").getAsString());
            proof.addProperty("uploadAuth", "");
            return proof;
        });
        b.calls.putIfAbsent("aliyunGetPicInfo", c -> {
            String imageId = c.string("imageId");
            synchronized (media) {
                if (imageId == null || !media.files.containsKey(imageId)) {
                    throw new BackendStandIn.ApiError(-9, "The picture has not been uploaded");
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("url", b.url() + "media/" + imageId);
            return info;
        });
    }
}
