package simply.learn.logic.dialog;

/**
 * Store product ids of the things the app sells.
 */
public class ProductIds {

    public static String forName(String name) {
        return LanguageHelper.withStorePrefix(name);
    }
}
