package com.jaltatia.ic.sdk;

import com.jaltatia.sdk.framework.impl.AbstractEnum;

import java.util.Collection;

/**
 * This list holds a set of Category, reason and outcomeCode.
 * It must be sent as a internal list for Complete or ASAW operation 
 * to the engine at the time some or all of these respective are chosen by user. 
 * As wrapup is an atomic operation, only those sets chosen will have a 
 * value non null.
 *
 */
public interface WrapupSelectionList
{
    /**
     * Gets the wrapup selections
     * @return Collection of wrapup selections
     */
    public Collection getWrapupSelections();

    /**
     * All the ALERTING, INITIATED and WORKING work items allow laying changes of this list.
     * The current and the active collaborated work items allow. Operations are allowed while in
     * a current item. The workitem goes into busy state while the operation is being performed.
     *
     * If successful, generates a setWrapUpList changed event.
     * If the operation cannot be completed, generates a OperationFailed event.
     * On Failure, the State remains unchanged.

     * @param wrapupSelection WrapupSelection
     */
    public void addWrapupSelection(WrapupSelection wrapupSelection);

    /**
     * All the ALERTING, INITIATED and WORKING work items allow laying changes of this list.
     * The current and the active collaborated work items allow. Operations are allowed while in
     * a current item. The workitem goes into busy state while the operation is being performed.

     * If successful, generates a setWrapUpList changed event.
     * If the operation cannot be completed, generates a OperationFailed event.
     * On Failure, the State remains unchanged.

     * @param wrapupSelection WrapupSelection
     */
    public void removeWrapupSelection(WrapupSelection wrapupSelection);

    /**
     * WrapupSelectionList operations
     */
    public static class Operation extends AbstractEnum
    {
        /**
         * INVALID takes -1, ADDWRAPUPSELECTION 0 and REMOVEWRAPUPSELECTION 1. The last two follow
         * the order in which addWrapupSelection() and removeWrapupSelection() are declared above.
         */
        public Operation(int intValue, String strValue)
        {
            super(intValue, strValue);
        }

        /** Invalid operation */
        public static Operation INVALID = new Operation(-1, "INVALID");
        /** ADDWRAPUPSELECTION operation */
        public static Operation ADDWRAPUPSELECTION = new Operation(0, "ADDWRAPUPSELECTION");
        /** REMOVEWRAPUPSELECTION operation */
        public static Operation REMOVEWRAPUPSELECTION = new Operation(1, "REMOVEWRAPUPSELECTION");
    }    
}
