// Stand-in for Decoder.BASE64Decoder (a repackaged sun.misc.BASE64Decoder, not served): hands on to java.util.Base64
// (the MIME decoder, so text with line breaks from the old encoder decodes too).
package Decoder;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {

    public byte[] decodeBuffer(String text) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
