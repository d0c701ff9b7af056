package com.jaltatia.ic.sdk;

/**
 * A VoiceMediaInteractionRecord is immutable. It represents a 
 * previous media interaction record.
 *
 */
public interface VoiceMediaInteractionRecord extends MediaInteractionRecord
{

}
