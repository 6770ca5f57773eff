package it.rcf.vsaremotecontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BufferManagerTest {

	@Test
	public void packetIsPreambleThenLeadingByteCommandDataAndXorCheck() {
		BufferManager.BurstGenerator();
		byte[] buffer = BufferManager.ComposeCommandBuffer(BufferManager.VSACOMMANDS.PRESET, (byte) 27);

		// 0.1 s of preamble and 32 slots of 74 samples, two channels.
		assertEquals(2 * (4410 + 32 * 74), buffer.length);
		assertTrue(WrittenSignal.burstAt(buffer, 0, 3969));
		// The last 441 samples of the preamble stay at mid-level.
		assertFalse(WrittenSignal.burstAt(buffer, 3969, 441));

		// Eight bit0 slots lead; the bytes follow MSB first; the check is PRESET ^ 27 = 0x12.
		assertArrayEquals(new int[] {0xFF, 0x09, 27, 0x12}, WrittenSignal.decode(buffer));

		// A 0 bit (the command's first) has its burst in the second half of its slot only.
		int slot = 4410 + 8 * 74;
		assertFalse(WrittenSignal.burstAt(buffer, slot, 37));
		assertTrue(WrittenSignal.burstAt(buffer, slot + 37, 37));
	}
}
