package com.jaltatia.ic.sdk;

import com.jaltatia.sdk.framework.impl.AbstractEnum;
import com.jaltatia.sdk.framework.impl.AbstractEvent;
import com.jaltatia.sdk.framework.impl.EventType;

import java.util.Map;

/**
 * VoiceMediaInteraction provides a means to interact
 * with a voice media.
 * As a MediaInteraction, it extends MediaInteraction with voice specific properties and
 * operations. It cannot be created by an application directly.
 * The VoiceMediaInteractionList's Created event is the creation event delivered to applications.
 * Terminations for VoiceMediaInteractions are via MediaInteractionList Removed event. 
  * <p>
 * For example, VoiceMediaInteraction operations can be exercised
 * with the media obtained as follows.
 * <pre>
 *
 *  WorkItem wi = null;
 *  // get workitem
 *  ...
 *  VoiceMediaInteraction vmi = null;
 *  MediaInteractionList mil = wi.getMediaInteractionList();
 *  for(MediaInteraction mi : mil.getMediaInteractions())
 *  {
 *  if(mi instanceof VoiceMediaInteraction) 
 *     {
 *        vmi = (VoiceMediaInteraction)mi;
 *        break;
 *     }
 *   }
 *   if(vmi != null) 
 *     vmi.hold();
 *   else 
 *      // No VoiceMediaInteractions.
 * </pre>
 * Changes to MediaInteractions can be detected using
 * listeners or poller anytime. That also includes changes to VoiceMediaInteractions.
 * As with other lists, warnings detailed at WorkList should be followed.
 *
 */
public interface VoiceMediaInteraction extends MediaInteraction
{
    /**
     * Get ANI of the interaction
     * @return ANI
     */
    public String getAni();

    /**
     * Get DNIS of the interaction
     * @return DNIS
     */
    public String getDnis();

    /**
     * Audio source enumeration
     *
     */
    public static class AudioSource extends AbstractEnum
    {
        /**
         * The constants below give PRIMARY the value 0 and SECONDARY the value 1.
         * AudioSourceChanged casts its audiosource reference to this type.
         */
        public AudioSource(int intValue, String strValue)
        {
            super(intValue, strValue);
        }
        
        /**
          * PRIMARY audio source
        */
        public static AudioSource PRIMARY = new AudioSource(0, "PRIMARY");

        
        /**
          * SECONDARY audio source
        */
        public static AudioSource SECONDARY = new AudioSource(1, "SECONDARY");
    }

    /**
     * Get Primary audio source
     * @return Primary audio source. null on failure.
     */
    public AudioSource getAudioSource();

    /**
     * Is this is an outbound interaction?
     * @return true if outbound, else false.
     */
    public boolean isOutbound();

    /**
     * Place interaction on hold 
     * <p>
     * If successful, generates a HoldChanged event.
     * If the operation cannot be completed, generates a OperationFailed event.
     * On Failure, the State remains unchanged.
     * <p>
     * Caution:
     * Operation is applicable only if is VoiceMediaInteraction is in Connected
     * state with a Direction value of INBOUND or OUTBOUND and possibly with
     * other criteria of the media service. The state can be detected with
     * a listener or poller and the hold() operation performed only when appropriate.
     * Operation may fail due various reasons including the media being in an inappropriate
     * state.
     */
    public void hold();

    /**
     * Resume from hold state. If successful, generates a HoldChanged event.
     * If the operation cannot be completed, generates a OperationFailed event.
     * On Failure, the State remains unchanged.
     * <p>
     * Caution:
     * Operation is applicable only if the hold() operation has
     * been successfully performed on the VoiceMediaInteraction.
     * Operation may fail due various reasons including the media being in an inappropriate
     * state.
     */
    public void reconnect();

    /**
     * Sends DTMF digits on a connected interaction.
     * With a valid set of digits, a DTMFSent event is generated on 
     * success or OperationFailed on failure.
     * <p>
     * Caution:
     * Operation is applicable only when VoiceMediaInteraction is in a Connected state.
     * And there can be additional properties of the media service and the Interaction
     * itself, which must be satisfied to send DTMF digits. Operation my fail
     * due various reasons including the media being in an inappropriate state.
     */
    public void sendDTMFDigits(String digits);

    /**
     * Swap primary and secondary audio sources.
     * <p>
     * If successful, generates a AudioSourceChanged event.
     * If the operation cannot be completed, generates a OperationFailed event.
     * Available only when the mediaDirection property is set to INBOUND.
     */
    public void swapAudio();

