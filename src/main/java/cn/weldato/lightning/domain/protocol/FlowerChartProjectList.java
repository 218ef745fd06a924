/*
 * Response payload holding a project list; each project field starts as an empty string and the
 * list starts empty.
 */
package cn.weldato.lightning.domain.protocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 项目列表
 * 
 */
@SuppressWarnings("serial")
public class FlowerChartProjectList extends Response {
	public static class Project implements Serializable {
		public String isDefault = "";
		public String enabled = "";
		public String id = "";
		public String name = "";

	}

	public List<Project> data = new ArrayList<Project>();
}
