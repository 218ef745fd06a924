/*
 * Serializable triple of id, name and intent string, listed in earning and expense details.
 */
package cn.weldato.lightning.domain.protocol;

import java.io.Serializable;

public class Action implements Serializable {
	public int id;
	public String name;
	public String intent;
}