    /**
     * VoiceMediaInteraction operations
     */
    public static class Operation extends AbstractEnum
    {
        /**
         * INVALID takes -1, outside the 0 to 3 range of the real operations. HOLD, RECONNECT,
         * SENDDTMFDIGITS and SWAPAUDIO follow the declaration order of hold(), reconnect(),
         * sendDTMFDigits() and swapAudio().
         */
        public Operation(int intValue, String strValue)
        {
            super(intValue, strValue);
        }
        
        /** Invalid operation */
        public static Operation INVALID = new Operation(-1, "INVALID");

        /** HOLD operation */
        public static Operation HOLD = new Operation(0, "HOLD");

        /** RECONNECT operation */
        public static Operation RECONNECT = new Operation(1, "RECONNECT");

        /** SENDDTMFDIGITS operation */
        public static Operation SENDDTMFDIGITS = new Operation(2, "SENDDTMFDIGITS");

        /** SWAPAUDIO operation */
        public static Operation SWAPAUDIO = new Operation(3, "SWAPAUDIO");
    }

    /**
     * The Diverted event notifies
     * an observer that an interaction is diverted successfully to DNIS.
     */
    public static class Diverted extends AbstractEvent
    {
        /**
         * The getters read the lowercase keys voicemediainteraction and mediainteraction from this
         * map. Whoever builds a Diverted event must store the interaction under those exact names.
         */
        public Diverted(Map references) {
            super(references);
        }
        
        /**
         * Get the VoiceMediaInteraction reference
         * @return VoiceMediaInteraction
         */
        public VoiceMediaInteraction getVoiceMediaInteraction() {
            // The cast throws ClassCastException if the value under this key is not a
            // VoiceMediaInteraction.
            return (VoiceMediaInteraction) getReference("voicemediainteraction");
        }

        /**
         * Get the MediaInteraction reference
         * @return VoiceMediaInteraction
         */
        public VoiceMediaInteraction getMediaInteraction() {
            // This reads a different key from getVoiceMediaInteraction() but casts to the same
            // type. An object under mediainteraction that is only a MediaInteraction throws
            // ClassCastException here.
            return (VoiceMediaInteraction) getReference("mediainteraction");
        }

        /**
          * Event type constant for Diverted event
          * @see com.jaltatia.sdk.framework.SDKEvent#getType
         */
        public static EventType TYPE = new EventType(4, "VoiceMediaInteraction.Diverted");
    }

    /**
     * The Abandoned event notifies
     * an observer that an interaction is abandoned.
     */
    public static class Abandoned extends AbstractEvent
    {
        /**
         * This event uses the same two keys as Diverted: voicemediainteraction and
         * mediainteraction.
         */
        public Abandoned(Map references) {
            super(references);
        }
        
        /**
         * Get the VoiceMediaInteraction reference
         * @return VoiceMediaInteraction
         */
        public VoiceMediaInteraction getVoiceMediaInteraction() {
            return (VoiceMediaInteraction) getReference("voicemediainteraction");
        }

        /**
         * Get the MediaInteraction reference
         * @return VoiceMediaInteraction
         */
        public VoiceMediaInteraction getMediaInteraction() {
            // As in Diverted, the value under mediainteraction must itself be a
            // VoiceMediaInteraction, or this cast fails.
            return (VoiceMediaInteraction) getReference("mediainteraction");
        }

        /**
          * Event type constant for Abandoned event
          * @see com.jaltatia.sdk.framework.SDKEvent#getType
         */
        public static EventType TYPE = new EventType(4, "VoiceMediaInteraction.Abandoned");
    }
    /**
     * The DestinationConnected event notifies an observer
     * that an interaction's event state has changed to Connected
     */
    public static class DestinationConnected extends AbstractEvent
    {
        /**
         * This event uses the same two keys as Diverted: voicemediainteraction and
         * mediainteraction.
         */
        public DestinationConnected(Map references) {
            super(references);
        }
        
        /**
         * Get the VoiceMediaInteraction reference
         * @return VoiceMediaInteraction
         */
        public VoiceMediaInteraction getVoiceMediaInteraction() {
            return (VoiceMediaInteraction) getReference("voicemediainteraction");
        }

