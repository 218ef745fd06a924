/*
 * Carries an id string in data, which starts as a new ID whose id is empty.
 */
package cn.weldato.lightning.domain.protocol;

public class NewCompanyId extends Response {

    public ID data = new ID();

    public class ID {
        public String id = "";
    }
}
