/*
 * Lists entries that can be added to flows, each tagged by its object field as a project or a
 * subject.
 */
package cn.weldato.lightning.domain.protocol;

import java.util.ArrayList;
import java.util.List;

public class FlowerChartProjectAddList extends Response {

    public List<NewProject> data = new ArrayList<>();

    public class NewProject {
        public String id = "";
        public String name = "";
        public String object;

        /**
         * Both checks compare case-sensitively, so a null or other object makes both isProject and
         * isSubject false.
         */
        public boolean isProject(){
            return "project".equals(object);
        }

        public boolean isSubject(){
            return "subject".equals(object);
        }

    }
}
