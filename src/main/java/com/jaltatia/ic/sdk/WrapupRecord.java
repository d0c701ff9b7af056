package com.jaltatia.ic.sdk;

/**
 * Records of user wrapup selection are sent to the agent as WrapupRecord's.
 */
public interface WrapupRecord
{
    /**
     * Gets the name of the Category code 
     * @return The name of Category Code
     */
    public String getCategoryCodeName();

    /**
     * Gets the name of the Reason code 
     * @return the name of Reason Code
     */
    public String getReasonCodeName();

    /**
     * Gets the name of the Outcome code 
     * @return The name of OutcomeCode
     */
    public String getOutcomeCodeName();

    /**
     * Gets the login id of the agent
     * @return agent ID
     */
    public String getAgentId();
}
