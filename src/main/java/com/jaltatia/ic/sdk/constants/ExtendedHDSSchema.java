package com.jaltatia.ic.sdk.constants;

import com.jaltatia.sdk.framework.HDSSchema;

/**
 * Keys from the HDS Schema used by the IC Client.
 * <br>
 * 
 */
public interface ExtendedHDSSchema extends HDSSchema {

    /**
     * Extending the base class keeps its keys reachable as ExtendedHDSSchema.SessionProperties
     * alongside the two added here.
     */
    class SessionProperties extends HDSSchema.SessionProperties {

        /** attributes. */
        public static final String NODE_ATTRIBUTES = "attributes";

        /** lastauxreasoncode. */
        public static final String NODE_LASTAUXREASONCODE = "lastauxreasoncode";

    }

    /**
     * Base WorkItemProperties keys stay reachable through this class.
     */
    class WorkItemProperties extends HDSSchema.WorkItemProperties {

        /** contactattributes. */
        public static final String NODE_CONTACTATTRIBUTES = "contactattributes";

    }

}
