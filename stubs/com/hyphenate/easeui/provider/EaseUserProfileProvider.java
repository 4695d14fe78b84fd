// Stand-in for EaseIMKit, the Hyphenate chat UI kit (no Maven registry serves it).
package com.hyphenate.easeui.provider;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * Stand-in for EaseIMKit's user profile provider: the app says who a user id is.
 */
public interface EaseUserProfileProvider {
    EaseUser getUser(String username);
}
