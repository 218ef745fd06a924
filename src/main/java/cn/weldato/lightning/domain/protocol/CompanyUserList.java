/*
 * Response listing company users; each CompanyUser serves UserFlowerAdpater.FlowerItem through its
 * id and display name. The flag fields are strings, and the shown checks treat them as true only
 * when they equal "1".
 */
package cn.weldato.lightning.domain.protocol;

import android.text.TextUtils;

import cn.weldato.lightning.adapter.viewpager.UserFlowerAdpater;
import cn.weldato.lightning.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanyUserList extends Response {

	public List<CompanyUser> data = new ArrayList<CompanyUser>();

	public static class CompanyUser implements UserFlowerAdpater.FlowerItem {
		public String id;
		public String realname = "";
		public String is_creator;
		public String is_admin;
		public String is_active;
		public String is_cashier = "";
		public String is_observer;
		public String username = "";
		public String password = "";
		public String account_type;
		public String approve_to;
		public String submit_to;
	    public String email;
		public String invalid_ts;

		@Override
		public String getUserId() {
			return id;
		}

		/**
		 * TextUtils.isEmpty treats null and "" alike, so either one makes the name come from
		 * StringUtils.fallbackName(username).
		 */
		@Override
		public String getRealname() {
			return TextUtils.isEmpty(realname)?StringUtils.fallbackName(username):realname;
		}

		/**
		 * True only for account_type "1"; null or any other value gives false.
		 */
		public boolean isWechat(){
			return "1".equals(account_type);
		}
		public boolean isActive(){
			return "1".equals(is_active);
		}
	}
}
