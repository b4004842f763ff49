package voice.codec;

/**
 * Voice codec contract covering encoder and decoder lifecycle, frame coding, blob checks and
 * quality settings.
 */
public interface VoiceCodec {
    public void cleanupDecoder() ;
    public void cleanupEncoder() ;
    /**
     * Takes one encoded blob and returns PCM samples.
     */
    public short[] decode(byte[] data) ;
    public byte[] encode(int chunksize, short[] frame) ;
    public void init() ;
    public void initDecoder() ;
    public void initEncoder() ;
    public boolean isBlobValid(byte[] data, int off) ;
    public void setDebugFilter(int filter) ;
    public void setQuality(int quality) ;
	public void setDecoderGain(int gain);
	public int getFrameCount(byte[] pkt, int off);
	public int getQualityForBlob(byte[] toDecode, int off);
	/**
	 * Handles a missing or damaged blob at the given offset.
	 */
	public int fillHole(byte[] data, int off);
	public int getNumFrames();
	public int getPcmLen();
	int getNumFramesForQuality(int qual);
}
