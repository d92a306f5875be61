package com.ralrelio.xiaodupi.controller.main.chat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrelio.xiaodupi.controller.main.chat.friend.ShareToFriendListActivity;

/**
 * Shares a page (the ExtraShareTitleType, ExtraTShareURLType and ExtraTShareImgType extras) to a friend picked
 * from the friend list.
 */
@Route(path = "/chs/ConversationShareActivity")
public class ConversationShareActivity extends ShareToFriendListActivity {
}
