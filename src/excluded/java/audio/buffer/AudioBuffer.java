package audio.buffer;

public abstract class AudioBuffer {
    public byte[] data;
    public final int frameSize;
    public final int frameBytes;
    public int writePos;
    public int readPos;
    public boolean finished;
    public int channels;
    public int sampleRate;

    public AudioBuffer(int maxFrames, int frameBytes) {
        // Rounds down to a multiple of 4, e.g. 1023 becomes 1020; nonpositive inputs give 0.
        this.frameSize = (maxFrames > 0 && frameBytes > 0) ? (maxFrames / 4) * 4 : 0;
        this.frameBytes = frameBytes;
    }

    public final void ensureCapacity(int additional) {
        byte[] d = this.data;
        if (d == null || d.length < this.writePos + additional) {
            if (d == null) {
                this.data = new byte[Math.max(8192, additional)];
                this.writePos = 0;
                this.readPos = 0;
            } else {
                // Existing bytes keep their offsets, so writePos and readPos stay valid. Doubling
                // that is still too small grows to the size asked for.
                byte[] newer = new byte[Math.max(d.length * 2, this.writePos + additional)];
                System.arraycopy(d, 0, newer, 0, d.length);
                this.data = newer;
            }
        }
    }
}
