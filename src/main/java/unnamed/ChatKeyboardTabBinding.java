/*
 * Builds the tab bar under the chat input from its layout and hands out its six tab views and two
 * side shadow views as fields. inflate is the entry point, and the constructor only stores what it
 * is given.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for chat_keyboard_tab, the six tabs under the chat input.
 */
public final class ChatKeyboardTabBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View publishTabText;
    public final View publishTabEmotion;
    public final View publishTabImage;
    public final View publishTabGift;
    public final View publishTabRecommend;
    public final View publishTabRedPacket;
    public final View viewShadowLeft;
    public final View viewShadowRight;

    public ChatKeyboardTabBinding(ConstraintLayout rootView, View publishTabText, View publishTabEmotion, View publishTabImage,
                                  View publishTabGift, View publishTabRecommend, View publishTabRedPacket, View viewShadowLeft,
                                  View viewShadowRight) {
        this.rootView = rootView;
        this.publishTabText = publishTabText;
        this.publishTabEmotion = publishTabEmotion;
        this.publishTabImage = publishTabImage;
        this.publishTabGift = publishTabGift;
        this.publishTabRecommend = publishTabRecommend;
        this.publishTabRedPacket = publishTabRedPacket;
        this.viewShadowLeft = viewShadowLeft;
        this.viewShadowRight = viewShadowRight;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ChatKeyboardTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching lets the parent's type produce the root's
        // layout params. The root is added by hand below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.chat_keyboard_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast needs chat_keyboard_tab's root to be a ConstraintLayout. Each child is found by
        // id under that root, and an id missing from the layout leaves its field null.
        return new ChatKeyboardTabBinding((ConstraintLayout) root, root.findViewById(R.id.publishTabText),
                root.findViewById(R.id.publishTabEmotion), root.findViewById(R.id.publishTabImage),
                root.findViewById(R.id.publishTabGift), root.findViewById(R.id.publishTabRecommend),
                root.findViewById(R.id.publishTabRedPacket), root.findViewById(R.id.viewShadowLeft),
                root.findViewById(R.id.viewShadowRight));
    }
}
