package io.realm.internal.log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Offers the ability to log different message types to be implemented by custom loggers.
 */
public final class RealmLog {

    /**
     * CopyOnWriteArrayList lets loggers be added while another thread is relaying. Nothing here
     * removes a logger, so the list only grows and an index below size() always stays valid.
     */
    private static final List<Logger> LOGGERS = new CopyOnWriteArrayList<Logger>();

    /**
     * Adds a logger to the list of loggers. Every message to the logger is propagated to every single logger.
     *
     * @param logger the logger to be added.
     * @throws IllegalArgumentException if the logger is {@code null}.
     */
    public static void add(Logger logger) {
        if (logger == null) {
            throw new IllegalArgumentException("A non-null logger has to be provided");
        }
        LOGGERS.add(logger);
    }

    /**
     * Relays the message to every registered logger.
     *
     * @param message the message to be logged.
     */
    public static void d(String message) {
        // This reads the live list. A logger added during the loop may still get this message.
        for (int i = 0; i < LOGGERS.size(); i++) {
            LOGGERS.get(i).d(message);
        }
    }

    /**
     * Relays the message to every registered logger.
     *
     * @param message the message to be logged.
     */
    public static void w(String message) {
        // This does the same as the one-argument method above but calls each logger's w(String)
        // instead.
        for (int i = 0; i < LOGGERS.size(); i++) {
            LOGGERS.get(i).w(message);
        }
    }

    /**
     * Relays the message and Throwable to every registered logger.
     *
     * @param message the message to be logged.
     * @param throwable the Throwable to be logged.
     */
    public static void e(String message, Throwable throwable) {
        for (int i = 0; i < LOGGERS.size(); i++) {
            LOGGERS.get(i).e(message, throwable);
        }
    }
}
