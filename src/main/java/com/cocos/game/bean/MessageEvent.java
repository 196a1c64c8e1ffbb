/*
 * An immutable pair of strings: both fields are final, set once by the constructor, and may be
 * null if a caller passes null.
 */
package com.cocos.game.bean;

/**
 * An ad request sent over the event bus: the ad id and the ad type.
 */
public class MessageEvent {
    public final String id;
    public final String content;

    public MessageEvent(String id, String content) {
        this.id = id;
        this.content = content;
    }
}
