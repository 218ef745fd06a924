/*
 * Contains no data; the class itself is the whole message.
 */
package cn.weldato.lightning.domain.eventobj;

public class ProjectChanged {
}
