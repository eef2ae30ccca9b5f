/*
 * Checks how WebResponseParser reads a reply's envelope. The Type under Message or JuicerError
 * sets the message type, and a HasError flag marks an error even with Type None. A reply with no
 * envelope, or no reply at all, counts as a server error and parses to null. The parse helper
 * returns the parser and puts what it returned in out[0], so each test can check the flags and the
 * parsed object together.
 */
package com.obrirex.juicer.networkmanager;

import static org.junit.Assert.*;

import com.obrirex.juicer.networkmanager.WebResponseParser.MessageType;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reply envelope every web call of the app goes through. */
@RunWith(RobolectricTestRunner.class)
public class WebResponseParserTest {

    /**
     * out is a one-slot array so the helper can hand back both the parser and what it returned; a
     * null json reaches the parser as null instead of failing in the JSONObject constructor.
     */
    private static WebResponseParser parse(String json, JSONObject[] out) throws Exception {
        WebResponseParser parser = new WebResponseParser();
        out[0] = parser.parse(json == null ? null : new JSONObject(json));
        return parser;
    }

    @Test
    public void cleanReplyPassesThrough() throws Exception {
        JSONObject[] out = new JSONObject[1];
        WebResponseParser p = parse("{\"Message\":{\"Type\":\"None\"},\"Response\":{\"Data\":1}}", out);
        assertFalse(p.hasError());
        assertEquals(MessageType.eMessageNone, p.get_messageType());
        assertEquals(1, out[0].getJSONObject("Response").getInt("Data"));
    }

    @Test
    public void typedErrorsAreClassified() throws Exception {
        JSONObject[] out = new JSONObject[1];
        assertEquals(MessageType.eMessageReAuthenticate, parse("{\"Message\":{\"Type\":\"ReAuthenticate\"}}", out).get_messageType());
        assertEquals(MessageType.eMessageCritical, parse("{\"JuicerError\":{\"Type\":\"Critical\"}}", out).get_messageType());
        // Type Login is classed as a plain eMessageError, and the inner Message text becomes the
        // error message; the parsed object is still returned.
        WebResponseParser p = parse("{\"Message\":{\"Type\":\"Login\",\"Message\":\"Wrong password\"}}", out);
        assertTrue(p.hasError());
        assertEquals(MessageType.eMessageError, p.get_messageType());
        assertEquals("Wrong password", p.get_errorMessage());
        assertNotNull(out[0]);
    }

    @Test
    public void hasErrorFlagMarksAnErrorEvenWithTypeNone() throws Exception {
        JSONObject[] out = new JSONObject[1];
        assertTrue(parse("{\"HasError\":true,\"Message\":{\"Type\":\"None\"}}", out).hasError());
    }

    @Test
    public void missingEnvelopeOrNullIsAServerError() throws Exception {
        JSONObject[] out = new JSONObject[1];
        WebResponseParser p = parse("{\"Response\":{}}", out);
        assertTrue(p.hasError());
        assertEquals(MessageType.eMessageServer, p.get_messageType());
        // Unlike the typed errors above, a reply with no envelope yields no parsed object.
        assertNull(out[0]);
        assertEquals(MessageType.eMessageServer, parse(null, out).get_messageType());
    }
}
