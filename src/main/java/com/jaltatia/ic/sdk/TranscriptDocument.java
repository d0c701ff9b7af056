/*
 * Extends Document with access to the parent ChatMediaInteraction and to the list of transcript
 * lines. TranscriptLineAdded wraps an event map and reads both the document and the added line
 * from it by key.
 */
package com.jaltatia.ic.sdk;

import com.jaltatia.sdk.framework.impl.AbstractEvent;
import com.jaltatia.sdk.framework.impl.EventType;

import java.util.Map;

    public interface TranscriptDocument extends Document {
        /**
         * getParentMediaInteraction
         * @return ChatMediaInteraction
         */
        public ChatMediaInteraction getParentMediaInteraction();

        /**
         * getTranscriptLines
         * @return the lines collection.
         */
        public TranscriptLineList getTranscriptLines();

        public static class TranscriptLineAdded extends AbstractEvent {
            /**
             * Passes 1 as the first EventType argument, the same value that the MediaInteraction
             * events pass.
             */
            public static EventType TYPE = new EventType(1, "TranscriptDocument.TranscriptLineAdded");

            /**
             * @param eventContext Map
             */
            public TranscriptLineAdded(Map eventContext) {
                super(eventContext);
            }

            /**
             * @return TranscriptDocument
             */
            public TranscriptDocument getTranscriptDocument() {
                return (TranscriptDocument) getReference("transcriptdocument");
            }

            /**
             * @return TranscriptLine
             */
            public TranscriptLine getTranscriptLine() {
                return (TranscriptLine) getReference("transcriptline");
            }
        }
    }
