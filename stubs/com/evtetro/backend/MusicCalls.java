/*
 * Stand-in for the backend's background music calls (part of BackendStandIn): music categories,
 * the music of a category or matching keywords, each user's collected music (collectedMusic on the
 * user row) and collecting it. The music files are served at GET /music/<id>.wav: a sine tone of
 * the row's length and pitch, made when asked for (a real WAV file ffmpeg and players read).
 * seed-music.json: categories and music rows (ids 3801-3899).
 */
package com.evtetro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class MusicCalls {
    private static final int RATE = 8000;

    static void register(BackendStandIn b) {
        b.seed("seed-music.json");
        b.server.createContext("/music/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/music/".length());
            JsonObject music = null;
            try {
                music = b.find("music", Long.parseLong(name.replace(".wav", "")));
            } catch (RuntimeException ignored) {
            }
            byte[] body = music == null ? new byte[0] : tone(music.get("musicDuration").getAsInt(), music.get("pitch").getAsInt());
            if (music != null) {
                exchange.getResponseHeaders().set("Content-Type", "audio/wav");
            }
            exchange.sendResponseHeaders(music == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            } catch (IOException ignored) {
            }
        });

        b.calls.put("musicCategoryList", c -> b.db.getAsJsonArray("musicCategories"));
        b.calls.put("musicList", c -> {
            long category = c.params.has("categoryId") ? c.params.get("categoryId").getAsLong() : -1;
            String keywords = c.string("keywords");
            return BackendStandIn.plainPage(c, rows(b, c), m -> (category == -1 || m.get("categoryId").getAsLong() == category)
                    && (keywords == null || keywords.isEmpty() || contains(m, "musicName", keywords) || contains(m, "singerName", keywords)));
        });
        b.calls.put("musicCollectList", c -> {
            c.me();
            return BackendStandIn.plainPage(c, rows(b, c), m -> m.get("isCollect").getAsInt() == 1);
        });
        b.calls.put("musicOperate", c -> {
            JsonObject me = c.me();
            JsonObject music = b.find("music", c.params.get("id").getAsLong());
            if (c.integer("operateType", 0) != 2) {
                throw new BackendStandIn.ApiError(-9, "Unknown operation");
            }
            if (!me.has("collectedMusic")) {
                me.add("collectedMusic", new JsonArray());
            }
            JsonArray collected = me.getAsJsonArray("collectedMusic");
            if (!collected.remove(music.get("id"))) {
                collected.add(music.get("id"));
            }
            return "ok";
        });
    }

    /** The music rows as the caller sees them: an absolute file URL and whether they collected it. */
    private static JsonArray rows(BackendStandIn b, BackendStandIn.Call c) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : b.db.getAsJsonArray("music")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("musicUrl", b.url() + "music/" + m.get("id").getAsLong() + ".wav");
            boolean collected = c.user != null && c.user.has("collectedMusic")
                    && c.user.getAsJsonArray("collectedMusic").contains(m.get("id"));
            m.addProperty("isCollect", collected ? 1 : 0);
            rows.add(m);
        }
        return rows;
    }

    private static boolean contains(JsonObject row, String key, String text) {
        return row.has(key) && row.get(key).getAsString().toLowerCase().contains(text.toLowerCase());
    }

    /** A mono 16-bit PCM WAV file: a sine tone of this many seconds at this pitch (Hz). */
    static byte[] tone(int seconds, int pitch) {
        int samples = RATE * seconds;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        wav.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (Math.sin(2 * Math.PI * pitch * i / RATE) * 8000));
        }
        return wav.array();
    }
}
