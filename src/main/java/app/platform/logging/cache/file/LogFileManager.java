package app.platform.logging.cache.file;

/**
 * Holds the log file cache the application opened, for the pieces that read the cached logs
 * back (the upload service).
 */
public class LogFileManager {
    public static volatile LogFileManager instance;
    public static LogFileCache cache;
}
