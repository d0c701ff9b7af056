/*
 * Adds no members to Code; Session's getLastAuxReasonCode returns this type.
 */
package com.jaltatia.ic.sdk;

    public interface ReasonCode extends Code {
    }
