/*
 * Builds the stereo 8-bit audio for one remote-control command packet. BurstGenerator fills static
 * per-bit waveform tables and, through PreSignalGenerator, a preamble tone; ComposeCommandBuffer
 * depends on these being filled first, or it fails on null arrays. A packet interleaves left/right
 * samples as preamble, then 32 bit slots: eight zero bits, the command code, the data byte and
 * their XOR, each sent most significant bit first.
 */
package it.rcf.vsaremotecontrol;

public class BufferManager {

	
	/**
	 * Each command code is sent as the second 8-bit field of a packet and also feeds the XOR check
	 * byte.
	 */
	public enum VSACOMMANDS {
		
		MUTE( (byte) 0x06),
		PRESET( (byte) 0x09),
		LOCK( (byte) 0x0C),
		EQ( (byte) 0x24),
		INPUT( (byte) 0x27),
		VOLUME( (byte) 0x29),
		DELAY( (byte) 0x2A),
		PHASE( (byte) 0x2B);

		private byte cmdCode;
		VSACOMMANDS(byte code) {
			    this.cmdCode = code;
			  }
			
		public byte getCmdCode() {
			return cmdCode;
		  }

	}
	
	
	public static byte PREAMBLE = (byte) 0xFF;
	static int FS = 44100; 		//sampling frequency
	static int FC = 19000;		//carrier frequency
	static float burstTime=0.0017f;	//duration of a burst of FC
	/**
	 * Waveform tables shared by all packets, rebuilt each time BurstGenerator runs; L and R
	 * samples are kept separate and interleaved only when a packet is composed.
	 */
	private static byte[] bit0Lcode, bit0Rcode, bit1Lcode, bit1Rcode, preRcode, preLcode;
	/**
	 * Samples per channel for the 32 bit slots, excluding the preamble.
	 */
	public static int packetLength;
	private static int bitLength;	
	
	
	/**
	 * With FS=44100 and 0.1 s, burstLength is 4410 samples; the first 90% (3969 samples) carry an
	 * 8 kHz sine, with L opposite in sign to R, and the last 441 sit at the midpoint 127.
	 */
	public static void PreSignalGenerator(){
		float preFC = 8000;
		float preTime = 0.1f;
		short burstLength = (short) (FS * preTime);
		
		float[] samplesL = new float[burstLength];
		float[] samplesR = new float[burstLength];
		
		preRcode= new byte[burstLength];
		preLcode= new byte[burstLength];
		
		for (int n=0; n < burstLength; n++){
			samplesL[n] = (float) (-1.0 * Math.sin(n * (preFC * 2 * ((float)Math.PI) / FS)));
			samplesR[n] = (float) (1.0 * Math.sin(n * (preFC * 2 * ((float)Math.PI) / FS)));
		}
		
		for (int n=0; n < burstLength; n++){
			if(n < burstLength*0.9){
			// Maps −1..1 to 0..254 around 127; values above 127 wrap to negative Java bytes but
			// keep the same bit pattern.
			preRcode[n] =(byte) (127 + (samplesR[n] * 127));
			preLcode[n] =(byte) (127 + (samplesL[n] * 127));
			}else{
				preRcode[n] = 127;
				preLcode[n] = 127;
			}
		}		
	}
	
	public static void BurstGenerator(){
		
		// 0.0017 × 44100 ≈ 74.97 is truncated to 74 samples per bit, so the carrier half arrays
		// hold 37 samples and packetLength is 74 × 32 = 2368.
		short burstLength = (short) (burstTime * FS);
		float[] samples = new float[burstLength/2];
		float[] samplesInv = new float[burstLength/2];
		bit0Rcode= new byte[burstLength];
		bit0Lcode= new byte[burstLength];
		bit1Rcode= new byte[burstLength];
		bit1Lcode= new byte[burstLength];

		bitLength = burstLength; //length of 1 bit
		packetLength = bitLength*8*4;	
		
		for (int n=0; n < burstLength/2; n++){
			samples[n] = (float) (1.0 * Math.sin(n * (FC * 2 * ((float)Math.PI) / FS)));
			samplesInv[n] = (float) (-1.0 * Math.sin(n * (FC * 2 * ((float)Math.PI) / FS)));
		}
		
		
		for (int n=0; n < burstLength; n++){
			/// bit 0 encoding
			if ( n < (samples.length) ){
				bit0Rcode[n] =(byte) (127 + (samples[n] * 127));
				bit0Lcode[n] =(byte) (127 + (samplesInv[n] * 127));
			}else{
				bit0Rcode[n] = 127;
				bit0Lcode[n] = 127;
			}	
			
			/// bit 1 encoding
			if (n < (burstLength - samples.length))
			{
				bit1Rcode[n] = 127;	
				bit1Lcode[n] = 127;	
			}else{
				bit1Rcode[n] =(byte) (127 + (samples[n - (burstLength - samples.length)] * 127));
				bit1Lcode[n] =(byte) (127 + (samplesInv[n - (burstLength - samples.length)] * 127));
			}	
		}	
		
		// Ran last so one call prepares every table ComposeCommandBuffer reads.
		PreSignalGenerator();

	}

