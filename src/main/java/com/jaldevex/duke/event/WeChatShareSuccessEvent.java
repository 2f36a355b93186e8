package com.jaldevex.duke.event;

/**
 * Posted on the EventBus when WeChat reports a share as sent.
 */
public class WeChatShareSuccessEvent {
}