        /**
         * Get the MediaInteraction reference
         * @return VoiceMediaInteraction
         */
        public VoiceMediaInteraction getMediaInteraction() {
            // As in Diverted, the value under mediainteraction must be a VoiceMediaInteraction for
            // this cast to succeed.
            return (VoiceMediaInteraction) getReference("mediainteraction");
        }

        /**
          * Event type constant for Destination Connected event
          * @see com.jaltatia.sdk.framework.SDKEvent#getType
         */
        public static EventType TYPE = new EventType(4, "VoiceMediaInteraction.DestinationConnected");
    }
    /**
     * The DestinationBusy event notifies an observer
     * that an interaction's event state has changed to Destinationbusy
     */
    public static class DestinationBusy extends AbstractEvent
    {
        /**
         * This event uses the same two keys as Diverted: voicemediainteraction and
         * mediainteraction.
         */
        public DestinationBusy(Map references) {
            super(references);
        }
        
        /**
         * Get the VoiceMediaInteraction reference
         * @return VoiceMediaInteraction
         */
        public VoiceMediaInteraction getVoiceMediaInteraction() {
            return (VoiceMediaInteraction) getReference("voicemediainteraction");
        }

        /**
         * Get the MediaInteraction reference
         * @return VoiceMediaInteraction
         */
        public VoiceMediaInteraction getMediaInteraction() {
            // As in Diverted, the value under mediainteraction must be a VoiceMediaInteraction for
            // this cast to succeed.
            return (VoiceMediaInteraction) getReference("mediainteraction");
        }

        /**
          * Event type constant for Destination Busy event
          * @see com.jaltatia.sdk.framework.SDKEvent#getType
         */
        public static EventType TYPE = new EventType(4, "VoiceMediaInteraction.DestinationBusy");
    }
    /**
     * The AudioSourceChanged event notifies an observer
     * that an currently active audio source has changed in an interaction
     * when swapAudio() operations are successful
     * @see #swapAudio
     */
    public static class AudioSourceChanged extends AbstractEvent
    {
        /**
         * Unlike the other events here, this one carries voicemediainteraction and audiosource,
         * with no mediainteraction key.
         */
        public AudioSourceChanged(Map references) {
            super(references);
        }
        
        /**
         * Get the VoiceMediaInteraction reference
         * @return VoiceMediaInteraction
         */
        public VoiceMediaInteraction getVoiceMediaInteraction() {
            return (VoiceMediaInteraction) getReference("voicemediainteraction");
        }

        /**
         * Get the AudioSource reference
         * @return AudioSource
         */
        public AudioSource getAudioSource() {
            // The cast expects an AudioSource object under audiosource, not its name string or int
            // value.
            return (AudioSource) getReference("audiosource");
        }

        /**
          * Event type constant for Audio Changed event
          * @see com.jaltatia.sdk.framework.SDKEvent#getType
         */
        public static EventType TYPE = new EventType(4, "VoiceMediaInteraction.AudioSourceChanged");
    }

    /**
     * OperationFailed indicates that a VoiceMediaInteraction operation has Failed.
     */
    public static class OperationFailed extends AbstractEvent
    {
        /**
         * The map carries voicemediainteraction plus four String entries: operationname, reason,
         * majorcode and minorcode.
         */
        public OperationFailed(Map references) {
            super(references);
        }
        
        /**
         * Get the VoiceMediaInteraction reference
         * @return VoiceMediaInteraction
         */
        public VoiceMediaInteraction getVoiceMediaInteraction() {
            return (VoiceMediaInteraction) getReference("voicemediainteraction");
        }

        /**
         * Get the operation name
         * @return operationName.
         */
        public String getOperationName() {
            // The operation comes back as a String, not as an Operation constant. Comparing it
            // with Operation.HOLD needs a conversion first.
            return (String) getReference("operationname");
        }

        /**
         * Get the failure reason
         * @return reason.
         */
        public String getReason() {
            return (String) getReference("reason");
        }

        /**
         * Get the Major code
         * @return majorcode.
         */
        public String getMajorCode() {
            // Major and minor codes are Strings, so a numeric comparison needs parsing first.
            return (String) getReference("majorcode");
        }

        /**
         * Get the minor code
         * @return minorcode.
         */
        public String getMinorCode() {
            return (String) getReference("minorcode");
        }

        /**
          * Event type constant for Voice MediaInteraction OperationFailed event
          * @see com.jaltatia.sdk.framework.SDKEvent#getType
         */
        public static EventType TYPE = new EventType(4, "VoiceMediaInteraction.OperationFailed");
    }
}
