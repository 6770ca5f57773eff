package it.rcf.vsaremotecontrol;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.widget.Toast;

public class MessageManager {
	
    static int bufSize = AudioTrack.getMinBufferSize(BufferManager.FS, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_8BIT);
    public static AudioTrack audioTrack = null;

    static byte[] pbuffer = null;
	
	
	/**
	 * Each call releases the previous track, so a new signal cuts off one that is still playing.
	 * Returns false when the track could not be created, written in full or played.
	 */
	public static boolean SendSignal(BufferManager.VSACOMMANDS cmd,byte data){
		
		 if(audioTrack != null){
			 audioTrack.flush();
			 audioTrack.release();
		 }
		 
		 pbuffer = new byte[BufferManager.packetLength * 2];
		 pbuffer = BufferManager.ComposeCommandBuffer(cmd, data);
		 
		 // A static track needs a buffer at least as long as the packet, or the write would be cut
		 // short.
		 if(bufSize < pbuffer.length) bufSize = pbuffer.length;
		 
		 try{
		 audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
				    		BufferManager.FS, 
				    		AudioFormat.CHANNEL_OUT_STEREO,
				    		AudioFormat.ENCODING_PCM_8BIT,
				    		bufSize,
				    		AudioTrack.MODE_STATIC);
		 
		 int written = audioTrack.write(pbuffer, 0, pbuffer.length);
		 audioTrack.play();
		 return written == pbuffer.length;
		 }
		 catch(Exception e){
		 }
		 return false;
		
	}
	
	/**
	 * Sends as above and, when the command could not be played, tells the user with a toast.
	 */
	public static void SendSignal(Context context, BufferManager.VSACOMMANDS cmd, byte data){
		
		if(!SendSignal(cmd, data))
			Toast.makeText(context, R.string.signal_not_sent, Toast.LENGTH_SHORT).show();
	}
	
	

}
