package io.realm.internal;

import static org.junit.Assert.*;

import io.realm.RealmModel;
import io.realm.internal.log.Logger;
import io.realm.internal.log.RealmLog;
import io.realm.Realm;
import simply.learn.course.model.Phrase;
import simply.learn.course.model.Progress;
import simply.learn.course.model.Schedule;

import java.util.*;

import org.junit.Test;

public class RealmInternalTest {
    private final StringBuilder log = new StringBuilder();

    static class ProgressRealmProxy extends Progress {
    }

    private class M extends l {
        final String n;
        final boolean ready;
        final Set<Class<? extends RealmModel>> s = new HashSet<Class<? extends RealmModel>>();

        M(String n, boolean ready, Class<? extends RealmModel>... cs) {
            this.n = n;
            this.ready = ready;
            s.addAll(Arrays.asList(cs));
        }

        public Table a(Class<? extends RealmModel> c, f g) { log.append(n); return null; }
        public b_2 b(Class<? extends RealmModel> c, f g) { log.append(n); return null; }
        public String a(Class<? extends RealmModel> c) { log.append(n); return n; }
        public <E extends RealmModel> E a(Class<E> c, b_2 r) { log.append(n); return null; }
        public Set<Class<? extends RealmModel>> a() { return s; }
        public <E extends RealmModel> E a(Realm r, E o, boolean u, Map m) { log.append(n); return o; }
        public boolean b() { return ready; }
    }

    @Test
    public void loggerRelayPassesEachKindToEveryLoggerInOrderAndRefusesNull() {
        final List<String> got = new ArrayList<String>();
        final Throwable t = new Throwable();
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
        assertEquals(Arrays.asList("1dx", "2dx", "1wy", "2wy", "1eztrue", "2eztrue"), got);
        assertThrows(IllegalArgumentException.class, () -> RealmLog.add(null));
    }

    @Test
    public void compositeRoutesToListingMediatorLaterWinsAndRejectsUnknownClass() {
        io.realm.internal.c.a_2 all = new io.realm.internal.c.a_2(
                new M("1", true, Progress.class, Phrase.class), new M("2", true, Phrase.class));
        assertEquals(new HashSet<Object>(Arrays.asList(Progress.class, Phrase.class)), all.a());
        all.a(Progress.class, (f) null);
        all.b(Phrase.class, null);
        assertEquals("2", all.a(Phrase.class));
        all.a(Progress.class, (b_2) null);
        ProgressRealmProxy p = new ProgressRealmProxy();
        assertSame(p, all.a(null, p, false, null));
        assertEquals("12211", log.toString());
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> all.a(Schedule.class));
        assertTrue(e.getMessage().contains("Schedule"));
    }

    @Test
    public void compositeIsReadyOnlyWhenEveryMediatorIs() {
        assertTrue(new io.realm.internal.c.a_2().b());
        assertTrue(new io.realm.internal.c.a_2(new M("1", true, Progress.class), new M("2", true, Phrase.class)).b());
        assertFalse(new io.realm.internal.c.a_2(new M("1", true, Progress.class), new M("2", false, Phrase.class)).b());
    }

    @Test
    public void filterHidesDisallowedClassesBeforeDelegateAndPassesAllowedOnes() {
        M d = new M("d", false, Progress.class, Phrase.class);
        io.realm.internal.c.b_2 fm = new io.realm.internal.c.b_2(d,
                Arrays.<Class<? extends RealmModel>>asList(Progress.class, Schedule.class));
        assertEquals(Collections.singleton(Progress.class), fm.a());
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> fm.a(Phrase.class));
        assertTrue(e.getMessage().contains("Phrase"));
        assertThrows(IllegalArgumentException.class, () -> fm.a(Schedule.class, (f) null));
        assertThrows(IllegalArgumentException.class, () -> fm.a(null, new Phrase(), false, null));
        assertEquals("", log.toString());
        assertEquals("d", fm.a(Progress.class));
        fm.a(null, new ProgressRealmProxy(), false, null);
        assertEquals("dd", log.toString());
        assertFalse(fm.b());
    }
}
