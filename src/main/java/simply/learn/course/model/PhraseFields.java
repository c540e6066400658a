package simply.learn.course.model;

/**
 * What the course models that belong to one phrase share: the Progress they hang on.
 */
public interface PhraseFields {
    Progress getProgress();
}
