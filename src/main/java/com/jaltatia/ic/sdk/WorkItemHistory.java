package com.jaltatia.ic.sdk;

/**
 * WorkItemHistory is a list of older Records(callRecords, notes,emails,etc).
 * 
 */
public interface WorkItemHistory extends RecordsList
{

}
