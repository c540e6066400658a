package simply.learn.data;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import simply.learn.course.Course;

/**
 * Reads a course's data file from the app's assets: courses/<language code>.tsv, tab separated,
 * one phrase a row after a header row that names the columns: sound, category, one column per
 * language code, words.
 */
public class CourseSource {

    public List<String[]> read(Context context, Course course) throws IOException {
        String file = "courses/" + course.getLanguage().getCode() + ".tsv";
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isEmpty()) {
                    rows.add(line.split("\t", -1));
                }
            }
        }
        return rows;
    }
}
