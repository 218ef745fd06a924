/*
 * Wraps one name string; the field has no setter, so it stays as constructed.
 */
package cn.weldato.lightning.domain.eventobj;

public class CompanyNameChange{

    private String newName;

    public CompanyNameChange(String newName) {
        this.newName = newName;
    }

    public String getCompanyName() {
        return newName;
    }
}
