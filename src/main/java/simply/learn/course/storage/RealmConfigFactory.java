/*
 * Builds the Realm configuration for a course, naming the file after the course and setting its
 * schema version, with an encryption key added only when asked.
 */
package simply.learn.course.storage;

import android.content.Context;

import io.realm.RealmConfiguration;
import simply.learn.course.Course;

public class RealmConfigFactory {
    private Context context;

    public RealmConfigFactory(Context context) {
        this.context = context;
    }

    public RealmConfiguration buildConfig(Course course, boolean encrypt) {
        RealmConfiguration.Builder realmBuilder = new RealmConfiguration.Builder(context)
                .name(course.getRealmFileName())
                .schemaVersion(course.getSchemaVersion());

        return (encrypt ? realmBuilder.encryptionKey(loadKey()) : realmBuilder).build();
    }

    /**
     * The key bytes are StringDecoder's output converted by getBytes() with the platform default
     * charset.
     */
    public static byte[] loadKey() {
        return new StringDecoder().decode("QH8G1VKXV7RD25LI2ZDLLUTC4JNT6PJDCUMYBYYVCB0AP4DSUQAJ8K6QKKX6U0XN").getBytes();
    }
}
