/*
 * Response holding a list of attachments, each of which also tracks whether it is checked in a
 * list.
 */
package cn.weldato.lightning.domain.protocol;

import cn.weldato.lightning.domain.database.IPayment;

import java.util.List;

public class AttachmentList extends Response {

	public List<Attachment> data;

	/**
	 * Unlike the standalone protocol Attachment, this one keeps create_time and returns it as the
	 * date.
	 */
	public class Attachment implements IPayment.IAttachment {
		public int id;
		public String name;
		public String attachment_path;
		public String create_time;
		public int is_web_upload;
		/**
		 * Selection state that starts false and changes only through setChecked.
		 */
		private boolean isChecked = false;

		@Override
		public int getType() {
			// 1 is the value of IAttachment.TYPE_NET in domain.interf.
			return 1;
		}

		@Override
		public String getUri() {
			return attachment_path;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public int getId() {
			return id;
		}

		@Override
		public String getDate() {
			return create_time;
		}

		@Override
		public boolean isWebUpload() {
			// True only when is_web_upload is exactly 1; 0 or any other number gives false.
			return 1 == is_web_upload;
		}

		public boolean isChecked() {
			return isChecked;
		}

		public void setChecked(boolean checked) {
			this.isChecked = checked;
		}
	}
}
