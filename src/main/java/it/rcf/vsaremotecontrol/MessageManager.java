package it.rcf.vsaremotecontrol;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class MessageManager {
	
    static int bufSize = AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_8BIT);
    public static AudioTrack ir = null;

    static byte[] pbuffer = null;
	
	
	/**
	 * Each call releases the previous track, so a new signal cuts off one that is still playing.
	 * Returns false when the track could not be created, written in full or played.
	 */
	public static boolean SendSignal(BufferManager.VSACOMMANDS cmd,byte data){
		
		 if(ir != null){
			 ir.flush();
			 ir.release();
		 }
		 
		 pbuffer = new byte[BufferManager.packetLength * 2];
		 pbuffer = BufferManager.ComposeCommandBuffer(cmd, data);
		 
		 // A static track needs a buffer at least as long as the packet, or the write would be cut
		 // short.
		 if(bufSize < pbuffer.length) bufSize = pbuffer.length;
		 
		 try{
		 ir = new AudioTrack(AudioManager.STREAM_MUSIC,
				    		44100, 
				    		AudioFormat.CHANNEL_OUT_STEREO,
				    		AudioFormat.ENCODING_PCM_8BIT,
				    		bufSize,
				    		AudioTrack.MODE_STATIC);
		 
		 int written = ir.write(pbuffer, 0, pbuffer.length);
		 ir.play();
		 return written == pbuffer.length;
		 }
		 catch(Exception e){
		 }
		 return false;
		
	}
	
	

}
