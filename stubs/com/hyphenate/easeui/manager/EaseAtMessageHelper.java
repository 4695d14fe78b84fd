// Stand-in for EaseIMKit, the Hyphenate chat UI kit (no Maven registry serves it).
package com.hyphenate.easeui.manager;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for EaseIMKit's @-mention helper: a text message mentions the user when it contains
 * "@" and the user's id, or "@all"; groups with such unread messages are remembered.
 */
public class EaseAtMessageHelper {
    private static final EaseAtMessageHelper instance = new EaseAtMessageHelper();
    private final Set<String> atMeGroups = Collections.synchronizedSet(new HashSet<>());

    public static EaseAtMessageHelper get() {
        return instance;
    }

    public boolean isAtMeMsg(EMMessage message) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null || message.getType() != EMMessage.Type.TXT) {
            return false;
        }
        String text = ((EMTextMessageBody) message.getBody()).getMessage();
        return text != null && (text.contains("@" + user) || text.toLowerCase().contains("@all"));
    }

    public void parseMessages(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            if (message.getChatType() == EMMessage.ChatType.GroupChat && isAtMeMsg(message)) {
                atMeGroups.add(message.getTo());
            }
        }
    }

    public boolean hasAtMeMsg(String groupId) {
        return atMeGroups.contains(groupId);
    }

    public void removeAtMeGroup(String groupId) {
        atMeGroups.remove(groupId);
    }
}
