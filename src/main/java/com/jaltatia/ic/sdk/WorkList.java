package com.jaltatia.ic.sdk;

import com.jaltatia.sdk.framework.impl.AbstractEvent;
import com.jaltatia.sdk.framework.impl.EventType;

import java.util.Collection;
import java.util.Map;

/**

 * A work list.
 *  It publishes events for each WorkItemAdded and WorkItemRemoved event 
 * of WorkItems. If the list structure changes in any other manner, such
 * as erroneous insertions of a work item, that information can be detected using 
 * tracking poller. Since it is an unlikely case, the Poller need not be queried all the time.
 * A tracking Poller will continuously track and notify the list of all 
 * the elements. Appropriate notifications helps to detect additions and removal of
 * work items and associated visual changes can be made.
 *
 * <p>
 * <b>WARNINGS</b>: <i>
 * When multiple property/list changes are reflected on the same WorkItem object, updation triggers 
 * for the associated object may occur asynchronously. Also within an update trigger 
 * (any of the listeners), never call any method that access the contents of the updated object
 * as the state is changing and may hang the thread.</i>
 * <p>
 * During WorkItem list operations after active session and before listener notifications, all 
 * the list triggered events processed from engine side are notified to the Listeners.
 * <p> 
 * <i> Caution:<i/>
 * Use of this Id for any other API such as getWorkItem() may be invalid due to format changes.
 * It is recommended to use the WorkItem objects and its properties than this id as a means to refer 
 * to WorkItems
 *
 * The handle to this object obtained through agent.getWorkList().
*/
public interface WorkList
{
    /**
     * The WorkItemAdded event notifies an observer
     * that a new WorkItem has been added to the WorkList.
     */
    public static class WorkItemAdded extends AbstractEvent
    {
        /**
         * The map carries worklist and workitem, and whoever builds the event must store them
         * under those lowercase keys.
         */
        public WorkItemAdded(Map references) {
            super(references);
        }
        
        
        /**
         * Get the WorkList reference
         * @return WorkList
         */
        public WorkList getWorkList() {
            return (WorkList) getReference("worklist");
        }

        /**
         * Get the Added WorkItem
         * @return WorkItem
         */
        public WorkItem getWorkItem() {
            // The added item arrives as a WorkItem object, whose getId() may still be null during
            // initiating states.
            return (WorkItem) getReference("workitem");
        }

        /**
         * Event type constant for WorkItemAdded
         * @see com.jaltatia.sdk.framework.SDKEvent#getType
         */
        public static EventType TYPE = new EventType(0, "WorkList.WorkItemAdded");
    }

    /**
     * The WorkItemRemoved event notifies an observer
     * that a WorkItem has been removed from the WorkList.
     */
    public static class WorkItemRemoved extends AbstractEvent
    {
        /**
         * Unlike WorkItemAdded, this carries the removed item's ID as a String under workitemid,
         * not the WorkItem object itself.
         */
        public WorkItemRemoved(Map references) {
            super(references);
        }
        
        /**
         * Get the WorkList reference
         * @return WorkList
         */
        public WorkList getWorkList() {
            return (WorkList) getReference("worklist");
        }

        /**
         * Get the Removed WorkItem
         * @return String Workitem Id
         */
        public String getWorkItemId() {
            // To find the removed item, compare this ID with getId() of WorkItems kept from
            // earlier events. Since getId() may return null, call equals on this string rather
            // than on getId().
            return (String) getReference("workitemid");
        }

        /**
         * Event type constant for WorkItemRemoved event
         * @see com.jaltatia.sdk.framework.SDKEvent#getType
         */
        public static EventType TYPE = new EventType(0, "WorkList.WorkItemRemoved");
    }
    /**
     * Get the Current WorkItem object. Null if none.
     *  
     * @return WorkItem reference
     */
    public WorkItem getCurrentWorkItem();

    /**
     * Get the list of WorkItems.
     * Valid WorkItems in the list include the current workitem.
     *  If getting a snapshot of the list, WorkItems once received from a call to this method
     * may be invalid after a change and never changed. They will disappear afterwards.
     * 
     * If connection recovery is triggered an already 
     * held WorkItem may not be there in the list(may not be in the 
     * list response) and in fresh requests a new WorkItem object will be associated with the same.
     * . For termination and related events this results in the recovery logger notifying the same.
     *
     * @return List of WorkItems
     */
    public Collection getWorkItems();

    /**
     * Get the WorkItem object for the WorkItemId.
     * @param workItemId WorkItem ID.
     * @return WorkItem reference
     */
   public WorkItem getWorkItem(String workItemId);

}
