/*
 * Stand-in for the ad SDK's byte encoder (no registry serves that SDK): Base64 through Android's
 * encoder, broken into lines only when asked.
 */
package unnamed;

import android.util.Base64;

class ByteEncoder {

    static String encode(byte[] data, boolean lineBreaks) {
        return Base64.encodeToString(data, lineBreaks ? Base64.DEFAULT : Base64.NO_WRAP);
    }
}
