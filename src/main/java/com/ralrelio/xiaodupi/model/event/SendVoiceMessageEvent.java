package com.ralrelio.xiaodupi.model.event;

/**
 * Asks the chat page to send the recorded voice message.
 */
public class SendVoiceMessageEvent {
}
