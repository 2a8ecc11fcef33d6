/*
 * Runs Reed-Solomon correction in the MaxiCode 64-element field over a byte range: all codewords,
 * or only the even or odd half. Corrected values go back into the caller's array, and an
 * uncorrectable range becomes a ChecksumException.
 */
package app.ecc;

import com.google.zxing.ChecksumException;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

public final class InterleavedDecoder {

    public final ReedSolomonDecoder decoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);

    /**
     * Interleaved decoder. Protection is done in two parts: even and odd.
     */
    public void correct(byte[] received, int offset, int count, int ecBytes, int mode) throws ChecksumException {
        final boolean dbl = mode != 0;

        int[] sequence = new int[(count + ecBytes) / (dbl ? 2 : 1)];

        for (int i = 0; i < count + ecBytes; i++) {
            // Mode 1 keeps even positions and mode 2 odd ones; with count 10, ecBytes 10 and mode
            // 2, positions 1, 3, …, 19 fill sequence[0..9] and decode with 5 EC codewords.
            if (!dbl || (i % 2 == mode - 1)) {
                sequence[i / (dbl ? 2 : 1)] = received[i + offset] & 0xFF;
            }
        }

        try {
            this.decoder.decode(sequence, ecBytes / (dbl ? 2 : 1));
        } catch (ReedSolomonException e) {
            throw ChecksumException.getChecksumInstance();
        }

        // Now re-convert to the interleaved form
        for (int i = 0; i < count; i++) {
            if (!dbl || (i % 2 == mode - 1)) {
                received[i + offset] = (byte) sequence[i / (dbl ? 2 : 1)];
            }
        }
    }
}
