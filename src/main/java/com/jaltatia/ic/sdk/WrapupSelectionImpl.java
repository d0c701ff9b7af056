/*
 * Holds one wrapup choice of category, reason and outcome codes that cannot be changed after
 * construction. The constructor rejects any null code, so the getters and toString never meet
 * null.
 */
package com.jaltatia.ic.sdk;

public class WrapupSelectionImpl implements WrapupSelection
{
    private final CategoryCode _categoryCode;
    private final ReasonCode _reasonCode;
    private final OutcomeCode _outcomeCode;

    public WrapupSelectionImpl(CategoryCode categoryCode, ReasonCode reasonCode, OutcomeCode outcomeCode)
    {
        // The checks run in order category, reason, outcome, so when several codes are null the
        // message names the first of them.
        if (categoryCode == null)
        {
            throw new NullPointerException("categoryCode cannot be null");
        }
        if (reasonCode == null)
        {
            throw new NullPointerException("reasonCode cannot be null");
        }
        if (outcomeCode == null)
        {
            throw new NullPointerException("outcomeCode cannot be null");
        }

        _categoryCode = categoryCode;
        _reasonCode = reasonCode;
        _outcomeCode = outcomeCode;
    }

    // Interface methods
    public CategoryCode getCategoryCode()
    {
        return _categoryCode;
    }

    public ReasonCode getReasonCode()
    {
        return _reasonCode;
    }

    public OutcomeCode getOutcomeCode()
    {
        return _outcomeCode;
    }

    public String toString()
    {
        // Relies on each code's own toString, giving a form like
        // {CategoryCode=a,ReasonCode=b,OutcomeCode=c}.
        return   "{CategoryCode=" + _categoryCode.toString() +
                 ",ReasonCode=" + _reasonCode.toString() +
                 ",OutcomeCode=" + _outcomeCode.toString() +
                 "}";
    }
}
