package io.realm.internal.b;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Offers the ability to log different message types to be implemented by custom loggers.
 */
public final class b_2 {

    /**
     * CopyOnWriteArrayList lets loggers be added while another thread is relaying. Nothing here
     * removes a logger, so the list only grows and an index below size() always stays valid.
     */
    private static final List<a_2> a = new CopyOnWriteArrayList<a_2>();

    /**
     * Adds a logger to the list of loggers. Every message to the logger is propagated to every single logger.
     *
     * @param logger the logger to be added.
     * @throws IllegalArgumentException if the logger is {@code null}.
     */
    public static void a(a_2 logger) {
        if (logger == null) {
            throw new IllegalArgumentException("A non-null logger has to be provided");
        }
        a.add(logger);
    }

    /**
     * Relays the message to every registered logger.
     *
     * @param message the message to be logged.
     */
    public static void a(String message) {
        // This reads the live list. A logger added during the loop may still get this message.
        for (int i = 0; i < a.size(); i++) {
            a.get(i).a(message);
        }
    }

    /**
     * Relays the message to every registered logger.
     *
     * @param message the message to be logged.
     */
    public static void b(String message) {
        // This does the same as the one-argument method above but calls each logger's b(String)
        // instead.
        for (int i = 0; i < a.size(); i++) {
            a.get(i).b(message);
        }
    }

    /**
     * Relays the message and Throwable to every registered logger.
     *
     * @param message the message to be logged.
     * @param throwable the Throwable to be logged.
     */
    public static void a(String message, Throwable throwable) {
        for (int i = 0; i < a.size(); i++) {
            a.get(i).a(message, throwable);
        }
    }
}
