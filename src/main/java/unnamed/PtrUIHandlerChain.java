/*
 * Implements a singly linked list of PtrUIHandler nodes that is itself a PtrUIHandler, so one head
 * object can stand in for many handlers. addHandler appends each handler once, and each callback
 * walks from this node through next, invoking every non-null handler in insertion order. The
 * handler and next fields are public and shared by all holders of the head.
 */
package unnamed;

import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.PtrFrameLayout;

/**
 * PtrUIHandler 链表，依次分发 UI 回调
 */
public class PtrUIHandlerChain implements PtrUIHandler {

    /**
     * Handler held by this node. It is null only in an empty head.
     */
    public PtrUIHandler handler;
    /**
     * Following node, or null at the tail.
     */
    public PtrUIHandlerChain next;

    /**
     * 将handler加到链表末尾，已存在时不重复添加
     */
    public static void addHandler(PtrUIHandlerChain chain, PtrUIHandler handler) {
        // A null chain or handler is silently ignored.
        if (handler == null || chain == null) {
            return;
        }
        // An empty head takes the handler in place, so no extra node is created for the first
        // handler.
        if (chain.handler == null) {
            chain.handler = handler;
            return;
        }
        // Walks node by node until one already holds the handler (then nothing is added) or the
        // tail is reached (then a new node is appended). Example: with A then B, adding B stops at
        // the second node, while adding C appends a third node after B.
        while (!chain.contains(handler)) {
            PtrUIHandlerChain next = chain.next;
            if (next == null) {
                PtrUIHandlerChain newChain = PtrUIHandlerChain.create();
                newChain.handler = handler;
                chain.next = newChain;
                return;
            }
            chain = next;
        }
    }

    public static PtrUIHandlerChain create() {
        return new PtrUIHandlerChain();
    }

    /**
     * 判断handler是否为当前节点的handler
     */
    public final boolean contains(PtrUIHandler handler) {
        // Uses identity, not equals, and only checks this node, not the rest of the chain.
        return this.handler != null && this.handler == handler;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        PtrUIHandlerChain chain = this;
        // A do-while is used so this node is always visited before following next.
        do {
            PtrUIHandler h = chain.getHandler();
            if (h != null) {
                h.onUIReset(frame);
            }
            chain = chain.next;
        } while (chain != null);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        PtrUIHandlerChain chain = this;
        do {
            PtrUIHandler h = chain.getHandler();
            if (h != null) {
                h.onUIRefreshPrepare(frame);
            }
            chain = chain.next;
        } while (chain != null);
    }

    public boolean hasHandler() {
        return handler != null;
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Only this callback returns early when the head node has no handler, and in that case
        // nothing is dispatched, not even to later nodes.
        if (!hasHandler()) {
            return;
        }
        PtrUIHandlerChain chain = this;
        do {
            PtrUIHandler h = chain.getHandler();
            if (h != null) {
                h.onUIRefreshBegin(frame);
            }
            chain = chain.next;
        } while (chain != null);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        PtrUIHandlerChain chain = this;
        do {
            PtrUIHandler h = chain.getHandler();
            if (h != null) {
                h.onUIRefreshComplete(frame);
            }
            chain = chain.next;
        } while (chain != null);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        PtrUIHandlerChain chain = this;
        do {
            PtrUIHandler h = chain.getHandler();
            if (h != null) {
                h.onUIPositionChange(frame, isUnderTouch, status, ptrIndicator);
            }
            chain = chain.next;
        } while (chain != null);
    }

    public final PtrUIHandler getHandler() {
        return handler;
    }
}
