/*
 * Posted from onResume on the phrases tab; it scrolls the grid's scroll view back to the Y offset
 * saved in onPause.
 */
package simply.learn.view;

class RestorePhraseScrollTask implements Runnable {

    final TabFragment fragment;

    RestorePhraseScrollTask(TabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.phraseScrollView.scrollTo(0, fragment.phraseScrollY);
    }
}
