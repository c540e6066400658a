/*
 * Restores the quiz tab's saved Y offset, because the quiz grid is also built into the
 * phraseScrollView field.
 */
package simply.learn.view;

class RestoreQuizScrollTask implements Runnable {

    final TabFragment fragment;

    RestoreQuizScrollTask(TabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.phraseScrollView.scrollTo(0, fragment.quizScrollY);
    }
}
