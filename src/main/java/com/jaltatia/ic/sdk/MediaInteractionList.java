package com.jaltatia.ic.sdk;

import com.jaltatia.sdk.framework.impl.AbstractEvent;
import com.jaltatia.sdk.framework.impl.EventType;

import java.util.Collection;
import java.util.Map;

    /**
     * getMediaInteractions returns a raw Collection, so its element type is not checked at compile
     * time. getMediaInteraction returns a single interaction by id.
     */
    public interface MediaInteractionList {
        /**
         * @return Collection
         */
        public Collection getMediaInteractions();

        /**
         * @param id String
         * @return MediaInteraction
         */
        public MediaInteraction getMediaInteraction(String id);

        /**
         * MediaInteractionAdded is posted when a media is added to the list.
         */
        public static class MediaInteractionAdded extends AbstractEvent {
            /**
             * Both list events use the number 0 in their EventType and differ only by name.
             */
            public static EventType TYPE = new EventType(0, "MediaInteractionList.MediaInteractionAdded");

            /**
             * @param i_container Map
             */
            public MediaInteractionAdded(Map i_container) {
                super(i_container);
            }

            /**
             * @return MediaInteractionList
             */
            public MediaInteractionList getMediaInteractionList() {
                return (MediaInteractionList) getReference("mediainteractionlist");
            }

            /**
             * @return MediaInteraction
             */
            public MediaInteraction getMediaInteraction() {
                return (MediaInteraction) getReference("mediainteraction");
            }
        }

        /**
         * MediaInteractionRemoved is posted when a media is removed from the list.
         */
        public static class MediaInteractionRemoved extends AbstractEvent {
            /**
             * Carries only the id of the removed interaction, under "mediainteractionid".
             * MediaInteractionAdded carries the object itself.
             */
            public static EventType TYPE = new EventType(0, "MediaInteractionList.MediaInteractionRemoved");

            /**
             * @param i_container Map
             */
            public MediaInteractionRemoved(Map i_container) {
                super(i_container);
            }

            /**
             * @return MediaInteractionList
             */
            public MediaInteractionList getMediaInteractionList() {
                return (MediaInteractionList) getReference("mediainteractionlist");
            }

            /**
             * @return String
             */
            public String getMediaInteractionId() {
                return (String) getReference("mediainteractionid");
            }
        }
    }
