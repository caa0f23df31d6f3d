// Stand-in for com.codec.TextDecoder (no published artifact), as util/TripleDesCipher uses it
// through its field base64Codec: decode(String) reads Base64 text, by the JDK's Base64.
package com.codec;

import java.io.IOException;
import java.util.Base64;

public class TextDecoder {

    public byte[] decode(String text) throws IOException {
        try {
            return Base64.getDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
