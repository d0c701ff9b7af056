/*
 * Adds no members to Code; it only names a distinct subtype.
 */
package com.jaltatia.ic.sdk;

    public interface OutcomeCode extends Code {
    }
