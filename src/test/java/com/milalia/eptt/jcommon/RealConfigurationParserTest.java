package com.milalia.eptt.jcommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.webservice.WebserviceFailureResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RealConfigurationParserTest {

    private static final String CONFIG = "{"
            + "\"ENCODING\":\"utf8\",\"PROTOCOL_VERSION\":13,"
            + "\"clientInfo\":{\"USERNAME\":\"ann\",\"USERID\":42,\"SERVERNAME\":\"ptt.example\","
            + "\"SERVERPORT\":\"5060\",\"USERTOKEN\":\"x\",\"GLOBALTOKEN\":\"9\"},"
            + "\"featureKeys\":{\"FK_REPORT_LOCATION\":true,\"FK_ALLOW_DND\":true,\"FK_DEFAULT_VIEW\":2},"
            + "\"settingsInfo\":{\"callPriority\":{\"version\":3,\"show\":true,\"use\":7},"
            + "\"defaultSoundProfile\":{},\"headsetSoundProfile\":{}},"
            + "\"messageTemplates\":[\"On my way\"],"
            + "\"callTimers\":[{\"resendTimer\":250}]}";

    @Test
    public void parsesConfigFileIntoConfiguration() {
        RealJsonParser.ErrorListener errors = new RealJsonParser.ErrorListener();
        RealConfigurationParser parser = new RealConfigurationParser(errors);
        Configuration config = new Configuration();

        assertNull(parser.parseConfigurationFile(config, CONFIG));
        assertEquals("utf8", config.encoding);
        assertEquals(13, config.protocolVersion);
        assertEquals("ann", config.username);
        assertEquals(42, config.userId);
        assertEquals("ptt.example", config.serverName);
        assertEquals(5060, config.serverPort);
        assertEquals(-1, config.userToken);
        assertEquals(9, config.globalToken);
        assertEquals(30, config.adhocIdleBargeTimeout);
        // Keys the file lacks are derived: call block from DND, both location keys from FK_REPORT_LOCATION.
        assertTrue(config.featureKeys[22]);
        assertTrue(config.featureKeys[26]);
        assertTrue(config.featureKeys[27]);
        assertFalse(config.featureKeys[1]);
        assertEquals(2, config.featureKeyInts[0]);
        assertEquals(31, config.featureKeyInts[5]);
        assertEquals(7, config.callPriority.use);
        assertEquals(3, config.callPriority.version);
        assertEquals("On my way", config.messageTemplates[0]);
        assertEquals(250, config.callTimers[0].resendTimer);
    }

    @Test
    public void failureInFileIsReported() {
        RealJsonParser.ErrorListener errors = new RealJsonParser.ErrorListener();
        RealConfigurationParser parser = new RealConfigurationParser(errors);

        assertNull(parser.parseConfigurationFile("{\"failure\":{\"code\":4,\"details\":\"bad user\"}}"));
        WebserviceFailureResponse.Failure failure = RealJsonParser.ErrorListener.getFailure(errors);
        assertEquals(4, failure.code);
        assertEquals("bad user", failure.details.value);

        WebserviceFailureResponse.Failure malformed = parser.parseConfigurationFile(new Configuration(), "{");
        assertEquals(WebserviceFailureResponse.FAILURE_OTHER, malformed.code);
        assertSame(malformed, RealJsonParser.ErrorListener.getFailure(errors));
    }

    @Test
    public void configWithoutGlobalTokenIsReported() {
        RealJsonParser.ErrorListener errors = new RealJsonParser.ErrorListener();
        RealConfigurationParser parser = new RealConfigurationParser(errors);

        WebserviceFailureResponse.Failure failure =
                parser.parseConfigurationFile(new Configuration(), CONFIG.replace(",\"GLOBALTOKEN\":\"9\"", ""));
        assertEquals(WebserviceFailureResponse.FAILURE_OTHER, failure.code);
        assertSame(failure, RealJsonParser.ErrorListener.getFailure(errors));
    }
}
