/*
 * Carries one id string inside data, empty by default.
 */
package cn.weldato.lightning.domain.protocol;

public class FlowerChartNewProjectId extends Response {

    public Data data;

    public class Data{
        public String id = "";
    }
}
