package com.jaltatia.ic.sdk;

import java.util.Collection;

    /**
     * getParticipants returns a raw Collection. getParticipant returns a single Party by id.
     */
    public interface ParticipantList {
        /**
        * getParticipants  get a collection of all participants.
        *
        * @return Collection
        */
        public Collection getParticipants();

        /**
         * Get a specific participant with a given id
         * @param id String
         * @return Party
         */
        public Party getParticipant(String id);
    }
