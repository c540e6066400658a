/*
 * Tests three pieces of the internal persistence layer: a log relay that passes each call on to
 * registered loggers, a composite mediator that sends each model class to a mediator listing it,
 * and a filtering mediator that narrows a delegate to an allowed set of classes. The fake mediator
 * M appends its name to the shared log buffer on each routed call. Each test can therefore read
 * the order of delegation from that one string.
 */
package io.realm.internal;

import static org.junit.Assert.*;

import io.realm.RealmModel;
import io.realm.internal.log.Logger;
import io.realm.internal.log.RealmLog;
import io.realm.internal.modules.CompositeMediator;
import io.realm.internal.modules.FilterableMediator;
import io.realm.Realm;
import simply.learn.course.model.Phrase;
import simply.learn.course.model.Progress;
import simply.learn.course.model.Schedule;

import java.util.*;

import org.junit.Test;

public class RealmInternalTest {
    /**
     * Holds the names appended by M's routed calls. JUnit creates a new test instance for each
     * test method, so every test starts with this buffer empty.
     */
    private final StringBuilder log = new StringBuilder();

    /**
     * A subclass of Progress with no members of its own. The composite test expects a copyOrUpdate
     * on it to reach the mediator that lists Progress, which is mediator "1".
     */
    static class ProgressRealmProxy extends Progress {
    }

    /**
     * A fake mediator: n is both its log mark and the table name it returns, and ready is what it
     * reports as transformerApplied.
     */
    private class M extends RealmProxyMediator {
        final String n;
        final boolean ready;
        /**
         * The model classes this fake claims to handle, taken from the constructor's varargs.
         */
        final Set<Class<? extends RealmModel>> s = new HashSet<Class<? extends RealmModel>>();

        M(String n, boolean ready, Class<? extends RealmModel>... cs) {
            this.n = n;
            this.ready = ready;
            s.addAll(Arrays.asList(cs));
        }

        /**
         * Each routed method appends n before returning, so the buffer records which mediator
         * served each call and in what order.
         */
        public Table createTable(Class<? extends RealmModel> c, ImplicitTransaction g) { log.append(n); return null; }
        public ColumnInfo validateTable(Class<? extends RealmModel> c, ImplicitTransaction g) { log.append(n); return null; }
        public String getTableName(Class<? extends RealmModel> c) { log.append(n); return n; }
        public <E extends RealmModel> E newInstance(Class<E> c, ColumnInfo r) { log.append(n); return null; }
        /**
         * Appends nothing, so the composite and the filter can read class sets without changing
         * the log.
         */
        public Set<Class<? extends RealmModel>> getModelClasses() { return s; }
        public <E extends RealmModel> E copyOrUpdate(Realm r, E o, boolean u, Map m) { log.append(n); return o; }
        public boolean transformerApplied() { return ready; }
    }

    @Test
    public void loggerRelayPassesEachKindToEveryLoggerInOrderAndRefusesNull() {
        final List<String> got = new ArrayList<String>();
        final Throwable t = new Throwable();
        // Registers two loggers that tag each entry with their id, "1" or "2". Each anonymous
        // logger captures its own final id.
        for (final String id : new String[]{"1", "2"}) {
            RealmLog.add(new Logger() {
                public void d(String m) { got.add(id + "d" + m); }
                public void w(String m) { got.add(id + "w" + m); }
                public void e(String m, Throwable th) { got.add(id + "e" + m + (th == t)); }
            });
        }
        RealmLog.d("x");
        RealmLog.w("y");
        RealmLog.e("z", t);
        // Each call reaches logger 1 and then logger 2 before the next call starts. The e entries
        // end in true because the same Throwable instance is passed through.
        assertEquals(Arrays.asList("1dx", "2dx", "1wy", "2wy", "1eztrue", "2eztrue"), got);
        assertThrows(IllegalArgumentException.class, () -> RealmLog.add(null));
    }

    @Test
    public void compositeRoutesToListingMediatorLaterWinsAndRejectsUnknownClass() {
        // Phrase is listed by both mediators. Routing it to "2" shows that the mediator listed
        // later takes the class.
        CompositeMediator all = new CompositeMediator(
                new M("1", true, Progress.class, Phrase.class), new M("2", true, Phrase.class));
        assertEquals(new HashSet<Object>(Arrays.asList(Progress.class, Phrase.class)), all.getModelClasses());
        all.createTable(Progress.class, null);
        all.validateTable(Phrase.class, null);
        assertEquals("2", all.getTableName(Phrase.class));
        all.newInstance(Progress.class, null);
        ProgressRealmProxy p = new ProgressRealmProxy();
        assertSame(p, all.copyOrUpdate(null, p, false, null));
        // Traced: createTable(Progress) goes to 1, validateTable(Phrase) to 2,
        // getTableName(Phrase) to 2, newInstance(Progress) to 1, and copyOrUpdate(proxy of
        // Progress) to 1, which gives "12211".
        assertEquals("12211", log.toString());
        // A class that no mediator lists is rejected, and the message names the class.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> all.getTableName(Schedule.class));
        assertTrue(e.getMessage().contains("Schedule"));
    }

    @Test
    public void compositeIsReadyOnlyWhenEveryMediatorIs() {
        // With no mediators there is none that is not ready, so the result is true.
        assertTrue(new CompositeMediator().transformerApplied());
        assertTrue(new CompositeMediator(new M("1", true, Progress.class), new M("2", true, Phrase.class)).transformerApplied());
        assertFalse(new CompositeMediator(new M("1", true, Progress.class), new M("2", false, Phrase.class)).transformerApplied());
    }

    @Test
    public void filterHidesDisallowedClassesBeforeDelegateAndPassesAllowedOnes() {
        M d = new M("d", false, Progress.class, Phrase.class);
        // The allowed list holds Progress and Schedule. Only their overlap with the delegate's
        // Progress and Phrase, which is Progress alone, stays visible.
        FilterableMediator fm = new FilterableMediator(d,
                Arrays.<Class<? extends RealmModel>>asList(Progress.class, Schedule.class));
        assertEquals(Collections.singleton(Progress.class), fm.getModelClasses());
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> fm.getTableName(Phrase.class));
        assertTrue(e.getMessage().contains("Phrase"));
        assertThrows(IllegalArgumentException.class, () -> fm.createTable(Schedule.class, null));
        assertThrows(IllegalArgumentException.class, () -> fm.copyOrUpdate(null, new Phrase(), false, null));
        // The log is still empty after the three rejections, so each class was refused before the
        // delegate was reached.
        assertEquals("", log.toString());
        assertEquals("d", fm.getTableName(Progress.class));
        fm.copyOrUpdate(null, new ProgressRealmProxy(), false, null);
        // The two "d" entries come from getTableName and copyOrUpdate. The proxy passes because it
        // is a Progress.
        assertEquals("dd", log.toString());
        // The filter reports the delegate's own false.
        assertFalse(fm.transformerApplied());
    }
}
