// Stand-in for com.codec.BytesEncoder (no published artifact), as util/TripleDesCipher uses it
// through its field hexCodec: encode(byte[]) gives the bytes as hex text, by the JDK's HexFormat.
package com.codec;

import java.util.HexFormat;

public class BytesEncoder {

    public String encode(byte[] bytes) {
        return HexFormat.of().formatHex(bytes);
    }
}