	public static byte [] ComposeCommandBuffer(VSACOMMANDS command, byte data){
		
		// Twice the sample count because L and R bytes alternate; with the numbers above, 2 ×
		// (2368 + 4410) = 13556 bytes.
		byte[] audiobuffer = new byte[2*(packetLength + preLcode.length)];
		
		
		//copy preamble
		for (int i=0; i < preLcode.length; i++){
			audiobuffer[i*2 + 0] = preLcode[i];
			audiobuffer[i*2 + 0 + 1] = preRcode[i];
		}
		
		int offset1 = 2*preLcode.length;
		
		int index=0;
		//MSB - 8 zeros
		for (int i=0; i < 8 ; i++){
			for (int n = 0; n < bitLength; n++){
			audiobuffer[i*2*bitLength + offset1 + n*2] = bit0Lcode[n];
			audiobuffer[i*2*bitLength + offset1 + n*2 + 1] = bit0Rcode[n];
			}
			index++;
		}
		
		//8 bits cmd
		byte commandByte = command.getCmdCode();
		
		for (int i = 0; i < 8; i++){
			// A set top bit writes the bit0 waveform pair and a clear one the bit1 pair; the same
			// mapping is used for the data and check bytes.
			if ( (commandByte & 128) == 128)
			{
				for (int n = 0; n < bitLength; n++){
					audiobuffer[index*2*bitLength + offset1 + n*2] = bit0Lcode[n];
					audiobuffer[index*2*bitLength + offset1 + n*2 + 1] = bit0Rcode[n];
				}
			}else{
				for (int n = 0; n < bitLength; n++){
					audiobuffer[index*2*bitLength + offset1 + n*2] = bit1Lcode[n];
					audiobuffer[index*2*bitLength + offset1 + n*2 + 1] = bit1Rcode[n];
				}
			}
			commandByte =(byte) (commandByte << 1);
			index++;
		}
		
		byte parameterByte = data;
		for (int i = 0; i < 8; i++){
			if ( (parameterByte & 128) == 128)
			{
				for (int n = 0; n < bitLength; n++){
					audiobuffer[index*2*bitLength + offset1 + n*2] = bit0Lcode[n];
					audiobuffer[index*2*bitLength + offset1 + n*2 + 1] = bit0Rcode[n];
					}
			}else{
				for (int n = 0; n < bitLength; n++){
					audiobuffer[index*2*bitLength + offset1 + n*2] = bit1Lcode[n];
					audiobuffer[index*2*bitLength + offset1 + n*2 + 1] = bit1Rcode[n];
					}
			}
			index++;
			parameterByte =(byte) (parameterByte << 1);
		}
		
		// Example: PRESET (0x09) with data 18 (0x12) gives a check byte of 0x1B.
		byte CRC = (byte) (command.getCmdCode() ^ data);
		//encode CRC
		for (int i=0; i < 8; i++){
			if ( (CRC & 128) == 128)
			{
				for (int n = 0; n < bitLength; n++){
					audiobuffer[index*2*bitLength + offset1 + n*2] = bit0Lcode[n];
					audiobuffer[index*2*bitLength + offset1 + n*2 + 1] = bit0Rcode[n];
					}
			}else{
				for (int n = 0; n < bitLength; n++){
					audiobuffer[index*2*bitLength + offset1 + n*2] = bit1Lcode[n];
					audiobuffer[index*2*bitLength + offset1 + n*2 + 1] = bit1Rcode[n];
					}
			}
			CRC =(byte) (CRC << 1);
			index++;
		}
		
		return audiobuffer;
	}

}
