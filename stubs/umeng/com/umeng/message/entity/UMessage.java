// Stand-in for a Umeng push message (an external service): the fields a handler reads.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {

    public String title;
    public String text;
    /** Payload of a custom (pass-through) message or action; null for a plain notification. */
    public String custom;
    public Map<String, String> extra = new HashMap<String, String>();
}
