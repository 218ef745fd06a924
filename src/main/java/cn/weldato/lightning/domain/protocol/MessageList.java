/*
 * Holds messages and adapts each to MessageFragment.MessageItem, turning the integer is_read into
 * a boolean and keeping a checked flag of its own for selection. isLocal is false for each message
 * of this type.
 */
package cn.weldato.lightning.domain.protocol;

import cn.weldato.lightning.fragment.MessageFragment;

import java.util.List;

public class MessageList extends Response {
    public List<Message> data;

    public static class Message extends MessageFragment.MessageItem {
        public String message_id;
        public String title;
        public String sub_title;
        /**
         * Any non-zero is_read reads as read; setIsRead writes back 1 or 0.
         */
        public int is_read;
        public String url;
        public long timestamp;

        /**
         * Not tied to any field of the message data; starts false and changes only through
         * setChecked.
         */
        private boolean isChecked = false;

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getSubTitle() {
            return sub_title;
        }

        @Override
        public boolean isRead() {
            return is_read != 0;
        }

        @Override
        public void setIsRead(boolean isRead) {
            is_read = isRead ? 1 : 0;
        }

        @Override
        public String getMsgId() {
            return message_id;
        }

        /**
         * Returns false for every message of this type.
         */
        @Override
        public boolean isLocal() {
            return false;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public boolean isChecked() {
            return isChecked;
        }

        @Override
        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
}
