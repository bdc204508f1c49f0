/*
 * Checks which lines Logger2 writes to a LogFileCache. Calls below the instance's logLevel are
 * dropped, and with the static debug flag off a verbose call is dropped even at VERBOSE while info
 * still gets through. The level, debug flag and cache live on the singleton or in statics, so
 * reset puts them back after each test.
 */
package app.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;


import app.platform.logging.cache.file.LogFileCache;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The logger's level rules: what reaches the log file cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Logger2Test {

    @After
    public void reset() {
        Logger2.debug = true;
        Logger2.getInstance().logLevel = Log.VERBOSE;
        Logger2.getInstance().cacheStore = null;
    }

    private String cached() throws Exception {
        File file = Logger2.getInstance().cacheStore.getCurrentFile();
        // A file that does not exist yet means nothing was written, and it is read as empty text.
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : "";
    }

    @Test
    public void linesBelowTheLevelOrWithDebugOffAreDropped() throws Exception {
        Logger2 logger = Logger2.getInstance();
        logger.cacheStore = new LogFileCache(RuntimeEnvironment.getApplication());
        logger.logLevel = Log.INFO;
        Logger2.d("Tag", "debug line");
        Logger2.info("Tag", "info line");
        assertFalse(cached().contains("debug line"));
        assertTrue(cached().contains("I/Tag: info line"));

        logger.logLevel = Log.VERBOSE;
        Logger2.debug = false;
        Logger2.verbose("Tag", "verbose line");
        Logger2.info("Tag", "second info");
        assertFalse(cached().contains("verbose line"));
        assertTrue(cached().contains("second info"));
        // Exactly two lines, both from the info calls, shows that neither dropped call wrote
        // anything.
        assertEquals(2, cached().split("\n").length);
    }
}
