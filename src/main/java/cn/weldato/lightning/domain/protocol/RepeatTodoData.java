/*
 * Answer whose only payload is a single string in data.
 */
package cn.weldato.lightning.domain.protocol;

public class RepeatTodoData extends Response {
    public String data;
}
