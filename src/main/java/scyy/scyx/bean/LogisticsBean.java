/*
 * Logistics tracking result with public fields named to match the response keys, plus a list of
 * trace entries.
 */
package scyy.scyx.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class LogisticsBean implements Serializable {

        public String EBusinessID;
        public String LogisticCode;
        public String ShipperCode;
        public String State;
        public String StateEx;
        public String Location;
        /**
         * Null until filled, so check it before iterating.
         */
        public ArrayList<Trace> Traces;

        /**
         * A non-static inner class, so creating one directly needs an enclosing LogisticsBean
         * instance.
         */
        public class Trace implements Serializable {
            /**
             * AcceptTime : 2019-10-24 14:23:42
             * AcceptStation : 已签收,感谢使用中通快递,期待再次为您服务
             * Action : 4
             * Location : null
             */

            public String AcceptTime;
            public String AcceptStation;
            public String Action;
            public String Location;
        }
}
