package com.jallalia.elephant.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.jallalia.elephant.TestSupport;
import com.xiangzi.xzlib.JniHelper;
import java.util.Base64;
import java.util.HexFormat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 22: TripleDesCipher with the JniHelper key. The round trip with the task server runs in TaskTest
 * (the list and click-up answers only arrive when each side reads the other); here are the key rules.
 */
@RunWith(RobolectricTestRunner.class)
public class CipherTest {

    @Test
    public void eachUserKeyReadsOnlyItsOwnAndShortKeysFallBackToDefault() {
        TestSupport.login(TestSupport.OPEN_ID);
        TripleDesCipher mine = TripleDesCipher.create(new JniHelper().getUserToken(TestSupport.app()));
        TripleDesCipher other = TripleDesCipher.create(JniHelper.userToken("u100002"));
        String plain = "{\"pid\":\"5\",\"openid\":\"u100001\"}";
        String sent = mine.encode(plain);
        assertNotEquals(sent, other.encode(plain));
        // the servers answer with the cipher bytes as Base64
        String reply = Base64.getEncoder().encodeToString(HexFormat.of().parseHex(sent));
        assertEquals(plain, mine.decode(reply));
        assertNotEquals(plain, other.decode(reply));

        assertEquals(TripleDesCipher.create().encode(plain), TripleDesCipher.create("a key of 23 characters.").encode(plain));
        assertEquals(TripleDesCipher.create().encode(plain), TripleDesCipher.create((String) null).encode(plain));
        assertEquals(mine.encode(""), mine.encode(null));
        assertEquals("", mine.decode(null));
        assertEquals("", mine.decode("  "));
        assertNull(mine.decode("%% not base64 %%"));
    }
}
