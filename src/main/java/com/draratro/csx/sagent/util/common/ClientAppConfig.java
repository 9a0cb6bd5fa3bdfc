package com.draratro.csx.sagent.util.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Configuration the service hands to the client app.
 */
public class ClientAppConfig {

    /** Whether the configuration could be fetched. */
    public enum ResultType {
        SUCCEEDED,
        FAILED
    }

    /**
     * When help is shown: after how many consecutive errors, per accessory.
     */
    public static class ShowHelpConfig {

        private int defaultErrorCount = 3;

        private Map<String, Integer> errorCounts = new HashMap<String, Integer>();

        /**
         * @return the error count for this accessory, or the default count when none is set
         */
        public int getErrorCount(String accessoryName) {
            final Integer count = this.errorCounts != null ? this.errorCounts.get(accessoryName) : null;
            return count != null ? count.intValue() : this.defaultErrorCount;
        }

        @Override
        public String toString() {
            return "ShowHelpConfig [defaultErrorCount=" + this.defaultErrorCount + ", errorCounts=" + this.errorCounts
                    + "]";
        }
    }

    private ResultType result;

    private ShowHelpConfig showHelpConfig;

    public ResultType getResult() {
        return this.result;
    }

    /**
     * @return the help configuration, the default one when none was sent
     */
    public ShowHelpConfig getShowHelpConfig() {
        return this.showHelpConfig != null ? this.showHelpConfig : new ShowHelpConfig();
    }

    @Override
    public String toString() {
        return "ClientAppConfig [result=" + this.result + ", showHelpConfig=" + this.showHelpConfig + "]";
    }
}
