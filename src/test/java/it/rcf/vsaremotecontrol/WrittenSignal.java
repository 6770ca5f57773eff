package it.rcf.vsaremotecontrol;

import android.media.AudioFormat;
import android.media.AudioTrack;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * Test helper: keeps the last signal written to AudioTrack and reads its four bytes back out of
 * the 32 bit slots after the preamble. A slot whose first half carries the burst is a 1 bit.
 */
class WrittenSignal implements ShadowAudioTrack.OnAudioDataWrittenListener {

	byte[] last;

	WrittenSignal() {
		// The listener list is static, so each instance hears every AudioTrack write.
		ShadowAudioTrack.addAudioDataListener(this);
	}

	@Override
	public void onAudioDataWritten(AudioTrack audioTrack, byte[] audioData, AudioFormat format) {
		// Only the latest write is kept; earlier packets are lost.
		last = audioData;
	}

	/** The leading byte, the command, the data and the check byte of the last signal. */
	int[] bytes() {
		return decode(last);
	}

	static int[] decode(byte[] buffer) {
		// 2368 / 32 gives 74 samples per bit.
		int bitLength = BufferManager.packetLength / 32;
		// Each stereo sample takes two bytes; whatever precedes the packet is preamble.
		int preamble = buffer.length / 2 - BufferManager.packetLength;
		int[] bytes = new int[4];
		for (int slot = 0; slot < 32; slot++) {
			// slot / 8 picks the byte, and each bit shifts in MSB first.
			bytes[slot / 8] = (bytes[slot / 8] << 1) | (burstAt(buffer, preamble + slot * bitLength, bitLength / 2) ? 1 : 0);
		}
		return bytes;
	}

	/** Whether any of count stereo samples from sample start leaves the 127 mid-level. */
	static boolean burstAt(byte[] buffer, int start, int count) {
		for (int i = 2 * start; i < 2 * (start + count); i++) {
			if (buffer[i] != (byte) 127) return true;
		}
		return false;
	}
}
