package com.jaltatia.ic.sdk;

/**
 * A WrapupSelection public this interface is used by application to provide the 
 * user's wrapup choice selection to the engine to remove the task from worklist.
 * 
 */
public interface WrapupSelection
{
    /**
     * Gets the category code
     * @return Ctaegory Code
     */
    public CategoryCode getCategoryCode();
    /**
     * Gets the reason code
     * @return Reason Code
     */
    public ReasonCode getReasonCode();
    /**
     * Gets the outcome code
     * @return Outcome code
     */
    public OutcomeCode getOutcomeCode();

}
