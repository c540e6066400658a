package simply.learn.logic.loader;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import simply.learn.course.Course;
import simply.learn.course.model.Phrase;
import simply.learn.course.model.Progress;
import simply.learn.course.model.Translation;
import simply.learn.course.storage.RealmConfigFactory;
import simply.learn.data.CourseSource;

/**
 * Makes the course's realm the default one and installs the course into it when it is empty.
 */
public class CourseLoader {
    private static final float START_E_FACTOR = 2.5f;

    private Context context;
    private Course course;
    private CourseSource source;

    public CourseLoader(Context context, Course course, CourseSource source) {
        this.context = context;
        this.course = course;
        this.source = source;
    }

    public void start(boolean encrypt) {
        RealmConfiguration config = new RealmConfigFactory(context).buildConfig(course, encrypt);
        Realm.setDefaultConfiguration(config);
        Realm realm = Realm.getInstance(config);
        try {
            if (realm.allObjects(Progress.class).isEmpty()) {
                install(realm, source.read(context, course));
                Log.d("CourseLoader", "Installed course " + course);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Course data of " + course + " cannot be read", e);
        } finally {
            realm.close();
        }
    }

    private void install(Realm realm, final List<String[]> rows) {
        final String[] header = rows.get(0);
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (int row = 1; row < rows.size(); row++) {
                    String[] columns = rows.get(row);
                    Progress progress = new Progress();
                    progress.realmSet$position(row);
                    progress.realmSet$phrase(columns[0]);
                    progress.realmSet$score(Integer.parseInt(columns[1]));
                    progress.setEFactor(START_E_FACTOR);
                    for (int column = 2; column < header.length - 1; column++) {
                        Translation translation = new Translation();
                        translation.realmSet$source(columns[column]);
                        translation.realmSet$target(header[column]);
                        translation.realmSet$card(progress);
                        realm.copyToRealm(translation);
                    }
                    Phrase words = new Phrase();
                    words.realmSet$text(columns[header.length - 1]);
                    words.realmSet$progress(progress);
                    realm.copyToRealm(words);
                }
            }
        });
    }
}
