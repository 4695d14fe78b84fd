/*
 * Part of the backend stand-in (see BackendStandIn): the Home tab's news calls beyond the feeds
 * themselves, with more articles per column from seed-feed.json.
 */
package com.evtetro.backend;

final class FeedCalls {

    private FeedCalls() {
    }

    static void register(BackendStandIn b) {
        b.seed("seed-feed.json");
    }
}
