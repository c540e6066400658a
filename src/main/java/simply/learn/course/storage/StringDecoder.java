package simply.learn.course.storage;

/**
 * The course key is hidden text. This is deliberately not a working decoder: it hands the text
 * back unchanged, and that text is used as the key.
 */
public class StringDecoder {

    public String decode(String text) {
        return text;
    }
}
