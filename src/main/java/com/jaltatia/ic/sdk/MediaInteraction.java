/*
 * Defines one media interaction, whose Type is voice or chat. It exposes the interaction's
 * lifecycle State, its participants, its parent work item and its parent-media link, plus a single
 * action, complete. The nested value classes extend AbstractEnum, and each constant pairs an int
 * code with its own name string. The nested event classes hand a Map to the AbstractEvent
 * constructor. Each event getter reads one lowercase key through getReference and casts the
 * result, so the map must hold an object of the declared type under that key or the cast throws
 * ClassCastException.
 */
package com.jaltatia.ic.sdk;

import com.jaltatia.sdk.framework.impl.AbstractEnum;
import com.jaltatia.sdk.framework.impl.AbstractEvent;
import com.jaltatia.sdk.framework.impl.EventType;

import java.util.Map;

    /**
     * isParentMedia and getParentMediaInteractionEduId describe the parent-media link;
     * ParentMediaChanged carries an id under the same getter name, as a String read from its map.
     */
    public interface MediaInteraction {
        /**
         * @return String
         */
        public String getId();

        /**
         * @return Type
         */
        public MediaInteraction.Type getType();

        /**
         * @return WorkItem
         */
        public WorkItem getParentWorkItem();

        /**
         * @return State
         */
        public MediaInteraction.State getState();

        /**
         * @return String
         */
        public String getTopic();

        /**
         * @return String
         */
        public String getOrigin();

        /**
         * @return ParticipantList
         */
        public ParticipantList getParticipants();

        /**
         * @return boolean
         */
        public boolean isParentMedia();

        /**
         * @return String
         */
        public String getParentMediaInteractionEduId();

        /**
         *
         */
        public void complete();

        /**
         * VOICE takes code 0 and CHAT code 1, and they are the only instances declared here.
         */
        public static class Type extends AbstractEnum {
            /**
             * @param intValue int
             * @param strValue String
             */
            public Type(int intValue, String strValue) {
                super(intValue, strValue);
            }

            public static Type VOICE = new Type(0, "VOICE");
            public static Type CHAT = new Type(1, "CHAT");
        }

        public static class State extends AbstractEnum {
            /**
             * @param intValue int
             * @param strValue String
             */
            public State(int intValue, String strValue) {
                super(intValue, strValue);
            }

            /**
             * Codes run 0 to 5 in declaration order, so NONVIABLE is 0, ACTIVE is 3 and
             * DISCONNECTED is 5.
             */
            public static State NONVIABLE = new State(0, "NONVIABLE");
            public static State INITIATING = new State(1, "INITIATING");
            public static State DELIVERED = new State(2, "DELIVERED");
            public static State ACTIVE = new State(3, "ACTIVE");
            public static State INACTIVE = new State(4, "INACTIVE");
            public static State DISCONNECTED = new State(5, "DISCONNECTED");
        }

        public static class Operation extends AbstractEnum {
            /**
             * @param intValue int
             * @param strValue String
             */
            public Operation(int intValue, String strValue) {
                super(intValue, strValue);
            }

            /**
             * INVALID takes -1, below the 0-based code of COMPLETE, so the two never share an int
             * code.
             */
            public static Operation INVALID = new Operation(-1, "INVALID");
            public static Operation COMPLETE = new Operation(0, "COMPLETE");
        }

        public static class StateChanged extends AbstractEvent {
            /**
             * Every event in this interface passes 1 as the first EventType argument; only the
             * qualified name string, here MediaInteraction.StateChanged, differs between them.
             */
            public static EventType TYPE = new EventType(1, "MediaInteraction.StateChanged");

            /**
             * @param i_container Map
             */
            public StateChanged(Map i_container) {
                // The container map goes straight to AbstractEvent, and every getter below reads
                // from it by key.
                super(i_container);
            }

            /**
             * @return MediaInteraction
             */
            public MediaInteraction getMediaInteraction() {
                // If the mediainteraction key holds another type, this cast throws
                // ClassCastException; if getReference returns null, the cast passes null through.
                return (MediaInteraction) getReference("mediainteraction");
            }

            /**
             * @return State
             */
            public State getState() {
                // Casts to MediaInteraction.State, so the map must hold one of its instances, such
                // as ACTIVE, not the string "ACTIVE", which would fail the cast.
                return (State) getReference("state");
            }
        }

        public static class OperationFailed extends AbstractEvent {
            public static EventType TYPE = new EventType(1, "MediaInteraction.OperationFailed");

            /**
             * @param i_container Map
             */
            public OperationFailed(Map i_container) {
                super(i_container);
            }

            /**
             * @return MediaInteraction
             */
            public MediaInteraction getMediaInteraction() {
                return (MediaInteraction) getReference("mediainteraction");
            }

            /**
             * @return String
             */
            public String getOperationName() {
                // The operation name is returned as a plain String, not as an Operation instance
                // such as COMPLETE.
                return (String) getReference("operationname");
            }

            /**
             * @return String
             */
            public String getReason() {
                return (String) getReference("reason");
            }

            /**
             * @return String
             */
            public String getMajorCode() {
                // Major and minor codes are both read as Strings; no numeric conversion happens
                // here.
                return (String) getReference("majorcode");
            }

            /**
             * @return String
             */
            public String getMinorCode() {
                return (String) getReference("minorcode");
            }
        }

        public static class OperationSucceeded extends AbstractEvent {
            public static EventType TYPE = new EventType(1, "MediaInteraction.OperationSucceeded");

            /**
             * @param i_container Map
             */
            public OperationSucceeded(Map i_container) {
                super(i_container);
            }

            /**
             * @return MediaInteraction
             */
            public MediaInteraction getMediaInteraction() {
                return (MediaInteraction) getReference("mediainteraction");
            }

            /**
             * @return String
             */
            public String getOperationName() {
                return (String) getReference("operationname");
            }
        }

        public static class PartyAdded extends AbstractEvent {
            public static EventType TYPE = new EventType(1, "MediaInteraction.PartyAdded");

            /**
             * @param i_container Map
             */
            public PartyAdded(Map i_container) {
                super(i_container);
            }

            /**
             * @return MediaInteraction
             */
            public MediaInteraction getMediaInteraction() {
                return (MediaInteraction) getReference("mediainteraction");
            }
        }

        public static class PartyDropped extends AbstractEvent {
            public static EventType TYPE = new EventType(1, "MediaInteraction.PartyDropped");

            /**
             * @param i_container Map
             */
            public PartyDropped(Map i_container) {
                super(i_container);
            }

            /**
             * @return MediaInteraction
             */
            public MediaInteraction getMediaInteraction() {
                return (MediaInteraction) getReference("mediainteraction");
            }

            /**
             * @return String
             */
            public String getPartyId() {
                // PartyDropped reads a partyid String, while PartyAdded exposes only the
                // mediainteraction key and no party value.
                return (String) getReference("partyid");
            }
        }

        public static class ParentMediaChanged extends AbstractEvent {
            public static EventType TYPE = new EventType(1, "MediaInteraction.ParentMediaChanged");

            /**
             * @param i_container Map
             */
            public ParentMediaChanged(Map i_container) {
                super(i_container);
            }

            /**
             * @return MediaInteraction
             */
            public MediaInteraction getMediaInteraction() {
                return (MediaInteraction) getReference("mediainteraction");
            }

            /**
             * @return String
             */
            public String getParentMediaInteractionEduId() {
                // The parent id comes from the parentmediainteractioneduid key as a String, not as
                // a MediaInteraction object.
                return (String) getReference("parentmediainteractioneduid");
            }
        }
    }
